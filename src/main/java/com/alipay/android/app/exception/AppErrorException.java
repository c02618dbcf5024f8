/*
 * An exception that writes error-level log lines under the tag AppError as soon as it is built.
 * logError is public, so other code can log a class, message and throwable the same way without
 * throwing.
 */
package com.alipay.android.app.exception;

import android.text.TextUtils;
import android.util.Log;

public final class AppErrorException extends Exception {

	public AppErrorException(Class<?> c) {
		this(c, null, (byte) 0);
	}

	public AppErrorException(Class<?> c, String msg) {
		this(c, msg, (byte) 0);
	}

	private AppErrorException(Class<?> c, String msg, byte b) {
		super(msg, null);
		logError(c, msg, null);
	}

	/**
	 * Each non-null or non-empty argument gets its own line with the prefix AppError--. A failure
	 * while logging the throwable is swallowed.
	 */
	public static void logError(Class<?> c, String msg, Throwable e) {
		if (c != null) {
			Log.e("AppError", (new StringBuilder("AppError--")).append(c.getCanonicalName()).toString());
		}
		if (!TextUtils.isEmpty(msg)) {
			Log.e("AppError", (new StringBuilder("AppError--")).append(msg).toString());
		}
		if (e != null) {
			try {
				Log.e("AppError", (new StringBuilder("AppError--")).append(e.getMessage()).toString());
				e.printStackTrace();
			} catch (Exception ex) {
				return;
			}
		}
	}

}
