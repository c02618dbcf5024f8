/*
 * Passes args straight to executeOnExecutor, so tasks started through it may run in parallel
 * rather than in submission order.
 */
package com.dalleren.android.zxingfragmentlib.common.executor;

import android.os.AsyncTask;

/**
 * {@link AsyncTaskExecInterface} from Honeycomb on, where plain execute runs tasks one at a time:
 * runs each task on the thread pool instead.
 */
final class HoneycombAsyncTaskExecInterface implements AsyncTaskExecInterface {
    @Override
    public void execute(AsyncTask task, Object... args) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
    }
}
