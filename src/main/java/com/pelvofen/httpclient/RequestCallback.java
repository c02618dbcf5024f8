package com.pelvofen.httpclient;

import android.os.Message;

import org.json.JSONObject;

/**
 * Hooks for one request. AbsAppHttpRequest calls onStart before it creates each new task.
 */
public interface RequestCallback {
	
	 void onStart();
	
     void handleMessage(Message msg);

     void onSuccess(Object result);

     Object parseResponse(JSONObject jsonResponse);

     /**
      * 异常时重试次数
      */
     int getMaxRetries();

     /**
      * 异常转换
      *
      * @param statusCode
      */
     int mapErrorCode(int statusCode);
}
