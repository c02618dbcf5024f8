/*
 * Wraps one detail request: the constructor ties an AppHttpRequest to this callback and names its
 * api, and parse maps the whole answer object to a HospitalDetail.
 */
package com.lanrelor.rubik.location.task;

import android.app.Activity;

import com.lanrelor.rubik.location.model.HospitalDetail;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

/**
 * The hospital's details, for the listener's onLoadFinish. The code names no api code for it:
 * Z003003, beside the other hospital guide calls.
 */
public class HospitalDetailTask extends RequestCallBackAdapter {

    public AppHttpRequest request;

    public HospitalDetailTask(Activity activity, Object listener) {
        super(activity, listener);
        // Callers reach the request through this public field to add parameters.
        request = new AppHttpRequest(activity, this);
        request.apiName = "Z003003";
    }

    @Override
    public final Object parse(JSONObject json) {
        return new HospitalDetail(json);
    }
}
