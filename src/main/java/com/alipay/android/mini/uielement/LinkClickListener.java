/*
 * Click handler for a link element: when the link has an action, the action is turned into event
 * values and dispatched with the link as the source.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

@Instrumented
class LinkClickListener implements View.OnClickListener {
    final LinkElement owner;
    LinkClickListener(LinkElement owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, LinkClickListener.class);
        // A link without an action stays clickable but does nothing beyond the CrashTrail record.
        if (owner.action != null) {
            event.ElementValues[] values = event.ElementValues.fromAction(owner.action);
            owner.dispatchEvent(owner, values);
        }
    }
}
