/*
 * Runs a web payment for a WapPay action. It opens MiniWebActivity with the url and cookie
 * arguments and waits on the shared lock until notified. It then puts the stored result into the
 * session, falling back to the formatted PayResult when nothing is stored, and ends the session.
 */
package com.alipay.android.mini.window.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.app.PayResultStore;
import com.alipay.android.mini.util.ArgUtil;

import common.Logger;
import flow.PayContext;

class WapPayThread extends Thread {
	
	final MiniPayController owner;
	final event.ElementValues action;
	final PayContext session;
	
	WapPayThread (MiniPayController controller, event.ElementValues action, PayContext session) {
		this.owner = controller;
		this.action = action;
		this.session = session;
	}
	
    @Override
    public void run() {
		// The first two arguments are read without a length check: url first, then cookie.
		String params[] = ArgUtil.parseArgs(action.args);
		
		Intent intent = new Intent(owner.activity, MiniWebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", params[0]);
		bundle.putString("cookie", params[1]);
		bundle.putBoolean("from_mcashier", true);
		
		synchronized (owner.lock) {
			// Started under the lock, so the page cannot notify before this thread waits.
			owner.startWebActivity(intent, bundle);
			try {
				owner.lock.wait();
			} catch (InterruptedException e) {
				Logger.log(e);
			}
		}
		
		String result = PayResultStore.getResult();
		// A null or empty stored result falls back to loadPayResult, so the session always
		// receives a formatted result.
		if (TextUtils.isEmpty(result)) {
			result = MiniPayController.loadPayResult();
		}
		
		session.getState().result = result;
		session.getState().exit();
    }
}
