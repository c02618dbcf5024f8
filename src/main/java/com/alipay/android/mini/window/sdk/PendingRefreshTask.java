/*
 * Updates the owner window's single state element when one is set; with no element the task does
 * nothing.
 */
package com.alipay.android.mini.window.sdk;

import com.alipay.android.mini.uielement.BaseUiElement;

class PendingRefreshTask implements Runnable {
    final BaseWindow owner;

    PendingRefreshTask(BaseWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseUiElement ele = owner.state.element;
        if (ele != null) ele.update();
    }
}
