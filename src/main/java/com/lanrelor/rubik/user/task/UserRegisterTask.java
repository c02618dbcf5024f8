/*
 * Submits a registration request and, on success, posts a RegisterSuccessEvent on the shared bus.
 * The response content is not used: parse returns an empty string, and onResult only posts the
 * event. getSuccessMessage supplies the registration success string resource.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.R;
import com.lanrelor.rubik.user.event.RegisterSuccessEvent;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.BusProvider;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class UserRegisterTask extends RequestCallBackAdapter
        implements ListPagerRequestListener {
    public UserRegisterTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
        request.apiName = "U001002";
    }

    public AppHttpRequest request;

    @Override
    public final int getSuccessMessage() {
        return R.string.user_sign_success;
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
        return "";
    }

    @Override
    public final void onResult(Object data) {
        // The event carries no data, so subscribers learn only that registration succeeded.
        BusProvider.getInstance().post(new RegisterSuccessEvent());
    }
}
