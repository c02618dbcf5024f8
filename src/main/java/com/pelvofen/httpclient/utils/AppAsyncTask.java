/*
 * Runs doInBackground on a shared thread pool and sends progress and the result back to the main
 * thread through a Handler on the main looper. Worker.call does the background work, then posts
 * onPostExecute. Its delay is the largest delay passed to publishProgress so far. Setting
 * cancelled suppresses callbacks that have not yet run, but it does not stop doInBackground.
 */
package com.pelvofen.httpclient.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AsyncTask for the HTTP layer: doInBackground runs on EXECUTOR, progress and the result are
 * delivered on the main thread in the order they were published.
 */
public abstract class AppAsyncTask {

	/**
	 * A cached pool starts a new thread whenever none is idle, so tasks never wait in a queue
	 * behind each other.
	 */
	public static final Executor EXECUTOR = Executors.newCachedThreadPool();

	public enum Status {
		PENDING, RUNNING, FINISHED
	}

	public volatile Status status = Status.PENDING;

	/**
	 * Checked only on the main thread just before each callback, so cancelling after
	 * doInBackground has started still lets it run to the end.
	 */
	public final AtomicBoolean cancelled = new AtomicBoolean();

	public final Worker worker = new Worker();

	/**
	 * Running this future on EXECUTOR is what calls Worker.call; the future also holds the result
	 * for any caller that waits on it.
	 */
	public final FutureTask future = new FutureTask(worker);

	private final Handler handler = new Handler(Looper.getMainLooper());

	/** The longest delay published so far, so the result never overtakes a progress message. */
	private volatile long delay;

	public class Worker implements Callable {
		public Object[] params;

		@Override
		public Object call() {
			final Object result = doInBackground();
			// Example: progress published at t=100 with delay 500 runs at 600; the result posted
			// at t=200 reuses delay 500 and runs at 700, after it.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// status becomes FINISHED even when the task was cancelled and onPostExecute
					// is skipped.
					status = Status.FINISHED;
					if (!cancelled.get()) {
						onPostExecute(result);
					}
				}
			}, delay);
			return result;
		}
	}

	protected abstract Object doInBackground();

	protected void onProgressUpdate(Object[] values) {
	}

	protected void onPostExecute(Object result) {
	}

	protected final void publishProgress(long delayMillis, final Object[] values) {
		// delay only grows, so one long progress delay also delays every result that this task
		// posts later.
		delay = Math.max(delay, delayMillis);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!cancelled.get()) {
					onProgressUpdate(values);
				}
			}
		}, delayMillis);
	}
}
