/*
 * Sends the login request and hands the resulting user to the login screen. parse runs on the raw
 * response and builds a UserModel, either from a nested "user" object or from the whole response.
 * onResult then saves that user and, when the listener is a LoginActivity, calls onLoginSuccess.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.user.LoginActivity;
import com.lanrelor.rubik.user.model.UserModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * Logs in. parse stores the session and marks the app as logged in before onResult runs.
 */
public class LoginTask extends RequestCallBackAdapter
        implements ListPagerRequestListener {
    public LoginTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
        request.apiName = "U001003";
    }

    public AppHttpRequest request;

    @Override
    public final int getSuccessMessage() {
        return 0;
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
        // optString returns an empty string when "S" is absent, so the session is set and isLogin
        // becomes true even then.
        AppContext.session = jsonObject.optString("S");
        AppContext.isLogin = true;
        if(jsonObject.has("user")){
            return new UserModel(jsonObject.optJSONObject("user"));
        }
        return new UserModel(jsonObject);
    }

    @Override
    public final void onResult(Object data) {
        UserModel user = (UserModel) data;
        // The user is saved with the application-wide context rather than the calling activity.
        user.save(AppContext.getInstance());
        if (dialogListener instanceof LoginActivity) {
            ((LoginActivity) dialogListener).onLoginSuccess(user);
        }
    }
}
