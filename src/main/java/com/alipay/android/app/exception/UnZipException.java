/*
 * An exception that, when built with a non-empty message, logs it at error level under the tag
 * Validation with the prefix Validation--.
 */
package com.alipay.android.app.exception;

import android.text.TextUtils;
import android.util.Log;

public final class UnZipException extends Exception {

	public UnZipException() {
		this(null, (byte) 0);
	}

	public UnZipException(String msg) {
		this(msg, (byte) 0);
	}

	private UnZipException(String msg, byte b) {
		super(msg, null);
		if (!TextUtils.isEmpty(msg)) {
			Log.e("Validation", (new StringBuilder("Validation--")).append(msg).toString());
		}
	}

}
