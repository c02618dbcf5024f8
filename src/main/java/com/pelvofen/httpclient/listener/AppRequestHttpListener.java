/*
 * Supplies what HttpAsyncTask needs for one request (the raw response, its parser and a
 * RequestCallback) and receives the task's outcomes: progress, notice, warning, HTTP error or
 * success result.
 */
package com.pelvofen.httpclient.listener;

import android.os.Message;

import com.pelvofen.httpclient.RequestCallback;
import com.pelvofen.httpclient.adapter.AppResponse;

public interface AppRequestHttpListener {

	public RequestCallback getCallback();
	public AppHttpResponseListener parseResponse(AppResponse response);
	public void onHttpError(int cdoe,String errorMsg);
	public void onProgress(Message message);
	public void onSuccess(Object result);
	public void onNotice(String msg);
	public void onWarning(String msg);
	public boolean canStart();
	public AppResponse getResponse();
}
