package welvilio.com.welvilio.agent.android.util;

/**
 * Stands in for the agent SDK's internal HostUtil (the default config/upload host).
 * It names only the local placeholder host; the agent never uploads here.
 */
public final class HostUtil {
	private HostUtil() {
	}

	public static String getDefaultHost() {
		return "127.0.0.1";
	}
}
