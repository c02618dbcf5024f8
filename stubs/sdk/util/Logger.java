package util;

import android.util.Log;

/**
 * Stands in for the pay SDK's internal logger (util.Logger). The trace calls carry no message and
 * print nothing; errors go to the Android log.
 */
public final class Logger {
	private Logger() {
	}

	public static void debug() {
	}

	public static void info() {
	}

	public static void error(Throwable t) {
		Log.w("msp", t);
	}
}
