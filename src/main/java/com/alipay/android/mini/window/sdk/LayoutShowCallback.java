/*
 * Runs when the entrance animation of a LayoutWindow ends, and completes the window's normal show
 * through superShow.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.alipay.android.app.exception.AppErrorException;

import anim.LayoutAnimator;
import common.Logger;

class LayoutShowCallback implements LayoutAnimator.Callback {
    final LayoutWindow window;
    final Activity     activity;
    final ViewGroup    group;

    LayoutShowCallback(LayoutWindow window, Activity activity, ViewGroup group) {
        this.window = window;
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void onComplete() {
        try {
            window.superShow(activity, group);
            // Reached only when superShow returns normally; on AppErrorException the error is
            // logged and the shared loading flag stays set.
            BaseWindow.loading = false;
        } catch (AppErrorException e) {
            Logger.logError(e);
        }
    }
}
