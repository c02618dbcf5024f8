/*
 * Runs on the main handler after a download failure or the 35 second timeout. It shows a confirm
 * dialog built from the mini_redo string, where RedoClickListener retries the download and
 * RedoCancelListener gives up.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;

import com.alipay.android.mini.widget.DialogUtils;

import common.ResourceUtil;

class RedoDialogTask implements Runnable {
	
	final MiniPayController outer;

	RedoDialogTask (MiniPayController controller) {
		outer = controller;
	}
	
	@Override
	public void run () {
		Activity activity = outer.activity;
		String title = 
			outer.activity.getResources().getString(ResourceUtil.getResId("confirm_title"));
		String msg = 
			outer.activity.getResources().getString(ResourceUtil.getResId("mini_redo"));
		DialogUtils.showConfirmDialog(activity, 
			"", msg, new RedoClickListener(this), 
				outer.activity.getResources().getString(android.R.string.cancel), 
				new RedoCancelListener(this));
	}
}
