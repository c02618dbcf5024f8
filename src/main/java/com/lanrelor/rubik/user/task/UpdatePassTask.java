/*
 * Changes the password and, on success, logs the user out locally. onResult clears the stored
 * "pass_word" value, sets "re_pass" to "0" and drops the session and login flag in AppContext. It
 * then posts a RegisterSuccessEvent on the shared bus for subscribers to react to.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.user.R;
import com.lanrelor.rubik.user.event.RegisterSuccessEvent;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.BusProvider;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class UpdatePassTask extends RequestCallBackAdapter
        implements ListPagerRequestListener {
    public UpdatePassTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
        request.apiName = "U001005";
    }

    public AppHttpRequest request;

    @Override
    public final int getSuccessMessage() {
        return R.string.user_change_pass_success;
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
        // The response body is not inspected; 1 is returned, and onResult ignores it.
        return 1;
    }

    @Override
    public final void onResult(Object data) {
        AppConfig appConfig = AppConfig.getInstance(activity);
        appConfig.putValue("re_pass", "0");
        appConfig.putValue("pass_word", "");
        // isLogin and session are reset together, so AppContext never reports a login that has no
        // session.
        AppContext.isLogin = false;
        AppContext.session = null;
        BusProvider.getInstance().post(new RegisterSuccessEvent());
    }
}
