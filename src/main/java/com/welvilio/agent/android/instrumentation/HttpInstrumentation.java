/*
 * Hands the request to the given client on the caller's thread and returns its response; any
 * IOException from execute reaches the caller unchanged.
 */
package com.welvilio.agent.android.instrumentation;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

/** Pass-through wrapper for Apache HttpClient.execute; it does exactly the wrapped call. */
public final class HttpInstrumentation {
	private HttpInstrumentation() {
	}

	public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
		return client.execute(request);
	}
}
