/*
 * Finishes the exit animation of a LayoutWindow. It puts the root view saved at show time back
 * into the layout, updates the content element if there is one, then drops the window's view and
 * activity references.
 */
package com.alipay.android.mini.window.sdk;

import android.view.ViewGroup;

import anim.LayoutAnimator;

class LayoutHideCallback implements LayoutAnimator.Callback {
    final LayoutWindow window;
    final ViewGroup    layout;

    LayoutHideCallback(LayoutWindow window, ViewGroup group) {
        this.window = window;
        this.layout = group;
    }

    @Override
    public final void onComplete() {
        layout.removeAllViews();
        layout.addView(window.view);
        if (window.contentElement != null) {
            window.contentElement.update();
        }
        window.view = null;
        window.hostActivity = null;
    }
}
