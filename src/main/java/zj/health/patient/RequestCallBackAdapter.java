package zj.health.patient;

import android.app.Activity;
import android.os.Message;

import com.pelvofen.httpclient.RequestCallback;

import org.json.JSONObject;

import zj.health.patient.ui.PagedItemFragment;

/**
 * Base of every task. The HTTP layer calls parseResponse in the background, which hands the
 * answer's JSON to the task's parse hook once; the parsed result reaches onResult once, on the main
 * thread. By default onResult hands it to dialogListener's onLoadFinish. getSuccessMessage and
 * getDefaultCode give the message ids of a success notice and of an error code: 0 shows nothing, -1
 * the server's text, any other value is a string resource. onStart and handleMessage are forwarded
 * to dialogListener only when it is an OnLoadingDialogListener. Otherwise both calls are ignored.
 */
public abstract class RequestCallBackAdapter implements RequestCallback {

    public Activity activity;
    public Object dialogListener;

    public RequestCallBackAdapter(Activity ctx, Object dialogListener) {
        this.activity = ctx;
        this.dialogListener = dialogListener;
    }

    @Override
    public void onStart() {
        if (this.dialogListener instanceof OnLoadingDialogListener) {
            ((OnLoadingDialogListener) this.dialogListener).onLoading();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.dialogListener instanceof OnLoadingDialogListener) {
            ((OnLoadingDialogListener) this.dialogListener).handleMessage(msg);
        }
    }

    public final Object getDialogListener() {
        return this.dialogListener;
    }

    @Override
    public final Object parseResponse(JSONObject jsonResponse) {
        return parse(jsonResponse);
    }

    /**
     * Builds the result from the answer's JSON, off the main thread. A null result reaches nobody.
     */
    public abstract Object parse(JSONObject json);

    /** A list's answer that arrives after its fragment left (replaced, or its screen closed) is dropped. */
    @Override
    public void onSuccess(Object result) {
        if (dialogListener instanceof PagedItemFragment && !((PagedItemFragment) dialogListener).isAdded()) {
            return;
        }
        onResult(result);
    }

    public void onResult(Object result) {
        if (this.dialogListener instanceof OnLoadingDialogListener) {
            ((OnLoadingDialogListener) this.dialogListener).onLoadFinish(result);
        }
    }

    @Override
    public final int getSuccessNotice() {
        return getSuccessMessage();
    }

    public int getSuccessMessage() {
        return 0;
    }

    /**
     * Subclasses can override this to change what mapErrorCode returns for every status.
     */
    public int getDefaultCode() {
        return -1;
    }

    @Override
    public int mapErrorCode(int status) {
        return getDefaultCode();
    }
}
