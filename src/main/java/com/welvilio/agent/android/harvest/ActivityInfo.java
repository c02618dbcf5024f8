/*
 * Routes every lifecycle hook through one private method that checks the agent's running state and
 * formats the line, so all hooks behave alike.
 */
package com.welvilio.agent.android.harvest;

import android.os.SystemClock;

import com.welvilio.agent.android.AgentConfig;

import welvilio.com.welvilio.agent.android.util.EventRecorder;

/**
 * Activity lifecycle hooks that the screens call. Each hook records only while the agent runs;
 * otherwise it returns at once. A recorded hook is handed to the EventRecorder as one line:
 * the hook name, the activity name and the uptime in milliseconds.
 */
public final class ActivityInfo {
	private ActivityInfo() {
	}

	public static void startTraceActivity(String activityName) {
		record("startTraceActivity", activityName);
	}

	public static void endTraceActivity(String activityName) {
		record("endTraceActivity", activityName);
	}

	public static void resumeActivity(String activityName, String traceName) {
		// Both names go into the name slot joined by a comma, giving for example resumeActivity
		// Main,Trace 5000.
		record("resumeActivity", activityName + "," + traceName);
	}

	public static void pauseActivity(String activityName) {
		record("pauseActivity", activityName);
	}

	public static void endResumeTrace(String activityName) {
		record("endResumeTrace", activityName);
	}

	public static void onStartTrace(String activityName) {
		record("onStartTrace", activityName);
	}

	public static void endStartTrace(String activityName) {
		record("endStartTrace", activityName);
	}

	public static void finishActivity(String activityName) {
		record("finishActivity", activityName);
	}

	public static void stopActivity() {
		record("stopActivity", "");
	}

	/**
	 * The running state is read on every call, so starting or stopping the agent takes effect at
	 * the next hook. The time is SystemClock.uptimeMillis, which does not advance in deep sleep;
	 * pauseActivity for Main at uptime 5000 gives pauseActivity Main 5000.
	 */
	private static void record(String hook, String name) {
		if (!AgentConfig.getInstance().isRunning()) {
			return;
		}
		EventRecorder.getInstance().note(hook + " " + name + " " + SystemClock.uptimeMillis());
	}
}
