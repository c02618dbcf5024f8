/*
 * An exception that logs its message at info level under the tag FailOperating when built. A null
 * or empty message is not logged, and no cause is ever attached.
 */
package com.alipay.android.app.exception;

import android.text.TextUtils;
import android.util.Log;

public final class FailOperatingException extends Exception {

	public FailOperatingException() {
		this(null, (byte) 0);
	}

	public FailOperatingException(String msg) {
		this(msg, (byte) 0);
	}

	private FailOperatingException(String msg, byte b) {
		super(msg, null);
		if (!TextUtils.isEmpty(msg)) {
			Log.i("FailOperating", (new StringBuilder("FailOperating--")).append(msg).toString());
		}
	}

}
