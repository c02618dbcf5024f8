/*
 * Builds the request that sends a verification code to a phone. The task itself is the callback
 * that AppHttpRequest reports to. setParams adds the phone number and the type, and parse ignores
 * the answer's body.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

/**
 * Asks the server to text a verification code to the phone; type "0" for registration, "1" for a
 * password reset. The code names no api code for it: U001001, beside the other account calls.
 */
public class PhoneValidTask extends RequestCallBackAdapter {

    public AppHttpRequest request;

    public PhoneValidTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
        request.apiName = "U001001";
    }

    /**
     * Returns this so the call can be chained right after the constructor; it only adds parameters
     * and sends nothing itself.
     */
    public final PhoneValidTask setParams(String phone, String type) {
        request.addParam("phone", phone);
        request.addParam("type", type);
        return this;
    }

    /** The server's text says where the code went. */
    @Override
    public final int getSuccessMessage() {
        // Returning -1 opts out of a fixed success message resource.
        return -1;
    }

    @Override
    public final Object parse(JSONObject json) {
        // Nothing is read from the answer, so success passes the listener no model.
        return null;
    }
}
