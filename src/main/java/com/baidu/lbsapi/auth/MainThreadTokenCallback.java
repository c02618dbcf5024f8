/*
 * Token callback that casts each result to String and hands it, with the tag given at
 * construction, to the auth manager's callbackToMainThread.
 */
package com.baidu.lbsapi.auth;

class MainThreadTokenCallback implements TokenCallback {
	final LBSAuthManager authManager;
	final String callbackTag;

	MainThreadTokenCallback(LBSAuthManager authManager, String callbackTag) {
		this.authManager = authManager;
		this.callbackTag = callbackTag;
	}

	@Override
	public void onResult(Object result) {
		deliverResult((String) result);
	}

	public void deliverResult(String result) {
		authManager.callbackToMainThread(result, callbackTag);
	}
}
