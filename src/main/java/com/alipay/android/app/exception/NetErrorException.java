/*
 * An exception that, when built, logs its message and its cause's message at warning level under
 * the tag NetError.
 */
package com.alipay.android.app.exception;

import android.text.TextUtils;
import android.util.Log;

public final class NetErrorException extends Exception {

	/**
	 * Public and mutable, starting at 0. No constructor sets it, so callers assign it after
	 * construction.
	 */
	public int errorCode = 0;

	public NetErrorException() {
		this(null, null);
	}

	public NetErrorException(String msg) {
		this(msg, null);
	}

	public NetErrorException(Throwable throwable) {
		this(null, throwable);
	}

	public NetErrorException(String msg, Throwable throwable) {
		super(msg, throwable);
		if (!TextUtils.isEmpty(msg)) {
			Log.w("NetError", (new StringBuilder("NetError--")).append(msg).toString());
		}
		if (throwable != null) {
			try {
				Log.w("NetError", (new StringBuilder("NetError--")).append(throwable.getMessage()).toString());
			} catch (Exception ex) {
				return;
			}
		}
	}

}
