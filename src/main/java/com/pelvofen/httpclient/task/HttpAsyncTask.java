/*
 * Runs one request in doInBackground: the listener fetches and parses the response, and the status
 * code decides whether a result is returned and which Message, typed by its what field, is
 * published. onProgressUpdate passes the first message's arg1 to onProgress once per fetch. Then,
 * only while the weakly held context is an Activity, it routes the message by what to the listener
 * or to a Toast. A non-null result reaches onSuccess in onPostExecute.
 */
package com.pelvofen.httpclient.task;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pelvofen.httpclient.HttpContants;
import com.pelvofen.httpclient.adapter.AppResponse;
import com.pelvofen.httpclient.exception.AppHttpException;
import com.pelvofen.httpclient.exception.AppPaserException;
import com.pelvofen.httpclient.listener.AppHttpResponseListener;
import com.pelvofen.httpclient.listener.AppRequestHttpListener;
import com.pelvofen.httpclient.utils.AppAsyncTask;

import java.lang.ref.WeakReference;

public class HttpAsyncTask extends AppAsyncTask {

	private static final boolean DEBUG = HttpContants.debugEnabled;
	private final AppRequestHttpListener  listener;
	private final WeakReference contextRef;
	/**
	 * Reset at the start of each fetch and set by the first onProgressUpdate, so onProgress fires
	 * once per fetch.
	 */
	private volatile boolean  progressReported = false ;
	
	/**
	 * Throws NullPointerException if either argument is null; the referent of contextRef may still
	 * be cleared later.
	 */
	public HttpAsyncTask(AppRequestHttpListener absAppHttpRequest,WeakReference  activityRef) {
		this.listener = absAppHttpRequest;
		this.contextRef = activityRef;
		if(this.listener == null || this.contextRef== null){
			throw new NullPointerException("absAppHttpRequest or activity is null");
		}
	}

	@Override
	protected final Object doInBackground() {
		return fetchAndParse();
	}
	
	/**
	 * 请求并解析数据
	 */
	private Object fetchAndParse(){
		Object obj = null;
		if (DEBUG) Log.e("HttpAsyncTask","start do in back ground");
		// With requestDelayEnabled, every request waits 5 seconds before starting.
		if(HttpContants.requestDelayEnabled){
			try { 
				Thread.sleep(1000 * 5); 
			} catch (InterruptedException e) { 
				// An interrupted delay is only logged, and the request goes ahead.
				e.printStackTrace(); 
			}
		}

		try {
			this.progressReported=false;
			AppResponse response =listener.getResponse();
			AppHttpResponseListener result = listener.parseResponse(response);
			// Code 200 gives a result plus a notice, codes above 600 give a warning, and every
			// other code, such as 404, becomes what 4 with arg1 404, which leads to
			// onHttpError(404, text).
			int code = result.getCode();
			// 200: the callback's result becomes the task result. A notice (what -1) uses
			// getSuccessNotice() as msgId, with arg1 = code.
			if(code == 200 ){
				obj = listener.getCallback().parseResponse(result.getData());
				// TextUtils.isEmpty also treats null as empty, so the description is used whenever
				// the error text is null or "".
				sendMessage(listener.getCallback().getSuccessNotice(),-1,code,(TextUtils.isEmpty(result.getErrorMsg())?result.getDesc():result.getErrorMsg()),code);
			}else if(code > 600){ 
				// For example, code 700 is mapped by mapErrorCode to a msgId and sent as what 1,
				// with arg1 fixed at 400, so onProgress sees 400 rather than 700.
				sendMessage(listener.getCallback().mapErrorCode(code),1,code,(TextUtils.isEmpty(result.getErrorMsg())?result.getDesc():result.getErrorMsg()),400);
			}else{//服务器内部错误
				String msg = (TextUtils.isEmpty(result.getErrorMsg())?result.getDesc():result.getErrorMsg()); 
			    Message message = Message.obtain();
			    message.what = 4;
			    message.arg1=code;
			    message.obj = msg;
			    publishProgress(30L,new Message[]{message});
			}

		}catch(AppHttpException e){
			e.printStackTrace();
			Message message = Message.obtain();
			message.what = 2;
			message.obj = e;
			message.arg1 = 500;
			publishProgress(30L,new Message[]{message});
		}catch(AppPaserException e){
			e.printStackTrace();
			Message message = Message.obtain();
			message.what = 3;
			message.obj = e;
			message.arg1 = 500;
			publishProgress(30L,new Message[]{message});
		}catch(Exception e){
			e.printStackTrace();
			if(DEBUG) Log.e("HttpAsyncTask","parse data error");
			Message message = Message.obtain();
			message.what = 0;
			message.arg1 = 500;
			publishProgress(30L,new Message[]{message});
		}
		return obj;
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		Message[] messages = (Message[]) values;
		super.onProgressUpdate(messages);
		
		if(this.listener != null)
		{
			String tmpStr;
			AppRequestHttpListener listener = this.listener;
			// Only the first message of each batch is handled.
			Message mess = messages[0];
			int type = (mess == null )?0:mess.what ;
			if(!progressReported){
				this.progressReported = true;
				Message progress = Message.obtain();
				// Carries the status chosen in fetchAndParse: 200, 400, the raw code, or 500.
				progress.what = mess.arg1;
				if (DEBUG) Log.d("HttpAsyncTask","onProgressUpdate current what: " + mess.arg1); 
				listener.onProgress(progress);
				// Recycled right after onProgress, so the listener must not keep the Message.
				progress.recycle();
			}
			
			Context context = (Context) this.contextRef.get();
			// With no live Activity, the message is neither dispatched nor recycled.
			if ((context != null) && (context instanceof Activity)) {
				// what: -1 提示, 1 警告, 2 网络异常, 3 解析异常, 4 HTTP 错误
				switch (type) {
				case -1:
					tmpStr = mess.obj.toString();
					listener.onNotice(tmpStr);
					break;

				case 1:
					tmpStr = mess.obj.toString();
					listener.onWarning(tmpStr);
					break;

				case 2:
					AppHttpException e =(AppHttpException)mess.obj;
					Toast.makeText((Context) this.contextRef.get(), e.getMessage(), Toast.LENGTH_SHORT).show();
					break;
					
				case 3:
					AppPaserException e2 =(AppPaserException)mess.obj;
					Toast.makeText((Context) this.contextRef.get(), e2.message, Toast.LENGTH_SHORT).show();
					break;
					
				case 4: 
					tmpStr = mess.obj.toString();
					listener.onHttpError(mess.arg1,tmpStr);
					break;
					
				default:
					break;
				}
				mess.recycle();
			}
		}
	
	}
	
	/**
	 * msgId 为 -1 时直接使用 errorMsg，为 0 时只发送 what 为 0 的消息，否则按字符串资源 id 取文字
	 */
	private void sendMessage(int msgId,int what,int code,String errorMsg,int tCode){
		 Message message = Message.obtain();
		 message.arg1 = tCode;
	     message.arg2 = code;
	     String  message2 = null;
		if (msgId == -1) {
			message.what = what;
			message2 = errorMsg;
		} else if (msgId == 0) {
			message.what = 0;
			publishProgress(100L,new Message[]{message});
			return;
		} else {
			message.what = what;
			Context context = (Context) this.contextRef.get();
			 if (context == null){
				 message2 = null;
             }else {
            	 message2 =  context.getApplicationContext().getString(msgId);
             }

		}
		
		 message.obj = message2;
		 publishProgress(100L,new Message[]{message});
	}

	@Override
	protected final void onPostExecute(Object result){
		if (DEBUG) Log.e("HttpAsyncTask","on post exceute");
		if (result != null) {
			listener.onSuccess(result);
		}
	}

}
