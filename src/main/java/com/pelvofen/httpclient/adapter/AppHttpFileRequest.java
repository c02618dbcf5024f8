/*
 * Builds a JSON request for one named API call and sends it together with any attached files.
 * Callers set apiName, add key/value params with addParam and files with addFile. getResponse then
 * builds and serializes the JSON under HttpClient.lock and hands it, with the file list, to
 * HttpClient.send, which posts multipart when the list is non-empty. parseResponse wraps the reply
 * in AppHttpResult.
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

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** 文件请求 */
@Instrumented
public class AppHttpFileRequest extends AbsAppHttpRequest {
	/** 事务名 */
	public String apiName;

	/**
	 * Created lazily by the first addParam or by buildJson, so a request with no params still
	 * carries the common fields.
	 */
	private JSONObject params;
	/**
	 * Set by the constructor, so it is never null; an empty list makes HttpClient send a plain
	 * form instead of multipart.
	 */
	private ArrayList files;
	
	@Override
	public final AppHttpResponseListener parseResponse(AppResponse response) {
		return new AppHttpResult(response);
	}
	
	/**
	 * 默认Activity没有被Finish
	 */
	@Override
	public final boolean canStart() {
		return true;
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
	 * 加入文件参数
	 * 
	 * @param file
	 */
	public final void addFile(File file) {
		// Files keep insertion order and are named attachment_1, attachment_2 and so on when the
		// body is built.
		files.add(file);
	}

	@Override
	public final AppResponse getResponse() {
		HttpClient client = AbsHttpContext.getInstance().getHttpClient();
		String requestData;
		// Only the building and serializing share the lock with other requests; the network send
		// below runs after it is released.
		synchronized (HttpClient.lock) {
			JSONObject jsonObject = buildJson();
			requestData = jsonObject instanceof JSONObject ? JSONObjectInstrumentation
					.toString(jsonObject) : jsonObject.toString();
		}
		
		return client.send(requestData, files);
	}
	
	private JSONObject buildJson() {
		HttpClient client = AbsHttpContext.getInstance().getHttpClient();
		
		// Fails before anything is sent when no client exists or apiName was never set.
		if (client == null || apiName == null)
			throw new NullPointerException("client or apiName is null");

		if (params == null)
			params = new JSONObject();

		// With two files this adds file_count 2; params is reused, so the key stays on later
		// sends.
		if (files != null && !files.isEmpty()) {
			try {
				params.put("file_count", files.size());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return client.appendCommonFields(apiName, params, AbsHttpContext.getSessionId());
	}

	public AppHttpFileRequest(Activity activity, RequestCallback callback) {
		super(activity, callback);
		files = new ArrayList();
	}
	
}
