/*
 * Reads connection settings from the raw resource http_config as Java properties and caches them
 * in one lazily created instance. Construction fails fast when app_key, client_type or the URL for
 * the active server mode is missing. It also derives a device identifier from the telephony ids
 * and the Android id and caches it in a static field; HttpClient sends that identifier with every
 * request.
 */
package com.pelvofen.httpclient.client;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pelvofen.httpclient.HttpContants;

import java.io.IOException;
import java.util.Properties;
import java.util.UUID;

public final class HttpConfig {
	private final static boolean debug = HttpContants.debugEnabled;

	/**
	 * Created by the first getInstance and reused afterwards; later contexts are ignored.
	 */
	private static HttpConfig instance = null;
	public static String deviceId = null;

	String appKey;
	String url;
	String testUrl;
	String clientType;

	public static HttpConfig getInstance(Context context) {
		if (instance == null) {
			instance = new HttpConfig(context);
		}
		return instance;
	}

	private HttpConfig(Context context) {
		Properties properties = loadProperties(context);

		url = properties.getProperty("url");
		testUrl = properties.getProperty("test_url");
		appKey = properties.getProperty("app_key");
		clientType = properties.getProperty("client_type");

		if (appKey == null || clientType == null) {
			throw new NullPointerException(
					"app key is null or client type is null");
		}

		if (HttpContants.testServerEnabled) {
			if (testUrl == null)
				throw new NullPointerException("test url is null");
		} else {
			if (url == null)
				throw new NullPointerException("test url is null");
		}
	}

	public static Properties loadProperties(Context context) {
		Properties properties = new Properties();
		try {
			// The resource is looked up by name at runtime, so it must be a raw resource named
			// http_config.
			int configId = context.getResources().getIdentifier("http_config",
					"raw", context.getPackageName());

			properties.load(context.getResources().openRawResource(configId));
		} catch (IOException e) {
			// A read failure leaves the properties empty, so the constructor then throws for the
			// missing keys.
			if (debug) {
				Log.e("HttpConfig", "Could not find the properties file. #file name#http_config");
			}
		}
		return properties;
	}

	public static String getDeviceId(Context context) {
		if (deviceId == null) {
			String str = null;
			if (context != null) {

				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// String concatenation turns a null id into the text "null", so hashCode below
				// still works.
				String deviceId = "" + tm.getDeviceId();
				String subscriberId = "" + tm.getSubscriberId();
				String androidId = "" + Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				// The high 64 bits come from the Android id hash; the low 64 bits put the device
				// id hash in the upper half and OR in the subscriber id hash.
				UUID deviceUuid = new UUID(androidId.hashCode(),
						((long) deviceId.hashCode() << 32)
								| subscriberId.hashCode());
				str = deviceUuid.toString();
			}
			// With a null context this stores null, so a later call computes the id again.
			deviceId = str;
		}
		return deviceId;
	}
}
