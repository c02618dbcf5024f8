/*
 * Runs one payment or query off the UI thread. doPay binds to MspService, blocks on lock until
 * PayServiceConnection supplies the interface, registers a callback so the service can launch
 * activities, sends the order, then unregisters and unbinds. onPostExecute treats status 9000 as
 * success and anything else as failure.
 */
package com.alipay.android.app.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.android.app.MspService;

import util.Logger;

public class PayTask extends AsyncTask {

	public PayTask(Activity activity, PayTask$OnPayListener onPayListener) {
		// PayServiceConnection sets payService and notifies under this lock; callback and
		// connection both hold this task.
		lock = new Object();
		payService = null;
		callback = new ActivityLaunchCallback(this);
		connection = new PayServiceConnection(this);
		this.activity = activity;
		listener = onPayListener;
	}

	private MspResult doPay(String orderInfo[]) {
		String orderInfoStr = orderInfo[0];
		Context context = activity.getApplicationContext();
		// Flag 1 is Context.BIND_AUTO_CREATE, so binding starts the service if it is not already
		// running.
		if (payService == null)
			context.bindService(new Intent(context, MspService.class),
					connection, 1);
		String payResult = null;
		try {
			// wait until the service connection has delivered the binder
			synchronized (lock) {
				if (payService == null)
					lock.wait();
			}
			if (callback != null)
				payService.registerCallback(callback);
			// Only the first element is used. A string beginning with http goes to query, and any
			// other string goes to pay.
			if (orderInfoStr.startsWith("http")) {
				payResult = payService.query(orderInfoStr);
			} else {
				payResult = payService.pay(orderInfoStr);
			}
			Logger.debug();
			if (callback != null)
				payService.unregisterCallback(callback);
		} catch (Exception e) {
			Logger.error(e);
		} finally {
			// Unbinding runs even when a call throws. The exception is only logged, and a null
			// payResult still becomes an MspResult.
			context.unbindService(connection);
		}
		return new MspResult(payResult);
	}

	@Override
	protected Object doInBackground(Object params[]) {
		String orderInfo[] = (String[]) params;
		return doPay(orderInfo);
	}

	@Override
	protected void onPostExecute(Object result) {
		MspResult mspresult = (MspResult) result;
		super.onPostExecute(mspresult);
		if (listener != null)
			if (mspresult != null && TextUtils.equals(mspresult.status, "9000")) {
				String message = mspresult.message;
				String detail = mspresult.detail;
				listener.onPaySucceeded(mspresult.status, message, detail);
			} else {
				PayTask$OnPayListener payListener = listener;
				String status;
				if (mspresult == null)
					status = "6001";
				else
					status = mspresult.status;
				String message = mspresult.message;
				String detail = mspresult.detail;
				payListener.onPayFailed(status, message, detail);
			}
	}

	Activity activity;
	Object lock;
	IAlixPay payService;
	private IAlixPayCallback callback;
	private PayTask$OnPayListener listener;
	private ServiceConnection connection;
}
