/*
 * Base for an app HTTP request bound to an activity. start() builds a fresh HttpAsyncTask for this
 * listener, cancels any task still live, and hands the new task's future to the shared executor.
 * The task reports back through the listener methods here. Those methods show notices, warnings
 * and errors only while the weakly held activity is still alive, and forward progress and results
 * straight to the RequestCallback. Toast and failure handlers are created lazily with defaults
 * when none is set.
 */
package com.pelvofen.httpclient.abs;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.pelvofen.httpclient.DefaultRequestFail;
import com.pelvofen.httpclient.DefaultToast;
import com.pelvofen.httpclient.HttpContants;
import com.pelvofen.httpclient.RequestCallback;
import com.pelvofen.httpclient.RequestFail;
import com.pelvofen.httpclient.RequestToast;
import com.pelvofen.httpclient.listener.AppRequestHttpListener;
import com.pelvofen.httpclient.task.HttpAsyncTask;
import com.pelvofen.httpclient.utils.AppAsyncTask;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public abstract class AbsAppHttpRequest implements AppRequestHttpListener {

	/**
	 * Copied once at class initialization, so changing HttpContants.debugEnabled later does not
	 * affect logging here.
	 */
	final static private boolean debug = HttpContants.debugEnabled;

	private RequestCallback callback;

	private RequestFail requestFail;

	private HttpAsyncTask httpTask;

	/**
	 * Held weakly so a pending request does not keep a finished activity from being collected.
	 */
	public WeakReference activityRef;

	private RequestToast messageToast;

	public RequestToast warningToast;

	private boolean finishOnFail = false;

	/**
	 * @param activity
	 * @param callback
	 */
	public AbsAppHttpRequest(Activity activity, RequestCallback callback) {
		this.activityRef = new WeakReference<Activity>(activity);
		this.callback = callback;
		requestFail = null;
	}

	@Override
	public final RequestCallback getCallback() {
		return callback;
	}

	public final void start() {

		if (debug) {
			Log.d("AbsAppHttpRequest", "start request");
		}

		if (callback == null) {
			throw new NullPointerException("requestCallback is null");
		}
		
		// A false canStart() aborts before callback.onStart(), so no task is created and any
		// running one keeps going.
		if (!canStart()) {
			return;
		}

		callback.onStart();

		// A still-live previous task is flagged cancelled and its future interrupted before being
		// replaced.
		if (httpTask != null && !httpTask.cancelled.get()) {
			if (debug) {
				Log.d("AbsAppHttpRequest", "cancel task");
			}
			AppAsyncTask oldTask = httpTask;
			oldTask.cancelled.set(true);
			oldTask.future.cancel(true);
		}
		if (debug) {
			Log.d("AbsAppHttpRequest", "new task");
		}
		
		// 每次启动都会新创建一个任务.
		httpTask = new HttpAsyncTask(this, activityRef);
		// 检查任务状态, 设置参数后交给执行器运行
		AppAsyncTask task = httpTask;
		Executor executor = AppAsyncTask.EXECUTOR;
		Void[] params = new Void[0];
		// Mirrors AsyncTask's single-use check; a freshly built task is PENDING, so it passes and
		// is marked RUNNING with empty params.
		if (task.status != AppAsyncTask.Status.PENDING) {
			switch (task.status) {
				case RUNNING:
					throw new IllegalStateException("Cannot execute task: the task is already running.");
				case FINISHED:
					throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
				default:
					break;
			}
		}
		task.status = AppAsyncTask.Status.RUNNING;
		task.worker.params = params;
		executor.execute(task.future);
	}

	/** Stops the running task, if any: its answer and notices are dropped. */
	public final void cancel() {
		if (httpTask != null) {
			httpTask.cancelled.set(true);
			httpTask.future.cancel(true);
		}
	}

	private boolean isActivityAlive() {
		return ((Activity) activityRef.get() != null);
	}

	@Override
	public final void onNotice(final String msg) {
		if (isActivityAlive()) {
			if (messageToast == null) {
				messageToast = new DefaultToast();
			}
			messageToast.showToast((Activity) activityRef.get(), msg);
		}
	}

	@Override
	public final void onWarning(final String msg) {
		if (isActivityAlive()) {

			if (warningToast == null) {
				warningToast = new DefaultToast();
			}
			warningToast.showToast((Activity) activityRef.get(), msg);
		}
	}

	@Override
	public final void onHttpError(final int errorCode, final String errorMsg) {
		if (isActivityAlive()) {

			if (requestFail == null) {
				requestFail = new DefaultRequestFail();
			}
			requestFail.onRequestFail(finishOnFail,
					(Activity) activityRef.get(), errorCode, errorMsg);
		}
	}

	@Override
	public final void onProgress(final Message msg) {
		// Progress and success go to the callback without the activity liveness check that the
		// notice methods apply.
		callback.handleMessage(msg);
	}

	@Override
	public final void onSuccess(final Object result) {
		callback.onSuccess(result);
	}
}
