/*
 * Runnable that builds a web client from the owner's config and context, stores it on the owner
 * and loads the owner's URL with the owner's callback.
 */
package com.alipay.android.mini.uielement;

class WebLoadRunnable implements Runnable {
    final WebLoadElement owner;
    WebLoadRunnable(WebLoadElement owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.webClient = web.WebClientFactory.create(owner.webConfig, owner.context.getApplicationContext(), owner.context);

        owner.webClient.load(owner.url, true, owner.callback);
    }
}
