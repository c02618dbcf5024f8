/*
 * Sends a single unpaged API call. Callers name the transaction and add JSON params. getResponse
 * adds the common fields from HttpClient and posts the result as a form with no attachments. It
 * may always start, and parseResponse wraps the raw reply in AppHttpResult.
 */
package com.pelvofen.httpclient.adapter;

import android.app.Activity;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.JSONObjectInstrumentation;
import com.pelvofen.httpclient.RequestCallback;
import com.pelvofen.httpclient.abs.AbsAppHttpRequest;
import com.pelvofen.httpclient.abs.AbsHttpContext;
import com.pelvofen.httpclient.client.HttpClient;
import com.pelvofen.httpclient.listener.AppHttpResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class AppHttpRequest extends AbsAppHttpRequest {
	/** 事务名 */
	public String apiName;

	/**
	 * Created lazily and reused, so params added before one send are still present on the next.
	 */
	private JSONObject params;

	@Override
	public final AppHttpResponseListener parseResponse(AppResponse response) {
		return new AppHttpResult(response);
	}

	public AppHttpRequest(Activity activity, RequestCallback callback) {
		super(activity, callback);
	}

	public final void setApiName(String apiName) {
		this.apiName = apiName;
	}

	/**
	 * 加入请求参数
	 * 
	 * @param key
	 * @param value
	 */
	public final void addParam(String key, Object value) {
		if (params == null)
			params = new JSONObject();

		try {
			params.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 默认Activity没有被Finish
	 */
	@Override
	public final boolean canStart() {
		return true;
	}

	private JSONObject buildJson() {
		HttpClient client = AbsHttpContext.getInstance().getHttpClient();

		// Throws before any network work when no client exists or apiName is unset.
		if (client == null || apiName == null)
			throw new NullPointerException("client or apiName is null");

		if (params == null)
			params = new JSONObject();

		return client.appendCommonFields(apiName, params, AbsHttpContext.getSessionId());
	}


	@Override
	public final AppResponse getResponse() {
		HttpClient client = AbsHttpContext.getInstance().getHttpClient();
		String requestData;
		// Only building and serializing hold the shared lock; the send runs after it is released.
		synchronized (HttpClient.lock) {
			// 封装请求内容
			JSONObject jsonObject = buildJson();
			requestData = jsonObject instanceof JSONObject ? JSONObjectInstrumentation
					.toString(jsonObject) : jsonObject.toString();
		}
		
		// A null file list makes HttpClient post a url-encoded form.
		return client.send(requestData, null);
	}
	
}
