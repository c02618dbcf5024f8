/*
 * Strategy invoked when a request fails, given the activity and the error details.
 */
package com.pelvofen.httpclient;

import android.app.Activity;

public interface RequestFail {
	
	 void onRequestFail(boolean finishOnFail, Activity activity,
			int errorCode, String... msg);
}
