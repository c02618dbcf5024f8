/*
 * Wraps one Apache DefaultHttpClient configured from HttpConfig and posts request JSON to the
 * configured base URL. appendCommonFields stamps the device id, app version, API name, client type
 * and session id onto a request body. send then posts it either as a url-encoded requestData field
 * or, when files are given, as multipart with attachments. Pool timeouts and interrupts are
 * retried, and the body and headers come back as an AppResponse. The static lock is shared by
 * request classes while they build JSON, and non-200 statuses and I/O errors are rethrown as
 * undeclared AppHttpException.
 */
package com.pelvofen.httpclient.client;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.welvilio.agent.android.instrumentation.HttpInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pelvofen.httpclient.HttpContants;
import com.pelvofen.httpclient.adapter.AppResponse;
import com.pelvofen.httpclient.exception.AppHttpException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.ClosedByInterruptException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class HttpClient {
	public static final boolean debug = HttpContants.debugEnabled;
	/**
	 * Built once in the constructor and shared by the connection manager and the client.
	 */
	public BasicHttpParams params = null;
	public ThreadSafeClientConnManager connManager = null;
	public DefaultHttpClient httpClient = null;

	// 通信参数
	private String baseUrl;
	private String appKey;
	private String clientType;

	// app版本，设备号
	private String deviceId;
	public String appVersion;
	private Context context;
	private HttpConfig config;

	/**
	 * Request classes synchronize on this while building and serializing request JSON.
	 */
	public static final Object lock = new Object();

	/**
	 * @param context
	 */
	public HttpClient(Context context) {
		super();
		if (context == null)
			throw new NullPointerException("context null");

		// Only the application context is kept, so the client does not hold an activity alive.
		this.context = context.getApplicationContext();
		config = HttpConfig.getInstance(this.context);

		appVersion = getCurrentVersion(this.context);
		// testServerEnabled chooses test_url over url; HttpConfig has already checked that the
		// chosen one is non-null.
		baseUrl = HttpContants.testServerEnabled ? config.testUrl : config.url;
		appKey = config.appKey;
		clientType = config.clientType;

		deviceId = HttpConfig.getDeviceId(context);

		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setStaleCheckingEnabled(params, true);

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		// 连接管理器cm
		ConnManagerParams.setTimeout(params, 1000);
		// At most 10 connections in total across all routes.
		ConnManagerParams.setMaxTotalConnections(params, 10);

		// 连接超时，读取超时
		HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
		// Connect and read each time out after 30 s; the timeout arrives as an IOException that is
		// mapped to AppHttpException.
		HttpConnectionParams.setSoTimeout(params, 30 * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 16 * 1024);

		// Redirects and auth challenges are not followed, so a 3xx or 401 reaches the status check
		// and is reported as an error.
		HttpClientParams.setRedirecting(params, false);
		HttpClientParams.setAuthenticating(params, false);
		HttpProtocolParams.setUserAgent(params, "health");

		this.params = params;

		SchemeRegistry connReg = new SchemeRegistry();
		connReg.register(new Scheme("http",
				PlainSocketFactory.getSocketFactory(), 80));
		connReg.register(new Scheme("https", new USSLSocketFactory(), 443));
		connManager = new ThreadSafeClientConnManager(this.params, connReg);

		httpClient = new DefaultHttpClient(connManager, this.params);

		// Apache's own retries are off because this always returns false; only executeRequest's
		// loop retries, and only for the cases it catches.
		httpClient.setHttpRequestRetryHandler(new HttpRequestRetryHandler() {

			@Override
			public boolean retryRequest(IOException exception,
					int executionCount, HttpContext context) {
				if (debug)
					Log.d("HttpClient", "retry request times: " + executionCount);

				return false;
			}

		});
	}

	/**
	 * Mutates and returns the same JSONObject, overwriting any caller values stored under the keys
	 * D, V, TX, T and S.
	 */
	public final JSONObject appendCommonFields(String apiName,
			JSONObject requestJson, String sessionId) {
		try {
			requestJson.put("D", deviceId);
			requestJson.put("V", appVersion);
			requestJson.put("TX", apiName);
			requestJson.put("T", clientType);
			requestJson.put("S", sessionId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestJson;
	}

	private static MultipartEntity buildMultipartEntity(String requestData,
			ArrayList files) {
		MultipartEntity entity = new MultipartEntity();
		// The requestData part is written straight into entity.buffer and closed with a boundary
		// line; each file is then added as its own part.
		entity.writeStartBoundary();

		try {
			entity.buffer.write(new StringBuilder()
					.append("Content-Disposition: form-data; name=\"")
					.append("requestData").append("\"\r\n").toString()
					.getBytes());
			entity.buffer
					.write(new StringBuilder()
							.append("Content-Type: "
									+ "text/plain; charset=").append("utf-8")
							.append("\r\n").toString().getBytes());
			entity.buffer
					.write("Content-Transfer-Encoding: 8bit\r\n\r\n"
							.getBytes());
			// Only the payload is encoded as UTF-8; the header lines above use the platform
			// default charset.
			entity.buffer.write(requestData.getBytes("utf-8"));
			entity.buffer.write(("\r\n" + "--" + entity.boundary + "\r\n")
					.getBytes());
		} catch (IOException e) {
			Log.e("MultipartEntity", e.getMessage(), e);
		}

		int size = files.size();
		for (int i = 0; i < size; i++) {
			// Part names are 1-based, so the third file becomes attachment_3.
			String name = "attachment_" + (i + 1);
			File file = (File) files.get(i);

			try {
				// A file that cannot be opened is logged and skipped; the remaining parts are
				// still sent.
				entity.addPart(name, file.getName(), new FileInputStream(file),
						"application/octet-stream");
			} catch (FileNotFoundException e) {
				Log.e("MultipartEntity", e.getMessage(), e);
			}
		}

		return entity;
	}

	/**
	 * @param requestString
	 * @param files
	 * @return
	 */
	public final AppResponse send(String requestString, ArrayList files) {
		return executeRequest(baseUrl, requestString, files);
	}

	private AppResponse executeRequest(String url, String requestData, ArrayList files) {
		// Taken once, before any retry, then sent as the Time header and copied onto the response
		// for AppHttpResult's timing log.
		long starttime = System.currentTimeMillis();
		if (debug) {
			Log.i("HttpClient", "url: "+url);
			Log.i("HttpClient", requestData);
		}

		HttpPost httpPost = null;

		Header[] headers = null;
		String responseData = null;
		// 连接池超时时每一秒钟重试一次
		while (true) {
			try {
				// instrumented
				boolean isPost = files == null || files.size() <= 0;

				httpPost = new HttpPost(url);

				httpPost.addHeader("Accept", "application/xml");
				httpPost.addHeader("K", appKey);

				if (isPost) {
					httpPost.addHeader("Content-type",
							"application/x-www-form-urlencoded;charset=utf-8");
				}

				httpPost.addHeader("Time", String.valueOf(starttime));

				HttpEntity httpEntity;
				if (isPost) {
					ArrayList params = new ArrayList();
					params.add(new BasicNameValuePair("requestData", requestData));
					httpEntity = new UrlEncodedFormEntity(params, "UTF-8");
				} else {
					httpEntity = buildMultipartEntity(requestData, files);
				}

				httpPost.setEntity(httpEntity);

				DefaultHttpClient client = httpClient;
				// instrumented
				HttpResponse httpResponse;
				if (!(client instanceof org.apache.http.client.HttpClient)) {
					httpResponse = client.execute(httpPost);
				} else {
					httpResponse = HttpInstrumentation.execute((org.apache.http.client.HttpClient)client, httpPost);
				}
				// Copies the start time onto the response so headersToMap carries it into
				// AppResponse.
				httpResponse.addHeader("Time", String.valueOf(starttime));
			
			
				headers = httpResponse.getAllHeaders();

				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = httpResponse.getEntity(); 
					responseData = EntityUtils.toString(entity);
					// Releases the connection back to the pool after the body has been read.
					entity.consumeContent();
				} else {
					// Aborting frees the connection without reading the error body.
					httpPost.abort();
					throw sneakyThrow(new AppHttpException("网络异常，返回状态错误"));
				}
				// 跳出循环
				break;
			} catch (ClosedByInterruptException e) {
				// retry the same request.
				if (httpPost != null)
					httpPost.abort();

				if(debug)
					Log.i("HttpClient", "stop thread");
			} catch (ConnectionPoolTimeoutException e) {
				// Pool still exhausted after 1 s: wait another second and try again, with no limit
				// on attempts.
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e1) {
					// 被中断则直接重试
				}
			} catch (IOException e) {
				if (httpPost != null) {
					httpPost.abort();
				}

				if (debug) {
					Log.d("HttpClient", "catch exception: " + e.getMessage());
				}

				e.printStackTrace();

				// Other I/O failures are not retried; AppHttpException.fromException wraps them
				// and the call fails.
				throw sneakyThrow(AppHttpException.fromException(e));
			}
		}

		if(debug)
			Log.i("HttpClient", responseData);
		// headers is non-null here because the loop only exits by break, which comes after
		// getAllHeaders.
		return new AppResponse(responseData, url, requestData, headersToMap(headers));
	}
	
	/**
	 * Duplicate names keep the last value, so with two Set-Cookie headers only the second
	 * survives.
	 */
	private static Map headersToMap(Header[] headers) {
		Map map = new HashMap();

		for (int i = 0; i < headers.length; i++) {
			map.put(headers[i].getName(), headers[i].getValue());
		}
		return map;
	}
	

	private static String getCurrentVersion(Context context) {
		String currentVersion;
		try {
			currentVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Falls back to 1.0.0 when the package info cannot be found.
			currentVersion = "1.0.0";

			if (debug) {
				Log.e("HttpClient", "get current version exception");
			}
		}
		return currentVersion;
	}

	/** 不声明受检异常直接抛出 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The erased cast rethrows the checked exception unchanged without a throws clause.
		throw (T) thrown;
	}

}
