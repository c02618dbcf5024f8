/*
 * Shows the soft keyboard for the MiniLabelInput's edit text when the attached view is clicked,
 * after reporting the click to CrashTrail.
 */
package com.alipay.android.mini.widget;

import android.view.View;

import com.alipay.android.mini.util.ViewUtil;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

@Instrumented
class InputClickListener implements View.OnClickListener {
    final MiniLabelInput input;

    InputClickListener(MiniLabelInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, InputClickListener.class);
        ViewUtil.showKeyboard(this.input.editText);
    }
}
