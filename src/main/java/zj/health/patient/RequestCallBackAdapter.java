package zj.health.patient;

import android.app.Activity;
import android.os.Message;

import com.pelvofen.httpclient.RequestCallback;

/**
 * Base callback that forwards onLoading and handleMessage to dialogListener only when it is an
 * OnLoadingDialogListener. Otherwise both calls are ignored.
 */
public abstract class RequestCallBackAdapter implements RequestCallback {

    public Activity activity;
    public Object dialogListener;

    public RequestCallBackAdapter(Activity ctx, Object dialogListener) {
        this.activity = ctx;
        this.dialogListener = dialogListener;
    }

    @Override
    public void onLoading() {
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
    public int getType() {
        return 0;
    }

    /**
     * Subclasses can override this to change what getResultCode returns for every status.
     */
    public int getDefaultCode() {
        return -1;
    }

    @Override
    public int getResultCode(int status) {
        return getDefaultCode();
    }
}
