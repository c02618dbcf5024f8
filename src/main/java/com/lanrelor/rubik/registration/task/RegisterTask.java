/*
 * Submits a registration with caller-supplied parameters and routes the parsed RegisterResult to
 * the registration activity that owns the task. parse builds RegisterResult from the response
 * JSON. onResult picks RegisterActivity.showRegisterDetail or
 * RegisterWithBoundTreatecardActivity.openRegisterDetail by the activity's type, and getEventCode
 * supplies the event code the adapter asks for.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.bonreeeventhelper.RequestWelvilioCallBackAdapter;
import com.lanrelor.rubik.registration.RegisterActivity;
import com.lanrelor.rubik.registration.RegisterWithBoundTreatecardActivity;
import com.lanrelor.rubik.registration.model.RegisterResult;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class RegisterTask extends RequestWelvilioCallBackAdapter {

    public AppHttpRequest request;

    public RegisterTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
        request.setApiName("G002007");
    }

    /**
     * Keys must be Strings, or iteration throws ClassCastException. Returns this so calls can be
     * chained.
     */
    public final RegisterTask addParams(Map params) {
        for (String key : (Set<String>) params.keySet()) {
            request.addParam(key, params.get(key));
        }
        return this;
    }

    @Override
    public final void onResult(Object o) {
        RegisterResult result = (RegisterResult) o;
        // RegisterActivity is tested first. If the activity is neither type, the result is
        // ignored.
        if (activity instanceof RegisterActivity) {
            ((RegisterActivity) activity).showRegisterDetail(result);
        } else if (activity instanceof RegisterWithBoundTreatecardActivity) {
            ((RegisterWithBoundTreatecardActivity) activity).openRegisterDetail(result);
        }
    }

    @Override
    public final Object parse(final JSONObject json) {
        return new RegisterResult(json);
    }

    @Override
    public final String getEventCode() {
        return "1202";
    }
}
