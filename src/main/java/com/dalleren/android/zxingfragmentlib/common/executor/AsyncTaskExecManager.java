/*
 * Sets up the platform-support base for running AsyncTasks: the plain-execute implementation is
 * supplied as the fallback, and a second implementation is registered by class name under the
 * Honeycomb API level; which one is used is decided in the base class.
 */
package com.dalleren.android.zxingfragmentlib.common.executor;

import android.os.Build;

import com.dalleren.android.zxingfragmentlib.common.PlatformSupportManager;

/**
 * {@link AsyncTask#execute(Object[])}或
 * {@link AsyncTask#executeOnExecutor(java.util.concurrent.Executor, Object...)}的适配器，适配不同的Android版本.
 * *
 * @see AsyncTaskExecInterface
 */
public final class AsyncTaskExecManager extends PlatformSupportManager<AsyncTaskExecInterface> {
    
    public AsyncTaskExecManager() {
        super(AsyncTaskExecInterface.class, new DefaultAsyncTaskExecInterface());
        addImplementationClass(Build.VERSION_CODES.HONEYCOMB,
          "com.dalleren.android.zxingfragmentlib.common.executor.HoneycombAsyncTaskExecInterface");
    }
    
}
