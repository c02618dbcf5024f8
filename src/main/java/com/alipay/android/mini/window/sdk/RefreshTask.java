/*
 * Calls refresh on each element in the owner window's state list that is a BaseUiElement; entries
 * of other UiElement types are skipped.
 */
package com.alipay.android.mini.window.sdk;

import com.alipay.android.mini.uielement.BaseUiElement;
import com.alipay.android.mini.uielement.UiElement;

import java.util.List;

class RefreshTask implements Runnable {
    final BaseWindow owner;

    RefreshTask(BaseWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (UiElement element : (List<UiElement>) owner.state.elements) {
            if (element instanceof BaseUiElement) {
                ((BaseUiElement) element).refresh();
            }
        }
    }
}
