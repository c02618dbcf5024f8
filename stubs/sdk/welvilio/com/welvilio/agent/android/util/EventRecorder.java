package welvilio.com.welvilio.agent.android.util;

import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import welvilio.com.welvilio.agent.android.harvest.crash.EventType;
import welvilio.session.SessionInfo;

/**
 * Stands in for the agent SDK's internal EventRecorder, which records user actions and
 * lifecycle events. This stand-in keeps the last MAX_RECORDS entries in memory, one line each.
 */
public final class EventRecorder {
	private static final int MAX_RECORDS = 100;
	private static final EventRecorder INSTANCE = new EventRecorder();
	private final List<String> records = new ArrayList<String>();

	private EventRecorder() {
	}

	public static EventRecorder getInstance() {
		return INSTANCE;
	}

	/** The class name of an owner given as an object or as a Class; "" for null. */
	public static String getClassName(Object owner) {
		if (owner == null) {
			return "";
		}
		if (owner instanceof Class) {
			return ((Class<?>) owner).getName();
		}
		return owner.getClass().getName();
	}

	/** The view a menu item shows, when it has one. */
	public View getMenuItemView(Object menuItem, SessionInfo session) {
		return menuItem instanceof MenuItem ? ((MenuItem) menuItem).getActionView() : null;
	}

	public void record(EventType action, View view, boolean enterListener, String className,
			SessionInfo session, long trailTime, String stateMethod) {
		String viewId = view == null ? "-" : String.valueOf(view.getId());
		note(action + " " + className + " view=" + viewId + " t=" + trailTime
				+ (stateMethod == null ? "" : " " + stateMethod));
	}

	/** Keeps one event line, dropping the oldest beyond MAX_RECORDS. */
	public synchronized void note(String line) {
		if (records.size() >= MAX_RECORDS) {
			records.remove(0);
		}
		records.add(line);
	}
}
