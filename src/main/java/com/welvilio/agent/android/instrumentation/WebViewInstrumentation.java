package com.welvilio.agent.android.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Pass-through wrapper for WebView.setWebViewClient (the name is the one its caller uses). */
public final class WebViewInstrumentation {
	private WebViewInstrumentation() {
	}

	public static void setsetWebViewClient(WebView webView, WebViewClient client) {
		webView.setWebViewClient(client);
	}
}
