/*
 * Receives a payment's outcome, stores status and message in the shared PayResult, and finishes
 * the activity. Only on success is a RESULT_OK intent carrying all three parts set first.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.content.Intent;

import com.alipay.android.app.PayResult;
import com.alipay.android.app.pay.PayTask$OnPayListener;

/**
 * Hands the payment's outcome back to the pay screen's caller. A failure goes into the shared
 * PayResult, from which finish() builds the pay-failed intent; a success is delivered at once.
 */
class LauncherPayCallback implements PayTask$OnPayListener {

	final MiniLaucherActivity activity;

	LauncherPayCallback(MiniLaucherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPaySucceeded(String status, String message, String detail) {
		keep(status, message);
		// The counterpart of the pay-failed action that finish() sends.
		Intent intent = new Intent("com.alipay.android.app.pay.ACTION_PAY_SUCCESS");
		intent.putExtra("resultStatus", status);
		intent.putExtra("memo", message);
		intent.putExtra("result", detail);
		activity.setResult(Activity.RESULT_OK, intent);
		// Called before finish(), so whatever it marks is in place when the activity starts
		// finishing.
		MiniLaucherActivity.markResultDelivered(activity);
		activity.finish();
	}

	@Override
	public void onPayFailed(String status, String message, String detail) {
		keep(status, message);
		activity.finish();
	}

	/**
	 * detail is not stored here; only the success intent carries it.
	 */
	private static void keep(String status, String message) {
		PayResult payResult = PayResult.getInstance();
		payResult.resultStatus = status;
		payResult.memo = message;
	}
}
