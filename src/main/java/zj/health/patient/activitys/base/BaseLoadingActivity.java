/*
 * Shows one lazily created loading dialog from onLoading and dismisses it in handleMessage;
 * subclasses implement onLoadFinish.
 */
package zj.health.patient.activitys.base;

import android.app.Dialog;
import android.os.Message;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.utils.DialogHelper;

/**
 * A screen that shows the loading dialog while its task's request runs; the result reaches
 * onLoadFinish.
 */
public abstract class BaseLoadingActivity extends BaseActivity implements OnLoadingDialogListener {

    private Dialog loadingDialog;

    @Override
    public void onLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.createLoadingDialog(this);
        }
        // The dialog is created even when finishing but shown only for a live screen, since
        // showing a window over a closing activity can fail.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
