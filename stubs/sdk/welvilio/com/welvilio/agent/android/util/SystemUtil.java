package welvilio.com.welvilio.agent.android.util;

/**
 * Stands in for the agent SDK's internal SystemUtil. getAddress() gives the address AgentConfig
 * stores as its config address; no address is known here, so it is empty.
 */
public final class SystemUtil {
	private SystemUtil() {
	}

	public static String getAddress() {
		return "";
	}
}
