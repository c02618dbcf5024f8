package com.lanrelor.rubik.registration.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;

import com.lanrelor.bonreeeventhelper.RequestWelvilioCallBackAdapter;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.DialogHelper;

/**
 * A one-shot cancel request with no paging: loadNext does nothing, hasMore is always false, and
 * start page and size are -1.
 */
public class CancelRegisterTask extends RequestWelvilioCallBackAdapter implements ListPagerRequestListener {

    private Dialog progressDialog;
    public AppHttpRequest request;

    public CancelRegisterTask(Activity activity, Object listener) {
        super(activity, listener);
        progressDialog = DialogHelper.createLoadingDialog(activity);
        request = new AppHttpRequest(activity, this);
        request.setApiName("G002008");
    }

    @Override
    public final void onStart() {
        // The guard keeps a repeated start from calling show on a dialog that is already visible.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onResult(Object s) {
        // Report the cancellation back to the calling screen and close it
        Intent i = new Intent();
        // The caller sees result code 1002 after a cancel. The intent carries no extras.
        activity.setResult(1002, i);
        activity.finish();
    }

    public final int getStartPage() {
        return -1;
    }

    public final int getPageSize() {
        return -1;
    }

    @Override
    public final String getEventCode() {
        return "0902";
    }

    @Override
    public final void load() {
        // Every load sends the request again.
        request.start();
    }

    @Override
    public final void loadNext() {

    }

    @Override
    public final boolean hasMore() {
        return false;
    }

    @Override
    public final Object parse(final JSONObject json) {
        // The response body is not read. The constant 1 is only a marker handed to onResult.
        return 1;
    }
}
