/*
 * Reload button handler: each click replaces the owner's web client with a newly built one and
 * loads the owner's URL again with the same callback, the same steps WebLoadRunnable runs.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

@Instrumented
class WebReloadClickListener implements View.OnClickListener {
    final WebLoadElement owner;
    WebReloadClickListener(WebLoadElement owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, WebReloadClickListener.class);
        // The earlier client is overwritten, not reused.
        owner.webClient = web.WebClientFactory.create(owner.webConfig, owner.context.getApplicationContext(), owner.context);

        owner.webClient.load(owner.url, true, owner.callback);
    }
}
