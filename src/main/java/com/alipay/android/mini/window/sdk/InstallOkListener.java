/*
 * OK button of the install-wallet dialog. It stops the package watch, clears walletReady and
 * stores the current pay result before waking the waiting thread, so a waiting DownloadThread ends
 * the session without paying.
 */
package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;

import com.alipay.android.app.PayResultStore;

import common.Logger;

class InstallOkListener implements DialogInterface.OnClickListener {
	
	final InstallWalletDialogTask owner;
	
	InstallOkListener (InstallWalletDialogTask task) {
		owner = task;
	}
	
	@Override
	public void onClick (DialogInterface dialog, int which) {
		owner.outer.activity.unregisterReceiver(owner.outer.packageReceiver);
		owner.outer.walletReady = false;
		PayResultStore.setResult(MiniPayController.loadPayResult());
		synchronized (owner.outer.lock) {
			try {
				owner.outer.lock.notify();
			} catch (Exception e) {
				Logger.log(e);
			}
		}
	}
}
