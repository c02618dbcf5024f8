package com.dalleren.android.zxingfragmentlib.common.executor;

import android.os.AsyncTask;

/**
 * {@link android.os.AsyncTask#execute(Object[])}的限定版本的api访问
 * 抽象.
 * *
 * @see com.dalleren.android.zxingfragmentlib.common.executor.HoneycombAsyncTaskExecInterface
 * @see com.dalleren.android.zxingfragmentlib.common.executor.DefaultAsyncTaskExecInterface
 * @see com.dalleren.android.zxingfragmentlib.common.executor.AsyncTaskExecManager
 */
public interface AsyncTaskExecInterface {
    
    /**
     * @see android.os.AsyncTask#execute(Object[])
     *
     * @param task AsyncTask
     * @param args Arguments passed in
     */
    void execute(AsyncTask task, Object... args);
    
}
