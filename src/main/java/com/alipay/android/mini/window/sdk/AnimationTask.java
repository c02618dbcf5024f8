/*
 * Reloads every web-loading element of the owner window that is flagged as pending, and is meant
 * to run as a Runnable; elements of other types, or ones not pending, are left untouched.
 */
package com.alipay.android.mini.window.sdk;

import com.alipay.android.mini.uielement.UiElement;
import com.alipay.android.mini.uielement.WebLoadElement;

import java.util.List;

class AnimationTask implements Runnable {
    final BaseWindow owner;

    AnimationTask(BaseWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (UiElement element : (List<UiElement>) owner.state.elements) {
            if (element instanceof WebLoadElement) {
                WebLoadElement web = (WebLoadElement) element;
                if (web.pending) {
                    web.reload();
                }
            }
        }
    }
}
