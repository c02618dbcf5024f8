/*
 * Receives the binding result for a PayTask. On connect it stores the service interface and, under
 * the task's lock, wakes the thread waiting in doPay. On disconnect it clears the field.
 */
package com.alipay.android.app.pay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import util.Logger;

class PayServiceConnection implements ServiceConnection {

	final PayTask task;

	PayServiceConnection(PayTask payTask) {
		task = payTask;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		synchronized (task.lock) {
			task.payService = IAlixPay$Stub.asInterface(service);
			Logger.info();
			task.lock.notify();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		task.payService = null;
	}
}
