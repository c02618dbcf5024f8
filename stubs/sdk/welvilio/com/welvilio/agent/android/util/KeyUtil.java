package welvilio.com.welvilio.agent.android.util;

/**
 * Stands in for the agent SDK's internal KeyUtil (the default secret key). It holds no key.
 */
public final class KeyUtil {
	private KeyUtil() {
	}

	public static String getDefaultKey() {
		return "";
	}
}
