/*
 * Lets the payment service ask this client to start an activity. Each request becomes a MAIN
 * intent for the named component, launched from the owning PayTask's activity.
 */
package com.alipay.android.app.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import util.Logger;

class ActivityLaunchCallback implements IAlixPayCallback {

	final PayTask task;

	ActivityLaunchCallback(PayTask payTask) {
		task = payTask;
	}

	@Override
	public IBinder asBinder() {
		return null;
	}

	@Override
	public final void startActivity(String packageName, String className, int callingPid, Bundle bundle) {
		// the message is built but never passed to the logger
		new StringBuilder("startActivity, className = ").append(className).append(", callingPid = ").append(callingPid);
		Logger.debug();
		Intent intent = new Intent("android.intent.action.MAIN", null);
		// The caller's pid is stored under CallingPid in the extras. A null bundle is replaced
		// first, and a failure while adding extras is logged without stopping the launch.
		if (bundle == null)
			bundle = new Bundle();
		try {
			bundle.putInt("CallingPid", callingPid);
			intent.putExtras(bundle);
		} catch (Exception exception) {
			Logger.error(exception);
		}
		intent.setClassName(packageName, className);
		if (task.activity != null)
			task.activity.startActivity(intent);
	}
}
