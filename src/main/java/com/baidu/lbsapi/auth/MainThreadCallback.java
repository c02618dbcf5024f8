/*
 * Receives a result, casts it to String (any other type fails the cast), and forwards it with the
 * tag given at construction to the auth manager's callbackToMainThread.
 */
package com.baidu.lbsapi.auth;

class MainThreadCallback implements ResultCallback {
	final LBSAuthManager authManager;
	final String callbackTag;

	MainThreadCallback(LBSAuthManager authManager, String callbackTag) {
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
