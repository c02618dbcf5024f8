/*
 * Runs an AsyncTask on the shared thread pool from Honeycomb on, where plain execute would
 * serialize tasks; older versions call execute directly.
 */
package com.pelvofen.android.log;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class AsyncTaskCompat {

    @SuppressWarnings({"unchecked"})
    @SafeVarargs
    public static void execute(AsyncTask task, Object... args) {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
        } else {
            task.execute(args);
        }

    }
}
