package com.alipay.android.app;

/**
 * Stands in for the pay SDK's shared result (com.alipay.android.app.PayResult): the status code
 * and memo of the last payment, which the pay screen hands back to its caller.
 */
public final class PayResult {
	private static final PayResult INSTANCE = new PayResult();

	public String resultStatus;
	public String memo;

	private PayResult() {
	}

	public static PayResult getInstance() {
		return INSTANCE;
	}
}
