package welvilio.com.welvilio.agent.android.util;

/**
 * Stands in for the agent SDK's internal BuildInfo (the SDK build's name and tag).
 * No build values are known here, so both are empty.
 */
public final class BuildInfo {
	private BuildInfo() {
	}

	public static String getName() {
		return "";
	}

	public static String getTag() {
		return "";
	}
}
