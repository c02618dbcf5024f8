/*
 * Builds a new raw list of four fixed name/value request parameters for a weather query on every
 * call; the values never change.
 */
package com.baidu.navisdk.util.logic;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 交通、天气相关
 */
public class TrafficUtil {
	
	public static List getAlaApiParam() {
		List list = new ArrayList();
		list.add(new BasicNameValuePair("tn", "nav_lbs"));
		list.add(new BasicNameValuePair("resource_name", "weather"));
		list.add(new BasicNameValuePair("query", "beijing"));
		list.add(new BasicNameValuePair("resource_id", "13031,10382"));
		return list;
	}
}
