/*
 * Sends one named API call per page, adding page_no and page_size to the request JSON and
 * advancing the page counter each time the body is built. parseResponse copies the server's
 * page_count from AppHttpResult into pageCount. canStart uses isAllPagesRequested to refuse
 * further calls once every page has been fetched, optionally showing errorStringId as a toast.
 * reset clears the counters and starts again from page 1, and fetchAll first raises pageSize so a
 * single page covers everything.
 */
package com.pelvofen.httpclient.adapter;

import android.app.Activity;
import android.util.Log;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.JSONObjectInstrumentation;
import com.pelvofen.httpclient.DefaultToast;
import com.pelvofen.httpclient.HttpContants;
import com.pelvofen.httpclient.RequestCallback;
import com.pelvofen.httpclient.RequestToast;
import com.pelvofen.httpclient.abs.AbsAppHttpRequest;
import com.pelvofen.httpclient.abs.AbsHttpContext;
import com.pelvofen.httpclient.client.HttpClient;
import com.pelvofen.httpclient.listener.AppHttpResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class AppHttpPageRequest extends AbsAppHttpRequest {
	private static final boolean debug = HttpContants.debugEnabled;

	/**
	 * Items per request; fetchAll overwrites it with 60000 and no method here sets it back.
	 */
	private int pageSize = 20;
	/**
	 * Zero until a reply is parsed, then the server's page_count, which optInt also reports as 0
	 * when the key is absent.
	 */
	private int pageCount;
	/**
	 * 1-based number of the next page to request.
	 */
	private int pageIndex = 1;

	/**
	 * Zero means no toast is shown when paging is exhausted.
	 */
	public int errorStringId;

	/** 事务名 */
	public String apiName;

	private JSONObject params;
	private RequestToast toast = new DefaultToast();

	@Override
	public final AppHttpResponseListener parseResponse(AppResponse response) {
		AppHttpResult result = new AppHttpResult(response);
		pageCount = result.pageCount;

		if (debug) {
			Log.d("AppHttpPageRequest", "pageCount: " + pageCount);
			Log.d("AppHttpPageRequest", "pageIndex: " + pageIndex);
		}

		return result;
	}

	public AppHttpPageRequest(Activity activity, RequestCallback callback) {
		super(activity, callback);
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

	public final void setApiName(String apiName) {
		this.apiName = apiName;
	}

	private JSONObject buildPageJson() {
		HttpClient client = AbsHttpContext.getInstance().getHttpClient();

		if (client == null || apiName == null)
			throw new NullPointerException("client or apiName is null");

		if (params == null)
			params = new JSONObject();

		try {
			params.put("page_no", pageIndex);
			params.put("page_size", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 请求则加
		++pageIndex;

		return client.appendCommonFields(apiName, params, AbsHttpContext.getSessionId());
	}

	@Override
	public final boolean canStart() {
		if (isAllPagesRequested()) {
			Activity activity = (Activity) activityRef.get();
	
			// The activity may already be gone; in that case, or with no message id, the request
			// is refused silently.
			if (activity != null && errorStringId != 0) {
				toast.showToast(activity, activity.getApplicationContext()
						.getString(errorStringId));
			}
	
			return false;
		}

		return true;
	}

	/**
	 * 是否已请求完全部页
	 */
	public final boolean isAllPagesRequested() {
		boolean wasFinished = false;
		// With pageCount 0 only the first request passes: pageIndex 1 is allowed and 2 is refused.
		// With pageCount 3, pageIndex 1 to 3 pass and 4 is refused.
		if (pageCount == 0) {
			// page count 为0只要不是第一页，就取消
			if (pageIndex != 1)
				wasFinished = true;
		} else {
			// 总页数比当前页小就取消请求
			if (pageIndex > pageCount)
				wasFinished = true;
		}
		return wasFinished;
	}

	/**
	 * 获取该请求全部数据
	 */
	public final void fetchAll() {
		// A page size large enough that one page returns the whole set, then paging restarts from
		// page 1.
		pageSize = 60000;
		reset();
	}

	/**
	 * 重新计数
	 */
	public final void reset() {
		pageCount = 0;
		pageIndex = 1;
		// Called after the counters are cleared, so canStart sees page 1 and allows the request.
		start();
	}

	@Override
	public final AppResponse getResponse() {
		HttpClient client = AbsHttpContext.getInstance().getHttpClient();
		String requestData;
		// The page counter advances inside the lock while the body is built; the send runs outside
		// it.
		synchronized (HttpClient.lock) {
			// instrumented
			JSONObject jsonObject = buildPageJson();
			requestData = jsonObject instanceof JSONObject ? JSONObjectInstrumentation
					.toString(jsonObject) : jsonObject.toString();
		}
		
		return client.send(requestData, null);
	}

}
