/*
 * Handles the end of a wallet APK download started by DownloadThread or RedoClickListener. Both
 * outcomes close the progress dialog and cancel the pending timeout. Success hands the file to the
 * installer and watches for the install; failure brings up the retry dialog at once.
 */
package com.alipay.android.mini.window.sdk;

import android.content.Intent;
import android.content.IntentFilter;

import com.alipay.android.mini.widget.MspProgressDialog;

import common.Installer;
import download.DownloadCallback;

class DownloadListener implements DownloadCallback {
	
	final MiniPayController outer;
	final MspProgressDialog dialog;
	final String path;
	
	DownloadListener (MiniPayController controller, MspProgressDialog dialog, String path) {
		this.outer = controller;
		this.dialog = dialog;
		this.path = path;
	}
	
	@Override
	public final void onSuccess () {
		dialog.dismiss();
		outer.handler.removeCallbacks(outer.timeoutTask);
		Installer.install(outer.activity, path);
		// Package broadcasts carry a package: data URI, so this filter matches only with the
		// scheme added.
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		// The receiver is registered before the dialog is posted, and both InstallDoneTask and
		// InstallOkListener unregister it.
		outer.activity.registerReceiver(outer.packageReceiver, filter);
		Runnable installTask = new InstallWalletDialogTask(outer);
		outer.handler.post(installTask);
	}

	@Override
	public final void onFailure () {
		dialog.dismiss();
		outer.handler.removeCallbacks(outer.timeoutTask);
		outer.handler.post(outer.timeoutTask);
	}

}
