package welvilio.com.welvilio.agent.android.harvest;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvilio.agent.android.AgentConfig;

/**
 * Stands in for the agent SDK's internal HarvestReporter, which uploads what the agent collects.
 * This stand-in uploads nothing: isUploadEnabled() is false, so nothing reaches PrefsStore, the
 * only reader of getPreferences(): the agent's SharedPreferences of AgentConfig.appContext.
 */
public final class HarvestReporter {
	private HarvestReporter() {
	}

	public static boolean isUploadEnabled() {
		return false;
	}

	public static SharedPreferences getPreferences() {
		return AgentConfig.appContext.getSharedPreferences("welvilio_agent", Context.MODE_PRIVATE);
	}
}
