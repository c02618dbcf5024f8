/*
 * Fallback executor that simply calls AsyncTask.execute with the given arguments, leaving the
 * choice of serial or parallel running to the platform.
 */
package com.dalleren.android.zxingfragmentlib.common.executor;

import android.os.AsyncTask;

/**
 * {@link AsyncTaskExecInterface}
 * 的默认实现.一般其他支持AsyncTask的版本中使用.
 * *
 * @see AsyncTaskExecManager
 */
public final class DefaultAsyncTaskExecInterface implements AsyncTaskExecInterface {
    @Override
    public void execute(AsyncTask task, Object... args) {
        task.execute(args);
    }
}
