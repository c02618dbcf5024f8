/*
 * Loads one registration's detail as a single non-paged request and shows it on
 * UserRegisterDetailActivity. It fits the list pager interface with a fixed start page of 0 and a
 * page size of -1, hasMore false and an empty loadNext, so only load sends a request. parse builds
 * the UserRegisterDetailModel and also stores identifiers on the activity, and onResult passes the
 * model to showDetail.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.registration.UserRegisterDetailActivity;
import com.lanrelor.rubik.registration.model.UserRegisterDetailModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class UserBookHistoryDetailTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    public AppHttpRequest request;

    public UserBookHistoryDetailTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
        request.setApiName("G002010");
    }

    @Override
    public final void onResult(Object o) {
        // The cast matches the type parse returns. A listener other than
        // UserRegisterDetailActivity makes the second cast throw ClassCastException.
        UserRegisterDetailModel entity = (UserRegisterDetailModel) o;
        ((UserRegisterDetailActivity) getDialogListener()).showDetail(entity);
    }

    public final int getStartPage() {
        return 0;
    }

    public final int getPageSize() {
        return -1;
    }

    @Override
    public final boolean hasMore() {
        return false;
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
    public final Object parse(final JSONObject json) {
        // Besides building the model, parse writes the user id and the response id into the
        // activity's userId and bookingId fields. The target must therefore be
        // UserRegisterDetailActivity.
        UserRegisterDetailActivity mActivity = (UserRegisterDetailActivity) getDialogListener();
        mActivity.userId = AppConfig.getInstance(mActivity).getUserId();
        // This id is taken as a string with optString, although the model reads the same key with
        // optInt.
        mActivity.bookingId = json.optString("id");
        return new UserRegisterDetailModel(json);
    }
}
