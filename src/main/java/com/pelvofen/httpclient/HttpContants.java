package com.pelvofen.httpclient;

/**
 * Global switches. AbsAppHttpRequest copies debugEnabled once, when that class loads.
 */
public final class HttpContants {

	public static boolean debugEnabled = false;
	public static boolean cacheEnabled = false;
	public static boolean logEnabled = false;
}
