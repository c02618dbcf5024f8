/*
 * Creates the window for a page name on the owner and stores it as the owner's current window. It
 * then hands it the owner's state element and shows it in the given activity and group; when no
 * window is created, nothing is shown.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.alipay.android.app.exception.AppErrorException;

import common.Logger;

class WindowLoadTask implements Runnable {

    final String         pageName;
    final ViewGroup      group;
    final Activity       activity;
    final BaseWindow owner;

    WindowLoadTask(BaseWindow owner, String pageName, Activity activity, ViewGroup group) {
        this.owner = owner;
        this.pageName = pageName;
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void run() {
        try {
            owner.current = owner.createWindow(pageName);
            if (owner.current != null) {
                owner.current.element = owner.state.element;
                owner.current.show(activity, group);
            }
        } catch (AppErrorException e) {
            Logger.logError(e);
        }
    }

}
