/*
 * An exception that carries no message and no cause, since its only constructor passes null for
 * both.
 */
package com.alipay.android.app.exception;

import android.text.TextUtils;
import android.util.Log;

public final class ValifyException extends Exception {

	public ValifyException() {
		this((byte) 0);
	}

	private ValifyException(byte b) {
		super(null, null);
		if (!TextUtils.isEmpty(null)) {
			Log.e("Validation", (new StringBuilder("Validation--")).append(((String) (null))).toString());
		}
	}

}
