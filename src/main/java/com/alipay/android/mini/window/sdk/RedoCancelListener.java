/*
 * Cancel button of the download retry dialog. It stores the current pay result and wakes the
 * waiting DownloadThread, leaving walletReady unchanged.
 */
package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;

import com.alipay.android.app.PayResultStore;

import common.Logger;

class RedoCancelListener implements DialogInterface.OnClickListener {
	
	final RedoDialogTask outer;
	
	RedoCancelListener (RedoDialogTask task) {
		outer = task;
	}
	
	@Override
	public void onClick (DialogInterface dialog, int which) {
		synchronized (outer.outer.lock) {
			PayResultStore.setResult((MiniPayController.loadPayResult()));
			try {
				outer.outer.lock.notify();
			} catch (Exception e) {
				Logger.log(e);
			}
		}
	}
}
