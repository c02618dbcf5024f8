/*
 * Click listener for the panel's right button. It records the click in the crash trail, then asks
 * PickPointPanel to confirm the marked point, which does nothing until a map tap has set
 * pickPending.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

@Instrumented
class ConfirmClickListener implements View.OnClickListener {
    final PickPointPanel host;
    
    ConfirmClickListener(PickPointPanel host) {
        this.host = host;
    }
    
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, ConfirmClickListener.class);
        host.confirmPickIfPending();
    }
}
