/*
 * Holds a raw reply: the body, the URL and request data sent, and the response headers keyed by
 * name, for AppHttpResult to parse.
 */
package com.pelvofen.httpclient.adapter;

import java.util.Map;

public class AppResponse {
	protected String body;
	protected String url;
	protected String requestData;
	protected Map headers;
	
	public AppResponse(String body, String url, String requestData, Map headers) {
		super();
		this.body = body;
		this.url = url;
		this.requestData = requestData;
		this.headers = headers;
	}

	public AppResponse() {
		super();
	}
}
