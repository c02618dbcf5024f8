/*
 * Ends the payment session when a name-certification broadcast reports the user as not certified.
 * A missing isCertified extra counts as false; a true value leaves the session running.
 */
package com.alipay.android.mini.window.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import flow.PayContext;

class CertifiedReceiver extends BroadcastReceiver {
	
	final MiniPayController outer;
	final PayContext callbackSession;

	CertifiedReceiver (MiniPayController miniPayController, PayContext session) {
		outer = miniPayController;
		callbackSession = session;
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.getBooleanExtra("isCertified", false)) {
            callbackSession.getState().exit();
        }
    }
}
