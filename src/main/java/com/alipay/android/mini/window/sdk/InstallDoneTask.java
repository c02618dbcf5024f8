/*
 * Completes a detected wallet install. It closes and forgets the install dialog, marks the wallet
 * ready, stops watching package broadcasts and wakes the waiting thread, so a DownloadThread goes
 * on to pay through the service.
 */
package com.alipay.android.mini.window.sdk;

class InstallDoneTask implements Runnable {
	
	final InstallWatchReceiver watcher;

	InstallDoneTask (InstallWatchReceiver receiver) {
		watcher = receiver;
	}
	
	@Override
	public void run () {
		watcher.outer.installDialog.dismiss();
		watcher.outer.installDialog = null;
		watcher.outer.walletReady = true;
		watcher.outer.activity.unregisterReceiver(watcher.outer.packageReceiver);
		synchronized (watcher.outer.lock) {
			watcher.outer.lock.notify();
		}
	}
}
