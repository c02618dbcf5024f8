/*
 * Loads the user's treatment cards and passes them to TreateCardManagerActivity.showCards. parse
 * turns the response's "list" array into TreateCardModel objects through ParseUtil.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.TreateCardManagerActivity;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.model.TreateCardModel;
import zj.health.patient.utils.ParseUtil;

public class TreateCardListTask extends RequestCallBackAdapter {
    public TreateCardListTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
        request.apiName = "U001009";
    }

    public AppHttpRequest request;

    @Override
    public final Object parse(JSONObject jsonObject) {
        return ParseUtil.parseList(new ArrayList(), jsonObject.optJSONArray("list"),
                TreateCardModel.class);
    }

    /**
     * activity is cast without a check, so the cast throws ClassCastException for any activity
     * other than TreateCardManagerActivity.
     */
    @Override
    public final void onResult(Object data) {
        ((TreateCardManagerActivity) activity).showCards((List) data);
    }
}
