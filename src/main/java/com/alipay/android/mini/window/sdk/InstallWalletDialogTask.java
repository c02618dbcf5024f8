/*
 * Posted to the main handler once the APK is handed to the installer. It shows a confirm dialog
 * and keeps it in installDialog, so InstallDoneTask can dismiss it when the package appears. OK
 * goes to InstallOkListener and cancel to InstallCancelListener; both release the waiting thread.
 */
package com.alipay.android.mini.window.sdk;

import com.alipay.android.mini.widget.DialogUtils;

import common.ResourceUtil;

class InstallWalletDialogTask implements Runnable {
	
	final MiniPayController outer;
	
	InstallWalletDialogTask (MiniPayController controller) {
		outer = controller;
	}
	
	@Override
	public void run () {
		outer.activity.getResources().getString(ResourceUtil.getResId("confirm_title"));
		outer.installDialog = 
			DialogUtils.showConfirmDialog(outer.activity, 
				outer.activity.getResources().getString(ResourceUtil.getResId("mini_canel_install_wallet")), 
				outer.activity.getResources().getString(android.R.string.ok),
				new InstallOkListener(this), 
				outer.activity.getResources().getString(android.R.string.cancel),
				new InstallCancelListener(this));
	}
}
