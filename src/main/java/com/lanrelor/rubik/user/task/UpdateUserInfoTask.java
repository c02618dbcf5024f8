/*
 * Submits edited profile data and reports back to the caller. parse takes the "R" code from the
 * response. onResult uses that code to set the activity result and then posts a
 * RegisterSuccessEvent in every case.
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

public class UpdateUserInfoTask extends RequestCallBackAdapter
        implements ListPagerRequestListener {
    public UpdateUserInfoTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
        request.apiName = "U001006";
    }

    public AppHttpRequest request;

    @Override
    public final int getSuccessMessage() {
        return R.string.update_success;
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
        // optInt gives 0 when "R" is missing or not numeric, so the Integer cast in onResult never
        // sees null.
        return jsonObject.optInt("R", 0);
    }

    @Override
    public final void onResult(Object data) {
        // Only an R of 200 sets result code 100. For example, R = 0 leaves the activity result
        // unchanged, though the event below is still posted.
        if((Integer) data == 200)  activity.setResult(100);
        BusProvider.getInstance().post(new RegisterSuccessEvent());
    }
}
