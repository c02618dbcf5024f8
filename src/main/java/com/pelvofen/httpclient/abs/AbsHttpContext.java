/*
 * Application base that restores the login session from preferences at startup and exposes the
 * session, the instance and the login flag statically. Subclasses supply the HttpClient, whose
 * connections are shut down on terminate.
 */
package com.pelvofen.httpclient.abs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.pelvofen.httpclient.client.HttpClient;

public abstract class AbsHttpContext extends Application{
	
	public static String session;
	
	private static AbsHttpContext instance;
	
	public static boolean isLogin;

	@Override
	public void onCreate() {
		super.onCreate();
		SharedPreferences sp = getSharedPreferences("_http_cache", Context.MODE_PRIVATE);
		long time = sp.getLong("last_login_time", 0);
		long now = System.currentTimeMillis();
		//25min
		if (now - time > 1500000) {
			isLogin = false;
			session = null;
		} else {
			session = sp.getString("session_id", null);
			// A recent login with an empty or absent session id still counts as logged out.
			if (TextUtils.isEmpty(session)) {
				isLogin = false;
			} else {
				isLogin = true;
			}
		}
		instance = this;
	}
	
	public static String getSessionId() {
		return session;
	}

	public abstract HttpClient getHttpClient();

	public static AbsHttpContext getInstance() {
		return instance;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		HttpClient httpClient = getHttpClient();
		if (httpClient != null) {
			if (httpClient.httpClient == null) {
				if (HttpClient.debug) {
					Log.e("HttpClient", "httpClient is null");
				}
			} else {
				httpClient.httpClient.getConnectionManager().shutdown();
				httpClient.httpClient = null;
				httpClient.connManager = null;
			}
		}
	}
}
