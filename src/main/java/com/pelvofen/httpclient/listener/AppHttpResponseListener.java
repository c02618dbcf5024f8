/*
 * Parsed server reply: status code, description, error text and JSON data.
 */
package com.pelvofen.httpclient.listener;

import org.json.JSONObject;

public interface AppHttpResponseListener {

	public int getCode();
	public String getDesc();
	public String getErrorMsg();
	public JSONObject getData();
	
}
