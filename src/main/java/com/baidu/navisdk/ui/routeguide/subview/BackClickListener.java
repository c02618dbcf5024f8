/*
 * Click listener for the pick-point panel's left button. It records the click in the crash trail,
 * then calls PickPointPanel.onBackClicked, which restarts navigation and hides any marker.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

@Instrumented
class BackClickListener implements View.OnClickListener {
    final PickPointPanel host;
    
    BackClickListener(PickPointPanel host) {
        this.host = host;
    }
    
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, BackClickListener.class);
        host.onBackClicked();
    }
}
