/*
 * Strategy for showing request messages to the user in an activity.
 */
package com.pelvofen.httpclient;

import android.app.Activity;

public interface RequestToast {
	
	 void showToast(Activity activity, String... msg);
}
