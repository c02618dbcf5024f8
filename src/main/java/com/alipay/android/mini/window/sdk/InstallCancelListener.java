/*
 * Cancel button of the install-wallet dialog: stores the current pay result and wakes the thread
 * waiting on the shared lock. walletReady is left unchanged, so a waiting DownloadThread pays only
 * if the install already set it.
 */
package com.alipay.android.mini.window.sdk;

import android.content.DialogInterface;

import com.alipay.android.app.PayResultStore;

import common.Logger;

class InstallCancelListener implements DialogInterface.OnClickListener {
	
	final InstallWalletDialogTask owner;
	
	InstallCancelListener (InstallWalletDialogTask task) {
		owner = task;
	}
	
	@Override
	public void onClick (DialogInterface dialog, int which) {
		synchronized (owner.outer.lock) {
			PayResultStore.setResult(MiniPayController.loadPayResult());
			try {
				owner.outer.lock.notify();
			} catch (Exception e) {
				Logger.log(e);
			}
		}
	}
}
