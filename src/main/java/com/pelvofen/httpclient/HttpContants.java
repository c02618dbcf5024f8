/*
 * Global mutable switches for debug logging, test server and request delays; all default to off.
 */
package com.pelvofen.httpclient;

public final class HttpContants {

	public static boolean debugEnabled = false;
	public static boolean testServerEnabled = false;
	public static boolean requestDelayEnabled = false;
}
