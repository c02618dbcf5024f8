package welvilio.logging;

import android.util.Log;

/**
 * Stands in for the agent SDK's internal DefaultLogger: writes the agent's messages to
 * android.util.Log under the tag "welvilio".
 */
public class DefaultLogger implements Logger {
	private static final String TAG = "welvilio";

	public void info(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	public void warn(String message) {
		Log.w(TAG, String.valueOf(message));
	}

	public void error(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	public void error(String message, Throwable cause) {
		Log.e(TAG, String.valueOf(message), cause);
	}
}
