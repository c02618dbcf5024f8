/*
 * Click handler that turns the owning container's clickAction into event values and dispatches
 * them through the owner, with the owner as the event source.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

@Instrumented
class ElementClickListener implements View.OnClickListener {
    final ContainerElement owner;
    ElementClickListener(ContainerElement owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // The click is reported to CrashTrail before any event work happens.
        CrashTrail.getInstance().onClickEventEnter(v, ElementClickListener.class);
        event.ElementValues[] values = event.ElementValues.fromAction(owner.clickAction);
        owner.dispatchEvent(owner, values);
    }
}
