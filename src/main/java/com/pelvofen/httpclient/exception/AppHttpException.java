/*
 * An unchecked exception whose message is the text shown to the user for a network failure.
 */
package com.pelvofen.httpclient.exception;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * A failed exchange with the server; HttpAsyncTask toasts its message.
 */
public class AppHttpException extends RuntimeException {

	public AppHttpException(String message) {
		super(message);
	}

	/**
	 * A SocketTimeoutException gets the timeout message; every other IOException, such as an
	 * unknown host, gets the general message. The cause itself is not kept.
	 */
	public static AppHttpException fromException(IOException e) {
		if (e instanceof SocketTimeoutException) {
			return new AppHttpException("网络连接超时，请重试");
		}
		return new AppHttpException("网络连接失败，请检查网络");
	}
}
