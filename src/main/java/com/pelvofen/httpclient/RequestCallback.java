/*
 * Callback contract for one HTTP request: lifecycle hooks for start, progress messages and
 * success, plus JSON response parsing and the codes that choose which notices to show.
 */
package com.pelvofen.httpclient;

import android.os.Message;

import org.json.JSONObject;

public interface RequestCallback {
	
	 void onStart();
	
     void handleMessage(Message msg);

     void onSuccess(Object result);

     Object parseResponse(JSONObject jsonResponse);

     /**
      * 成功时的提示：0 不提示，-1 提示服务器的文字，其他为字符串资源 id
      */
     int getSuccessNotice();

     /**
      * 异常转换：返回码大于 600 时的提示，取值同 getSuccessNotice
      *
      * @param statusCode
      */
     int mapErrorCode(int statusCode);
}
