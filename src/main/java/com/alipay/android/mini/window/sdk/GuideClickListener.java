/*
 * Click handler that closes the guide overlay held by a GuideManager. It records the click,
 * applies a web client to the guide view when an edit text was given, marks the guide as no longer
 * shown, detaches it from its parent group and makes the hidden view visible again.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

import input.WebClientFactory;

@Instrumented
class GuideClickListener implements View.OnClickListener {
    final GuideManager manager;
    final EditText     editText;
    final Activity     activity;
    final ViewGroup    group;
    final View         view;

    GuideClickListener(GuideManager manager, EditText editText, Activity activity, ViewGroup group, View view) {
        this.manager = manager;
        this.editText = editText;
        this.activity = activity;
        this.group = group;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Recorded first, so the click is on the crash trail even if a later step throws.
        CrashTrail.getInstance().onClickEventEnter(v, GuideClickListener.class);
        if (editText != null) {
            WebClientFactory.create(manager.editText, manager.context.getApplicationContext(), activity).apply(manager.guideView, true, false);
        }
        manager.guideShown = false;
        group.removeView(manager.guideView);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

}
