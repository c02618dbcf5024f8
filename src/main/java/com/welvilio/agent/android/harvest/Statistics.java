/*
 * Gives screens one static call for custom events, checked against the agent's running state on
 * each call; for code login and label ok the line is event login ok.
 */
package com.welvilio.agent.android.harvest;

import com.welvilio.agent.android.AgentConfig;

import welvilio.com.welvilio.agent.android.util.EventRecorder;

/**
 * Custom event counting. An event is recorded only while the agent runs; otherwise the call
 * returns at once. A recorded event is handed to the EventRecorder as "event code label".
 */
public final class Statistics {
	private Statistics() {
	}

	public static void onEvent(String code, String label) {
		if (!AgentConfig.getInstance().isRunning()) {
			return;
		}
		EventRecorder.getInstance().note("event " + code + " " + label);
	}
}
