/*
 * Records user interactions (clicks, list item clicks and selections, menu and options items, page
 * changes) as crash-trail events, and also keeps a shared list of action beans. Each
 * listener-entry method stops early if the agent is not running or crash trail is disabled.
 * Otherwise it builds a CrashTrailActionBean stamped with the time since launch and passes its
 * fields, the owner's class name and the current session to EventRecorder. The bean list is
 * handled separately: add and clear run under a static lock, while the getter hands out the live
 * list. Failures while recording are logged rather than thrown back to the instrumented listener.
 */
package com.welvilio.agent.android.harvest.crash;

import android.os.SystemClock;
import android.view.View;

import welvilio.com.welvilio.agent.android.harvest.crash.EventType;
import welvilio.com.welvilio.agent.android.util.EventRecorder;
import welvilio.log.Logger;
import welvilio.log.LoggerFactory;

import welvilio.session.SessionInfo;

import com.welvilio.agent.android.AgentConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CrashTrail {
	private static Logger logger = LoggerFactory.getLogger();
	/**
	 * Read once at class load and used for the isRunning checks, while the enabled flag and launch
	 * uptime are fetched through getInstance on every call.
	 */
	private static AgentConfig agent = AgentConfig.getInstance();
	/**
	 * Created on the first getInstance call and returned unchanged on every later call.
	 */
	private static CrashTrail instance = null;//单例
	/**
	 * Static, so one lock guards add and clear for every instance.
	 */
	private static Lock lock = new ReentrantLock();// 锁
	/**
	 * Copy-on-write lets code iterating the list from getCrashTrailActionBeanList keep a stable
	 * snapshot while add or clear run, instead of hitting a ConcurrentModificationException.
	 */
	private CopyOnWriteArrayList actionBeans = new CopyOnWriteArrayList();

	public static CrashTrail getInstance() {
		if (instance == null) {
			instance = new CrashTrail();
		}
		return instance;
	}

	/**
	 * 添加行为轨迹
	 * 
	 * @param actionBean
	 */
	public void addCrashTrailActionBeans(CrashTrailActionBean actionBean) {
		// The lock spans both the null check and the add, and a null bean is dropped without any
		// log.
		lock.lock();// 上锁
		if (actionBean != null) {
			actionBeans.add(actionBean);// 非空则添加
		}
		lock.unlock();// 解锁
	}

	/**
	 * 清空list列表
	 */
	public void clearCrashTrailActionBeanList() {
		lock.lock();
		// An already empty list is left alone, so clearing it costs nothing.
		if (actionBeans.size() > 0) {
			actionBeans.clear();
		}
		lock.unlock();
	}

	public List getCrashTrailActionBeanList() {

		// Returns the live list itself, so callers later see added beans disappear after a clear.
		return actionBeans;
	}

	/*------------------各种监听----------------*/
	// 点击 onclick
	public void onClickEventEnter(View view, Object owner) {
		// A stopped agent logs an error and records nothing, whereas a disabled crash trail
		// returns silently.
		if (!agent.isRunning()) {
			logger.error("CrashTrail -- Agent not start");
			return;
		}
		if (!AgentConfig.getInstance().isCrashTrailEnabled()) {
			return;
		}
		try {
			// Milliseconds since launch on the uptime clock, e.g. uptime 15000 minus launch 12000
			// gives 3000.
			long time = SystemClock.uptimeMillis() - AgentConfig.getInstance().getLaunchUptime();
			// A plain click has no item position, so -1 is passed; the state method is left null.
			CrashTrailActionBean crashTrailActionBean = new CrashTrailActionBean(time, owner, EventType.Clicked, view, true, -1, null);
			EventRecorder.getInstance();
			// EventRecorder derives the class name from the owner object that received the
			// callback.
			String className = EventRecorder.getClassName( crashTrailActionBean.owner);
			// The bean is not added to actionBeans; only its fields reach record, together with
			// the current session.
			EventRecorder.getInstance().record(crashTrailActionBean.action, crashTrailActionBean.view, crashTrailActionBean.enterListener, className, SessionInfo.getCurrent(), crashTrailActionBean.trailTime, crashTrailActionBean.stateMethod);
		} catch (Exception e) {
			logger.error(e.toString());
		}
	}

	// 列表项点击
	public void onItemClickEnter(View view, int position, Object owner) {
		if (!agent.isRunning()) {
			logger.error("CrashTrail -- Agent not start");
			return;
		}
		if (!AgentConfig.getInstance().isCrashTrailEnabled()) {
			return;
		}
		try {
			long time = SystemClock.uptimeMillis() - AgentConfig.getInstance().getLaunchUptime();
			// The adapter position from the item-click callback is carried through as the bean's
			// position.
			CrashTrailActionBean crashTrailActionBean = new CrashTrailActionBean(time, owner, EventType.ItemClicked, view, true, position, null);
			EventRecorder.getInstance();
			String className = EventRecorder.getClassName( crashTrailActionBean.owner);
			EventRecorder.getInstance().record(crashTrailActionBean.action, crashTrailActionBean.view, crashTrailActionBean.enterListener, className, SessionInfo.getCurrent(), crashTrailActionBean.trailTime, crashTrailActionBean.stateMethod);
		} catch (Exception e) {
			logger.error(e.toString());
		}
	}

	// 选中
	public void onItemSelectedEnter(View view, int position, Object owner) {
		if (!agent.isRunning()) {
			logger.error("CrashTrail -- Agent not start");
			return;
		}
		if (!AgentConfig.getInstance().isCrashTrailEnabled()) {
			return;
		}
		try {
			long time = SystemClock.uptimeMillis() - AgentConfig.getInstance().getLaunchUptime();
			CrashTrailActionBean crashTrailActionBean = new CrashTrailActionBean(time, owner, EventType.ItemSelected, view, true, position, null);
			EventRecorder.getInstance();
			String className =  EventRecorder.getClassName(crashTrailActionBean.owner);
			EventRecorder.getInstance().record(crashTrailActionBean.action, crashTrailActionBean.view, crashTrailActionBean.enterListener, className, SessionInfo.getCurrent(), crashTrailActionBean.trailTime, crashTrailActionBean.stateMethod);
		} catch (Exception e) {
			logger.error(e.toString());
		}

	}

	//MenuItem
	public void onMenuItemClickEnter(Object menuItem, Object owner) {
		if (!agent.isRunning()) {
			logger.error("CrashTrail -- Agent not start");
			return;
		}
		if (!AgentConfig.getInstance().isCrashTrailEnabled()) {
			return;
		}
		try {
			long time = SystemClock.uptimeMillis() - AgentConfig.getInstance().getLaunchUptime();
			// A menu item is not a View, so EventRecorder.getMenuItemView resolves one from the
			// item and the current session before the bean is built.
			CrashTrailActionBean crashTrailActionBean = new CrashTrailActionBean(time, owner, EventType.MenuItemClick, EventRecorder.getInstance().getMenuItemView(menuItem, SessionInfo.getCurrent()), true, -1, null);
			EventRecorder.getInstance();
			String className = EventRecorder.getClassName( crashTrailActionBean.owner);
			EventRecorder.getInstance().record(crashTrailActionBean.action, crashTrailActionBean.view, crashTrailActionBean.enterListener, className, SessionInfo.getCurrent(), crashTrailActionBean.trailTime, crashTrailActionBean.stateMethod);
		} catch (Exception e) {
			logger.error(e.toString());
		}
	}

	// 选项菜单项选中
	public void onOptionsItemSelectedEnter(Object menuItem, Object owner) {
		if (!agent.isRunning()) {
			logger.error("CrashTrail -- Agent not start");
			return;
		}
		if (!AgentConfig.getInstance().isCrashTrailEnabled()) {
			return;
		}
		try {
			long time = SystemClock.uptimeMillis() - AgentConfig.getInstance().getLaunchUptime();
			CrashTrailActionBean crashTrailActionBean = new CrashTrailActionBean(time, owner, EventType.OptionsItemSelected, EventRecorder.getInstance().getMenuItemView(menuItem, SessionInfo.getCurrent()), true, -1, null);
			EventRecorder.getInstance();
			String className =  EventRecorder.getClassName(crashTrailActionBean.owner);
			EventRecorder.getInstance().record(crashTrailActionBean.action, crashTrailActionBean.view, crashTrailActionBean.enterListener, className, SessionInfo.getCurrent(), crashTrailActionBean.trailTime, crashTrailActionBean.stateMethod);
		} catch (Exception e) {
			logger.error(e.toString());
		}
	}

	// 页面选中
	public void onPageSelectedEnter(int position, Object owner) {
		if (!agent.isRunning()) {
			logger.error("CrashTrail -- Agent not start");
			return;
		}
		if (!AgentConfig.getInstance().isCrashTrailEnabled()) {
			return;
		}
		try {
			long time = SystemClock.uptimeMillis() - AgentConfig.getInstance().getLaunchUptime();
			// A page change has no view, so the bean carries a null view and the selected page
			// index as its position.
			CrashTrailActionBean crashTrailActionBean = new CrashTrailActionBean(time, owner, EventType.PageSelected, null, true, position, null);
			EventRecorder.getInstance();
			String className =  EventRecorder.getClassName(crashTrailActionBean.owner);
			EventRecorder.getInstance().record(crashTrailActionBean.action, crashTrailActionBean.view, crashTrailActionBean.enterListener, className, SessionInfo.getCurrent(), crashTrailActionBean.trailTime, crashTrailActionBean.stateMethod);
		} catch (Exception e) {
			logger.error(e.toString());
		}
	}
}
