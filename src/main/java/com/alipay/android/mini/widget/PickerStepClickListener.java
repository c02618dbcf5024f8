/*
 * Moves the YearMonthPicker one step per click, up or down as fixed at construction, passing the
 * fast flag to stepUp or stepDown; each click is first reported to CrashTrail.
 */
package com.alipay.android.mini.widget;

import android.view.View;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

@Instrumented
class PickerStepClickListener implements View.OnClickListener {
    final boolean increment;
    final boolean fast;
    final YearMonthPicker picker;

    PickerStepClickListener(YearMonthPicker picker, boolean increment, boolean fast) {
        this.picker = picker;
        this.increment = increment;
        this.fast = fast;
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, PickerStepClickListener.class);
        if (this.increment) {
            this.picker.stepUp(this.fast);
        } else {
            this.picker.stepDown(this.fast);
        }

    }
}
