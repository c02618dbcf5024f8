/*
 * Receives a payment's outcome from PayTask as status, message and detail, split into success and
 * failure.
 */
package com.alipay.android.app.pay;

public interface PayTask$OnPayListener {

	public abstract void onPaySucceeded(String status, String message, String detail);

	public abstract void onPayFailed(String status, String message, String detail);

}
