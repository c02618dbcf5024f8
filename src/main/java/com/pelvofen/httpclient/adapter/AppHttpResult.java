/*
 * Parses a raw AppResponse body into a JSONObject and extracts the code, message, info and page
 * count that the request classes read, plus the server time from the "T" response header. A null
 * response or an unparseable body surfaces as an AppPaserException thrown without being declared.
 */
package com.pelvofen.httpclient.adapter;

import android.util.Log;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.JSONObjectInstrumentation;
import com.pelvofen.httpclient.HttpContants;
import com.pelvofen.httpclient.exception.AppPaserException;
import com.pelvofen.httpclient.listener.AppHttpResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/** 获取请求结果 */
@Instrumented
public class AppHttpResult implements AppHttpResponseListener {
	private int code;
	private String message;
	private String info;
    private long serverTime;
    /**
     * Package-private so AppHttpPageRequest can read it; 0 when the body has no page_count.
     */
    int pageCount;
    
	private JSONObject json;

	public AppHttpResult(AppResponse response) {
		super();
		if (response == null) {
			throw sneakyThrow(new AppPaserException("服务器开了一会小差，请重试"));
		}
		try {
			json = JSONObjectInstrumentation.init(response.body);
		} catch (JSONException e) {
			throw sneakyThrow(new AppPaserException("服务器开了一会小差，请重试"));
		}
		
		code = json.optInt("R");
		info = json.optString("I");
		message = json.optString("M");
		
		// The header must be present and numeric, or parseLong throws NumberFormatException; a
		// missing header gives null, which also throws.
		serverTime = Long.parseLong((String) response.headers.get("T"));
		
		pageCount = json.optInt("page_count");

		if (HttpContants.debugEnabled) {
			// Time is the request start that HttpClient copies onto the response; start 1000, end
			// 1600 and server time 200 log a net time of 400.
			long starttime = Long.parseLong((String) response.headers.get("Time"));
			long endtime = System.currentTimeMillis();
			
			Log.i("AppHttpResult", String.format("start time: %d, end time: %d \nnet speed time: %d, server speed time: %d ",
					starttime, endtime, endtime-starttime-serverTime, serverTime));
		}
		
	}


	@Override
	public final int getCode() {
		return code;
	}

	@Override
	public final String getDesc() {
		return message;
	}

	@Override
	public final String getErrorMsg() {
		return info;
	}

	@Override
	public final JSONObject getData() {
		return json;
	}

	/** 不声明受检异常直接抛出 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
