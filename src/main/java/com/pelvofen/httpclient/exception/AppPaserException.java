/*
 * Unchecked exception that keeps its text in a public field, which getMessage returns.
 */
package com.pelvofen.httpclient.exception;

public class AppPaserException extends RuntimeException {

	public String message ;
	public AppPaserException(String message) {
		this.message = message;
	}
	
	@Override
	public String getMessage() {
		return message;
	}
}
