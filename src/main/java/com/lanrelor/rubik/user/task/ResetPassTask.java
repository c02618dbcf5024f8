/*
 * Sends the password reset request and closes the calling activity when it succeeds; the response
 * body is ignored. getSuccessMessage supplies the string resource used as this task's success
 * message. The other ListPagerRequestListener methods describe a single request with no further
 * pages.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.R;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class ResetPassTask extends RequestCallBackAdapter
        implements ListPagerRequestListener {
    public ResetPassTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
        request.apiName = "U001015";
    }

    public AppHttpRequest request;

    @Override
    public final int getSuccessMessage() {
        return R.string.user_chane_pass_success1;
    }

    @Override
    public final int getDefaultCode() {
        return -1;
    }

    @Override
    public final void load() {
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
    public final Object parse(JSONObject jsonObject) {
        // parse returns an empty string because onResult never reads the result.
        return "";
    }

    @Override
    public final void onResult(Object data) {
        activity.finish();

    }
}
