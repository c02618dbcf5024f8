/*
 * Holds one crash-trail event: time since launch, owning object, event type, view, item position
 * and state method. CrashTrail creates one per listener callback and reads the public fields
 * directly when passing them to EventRecorder.
 */
package com.welvilio.agent.android.harvest.crash;

import android.view.View;

import welvilio.com.welvilio.agent.android.harvest.crash.EventType;

public final class CrashTrailActionBean {
	public long trailTime;
	public Object owner;
	public EventType action;
	public View view;
	public boolean enterListener;
	public int position;
	public String stateMethod;
	
	/**
	 * position is -1 when none applies.
	 */
	public CrashTrailActionBean(long trailTime, Object owner,
			EventType action, View view, boolean isListener,
			int position, String stateMethod) {
		this.trailTime = trailTime;
		this.owner = owner;
		this.action = action;
		this.view = view;
		// isListener is ignored; always marked as entered via a listener
		this.enterListener = true;
		this.position = position;
		this.stateMethod = stateMethod;
	}

	/**
	 * Prints the action field under the label "itemclicked", whatever the event type is.
	 */
	public final String toString() {
		return "CrashTrailActionBean [trailTime=" + trailTime + ", owner="
				+ owner + ", itemclicked=" + action + ", view="
				+ view + ", enterListener=" + enterListener + ", position="
				+ position + ", stateMethod=" + stateMethod + "]";
	}




}
