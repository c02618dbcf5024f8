/*
 * Builds the forgotten-password request as a RequestCallBackAdapter. The task itself is the
 * callback that AppHttpRequest reports to. The constructor sets only the api name and adds no
 * parameters.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

/**
 * Asks the server to text a new password to the phone. The code names no api code for it:
 * U001004, beside the other account calls.
 */
public class ForgetPassTask extends RequestCallBackAdapter {

    public AppHttpRequest request;

    public ForgetPassTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
        // Sets the api name the request is sent under; no parameters are added here.
        request.apiName = "U001004";
    }

    /** The server's text says where the new password went. */
    @Override
    public final int getSuccessMessage() {
        // Returning -1 opts out of a fixed success message resource.
        return -1;
    }

    @Override
    public final Object parse(JSONObject json) {
        // The answer is not parsed, so success hands the listener no model.
        return null;
    }
}
