/*
 * Subclasses supply the event code. On success the event is recorded with the concrete subclass's
 * simple name before the base adapter handles the result, so the event is recorded even if that
 * handling fails.
 */
package com.lanrelor.bonreeeventhelper;

import android.app.Activity;

import com.welvilio.agent.android.harvest.Statistics;

import zj.health.patient.RequestCallBackAdapter;

/**
 * A task whose successful answer is also counted by the agent as the event getEventCode names.
 */
public abstract class RequestWelvilioCallBackAdapter extends RequestCallBackAdapter {

    public RequestWelvilioCallBackAdapter(Activity activity, Object listener) {
        super(activity, listener);
    }

    public abstract String getEventCode();

    @Override
    public void onSuccess(Object result) {
        Statistics.onEvent(getEventCode(), getClass().getSimpleName());
        super.onSuccess(result);
    }
}
