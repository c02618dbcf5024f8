/*
 * Requests the details of a pending registration with caller-supplied parameters and shows them on
 * RegisterWithBoundTreatecardActivity. Callers chain addParams on the request before it starts.
 * parse builds a RegisterMsgModel from the response. onResult writes the department, doctor, time
 * and fee into the activity's views and stores the model on the activity.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.RegisterWithBoundTreatecardActivity;
import com.lanrelor.rubik.registration.model.RegisterMsgModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class RegisterMsgTask extends RequestCallBackAdapter {

    public AppHttpRequest request;

    public RegisterMsgTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
        request.setApiName("G002006");
    }

    /**
     * Copies each map entry into the request. Keys must be Strings, or the loop throws
     * ClassCastException. Returns this for chaining.
     */
    public final RegisterMsgTask addParams(Map params) {
        for (String key : (Set<String>) params.keySet()) {
            request.addParam(key, params.get(key));
        }
        return this;
    }

    @Override
    public final void onResult(Object o) {
        RegisterMsgModel entity = (RegisterMsgModel) o;
        // When the activity is of any other type, the result is dropped.
        if (activity instanceof RegisterWithBoundTreatecardActivity) {
            RegisterWithBoundTreatecardActivity mActivity = (RegisterWithBoundTreatecardActivity) activity;
            mActivity.confirmOnBack = true;
            mActivity.deptText.setText(entity.deptName);
            mActivity.nameText.setText(entity.doctName);
            // The parts are joined with single spaces: date D, week W and timeDesc T give "D W T".
            mActivity.timeText.setText(entity.date + " " + entity.week + " " + entity.timeDesc);
            mActivity.feeText.setText(entity.clinicCharge + "元");
            mActivity.registerMsg = entity;
        }
    }

    @Override
    public final Object parse(final JSONObject json) {
        return new RegisterMsgModel(json);
    }
}
