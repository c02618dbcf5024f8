/*
 * Default failure handler: a nonzero error code toasts the first argument as the message, and
 * finishOnFail closes the activity whatever the code.
 */
package com.pelvofen.httpclient;

import android.app.Activity;
import android.widget.Toast;

public class DefaultRequestFail implements RequestFail{

	@Override
	public final void onRequestFail(boolean finishOnFail, Activity activity,
			int errorCode, String... args) {
		if(errorCode != 0){
		    Toast.makeText(activity, args[0], Toast.LENGTH_SHORT).show();
		}
		if(finishOnFail) {
			activity.finish();
		}
	}
}
