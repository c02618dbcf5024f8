/*
 * Implemented by the loading base screens, which show progress in onLoading and hide it in
 * handleMessage, leaving onLoadFinish to each screen.
 */
package zj.health.patient;

import android.os.Message;

/**
 * A screen that follows a task: onLoading when the request starts, handleMessage with the first
 * message of the answer (the request is over), onLoadFinish with the parsed result.
 */
public interface OnLoadingDialogListener {

    void onLoading();

    void handleMessage(Message msg);

    void onLoadFinish(Object result);
}
