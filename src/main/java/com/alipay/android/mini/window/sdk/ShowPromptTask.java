/*
 * Hides the activity's views through ViewUtil; it is posted to the UI thread before a Confirm or
 * Alert dialog unless noDialog is set.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import com.alipay.android.mini.util.ViewUtil;

class ShowPromptTask implements Runnable {
	
	final MiniPayController outer;
	
	ShowPromptTask (MiniPayController controller) {
		outer = controller;
	}
	
	@Override
	public void run () {
		ViewUtil.setVisibility(outer.activity, View.INVISIBLE);
	}
}
