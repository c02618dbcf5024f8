/*
 * Shows the first argument as a short toast, doing nothing for a null activity or empty message;
 * at least one argument is required.
 */
package com.pelvofen.httpclient;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

public class DefaultToast implements RequestToast{

	@Override
	public final void showToast(Activity activity, String... args) {
		if(activity != null && !TextUtils.isEmpty(args[0])){
	        Toast.makeText(activity, args[0], Toast.LENGTH_SHORT).show();
		}
	}

}
