/*
 * Closes a RouteDescPopup when message 1 arrives, which showPopup posts 2000 ms after showing. It
 * dismisses only while the popup is showing and its Activity is not finishing, and ignores all
 * other message codes.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final RouteDescPopup popup;
    
    DismissHandler(RouteDescPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (popup.context != null && !((Activity) popup.context).isFinishing() && popup.isShowing()) {
                    popup.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
