/*
 * Static entry that installs the given client on the web view, replacing any client it had.
 */
package com.welvilio.agent.android.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Pass-through wrapper for WebView.setWebViewClient. */
public final class WebViewInstrumentation {
	private WebViewInstrumentation() {
	}

	public static void setWebViewClient(WebView webView, WebViewClient client) {
		webView.setWebViewClient(client);
	}
}
