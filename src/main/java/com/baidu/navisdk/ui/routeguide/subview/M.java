package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.ui.routeguide.control.c_2;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

/**
 * Click handler for button z. It calls c_2.a().J() and never reads its owner.
 */
@Instrumented
class M implements View.OnClickListener {
    final L a;

    M(L owner) {
        this.a = owner;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, M.class);
        c_2.a().J();
    }
}
