/*
 * Binds a treatment card using whatever API name and parameters the caller passes to sendRequest.
 * What happens afterwards depends on the listener. From TreateCardBindWithPhoneActivity it opens
 * TreateCardManagerActivity; from TreateCardBindActivity it calls onBindSuccess.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.TreateCardBindActivity;
import com.lanrelor.rubik.user.TreateCardBindWithPhoneActivity;
import com.lanrelor.rubik.user.TreateCardManagerActivity;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.utils.ActivityUtils;

import org.json.JSONObject;

import java.util.Map;

import zj.health.patient.RequestCallBackAdapter;

public class TreateCardBindTask extends RequestCallBackAdapter {
    public TreateCardBindTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
    }

    public AppHttpRequest request;

    /**
     * The constructor sets no apiName, so this is the only path here that names and starts the
     * request. params must be a Map<String, Object>, and each entry becomes one request parameter.
     * For example, a map holding card_no adds a card_no parameter. Any other type fails the cast
     * with a ClassCastException.
     */
    public final void sendRequest(String apiName, Object params) {
        request.apiName = apiName;
        for (Map.Entry<String, Object> param : ((Map<String, Object>) params).entrySet()) {
            request.addParam(param.getKey(), param.getValue());
        }
        request.start();
    }

    @Override
    public final Object parse(JSONObject jsonObject) {
        return 0;
    }

    @Override
    public final void onResult(Object data) {
        if (dialogListener instanceof TreateCardBindWithPhoneActivity) {
            ActivityUtils.start((TreateCardBindWithPhoneActivity) dialogListener, TreateCardManagerActivity.class, null);
        } else if (dialogListener instanceof TreateCardBindActivity) {
            ((TreateCardBindActivity) dialogListener).onBindSuccess();
        }
    }
}
