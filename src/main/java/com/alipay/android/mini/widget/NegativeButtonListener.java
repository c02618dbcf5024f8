/*
 * Dialog click listener that runs its PayOption's action on the MiniPayActivity; DialogUtils
 * attaches it to the negative button, filled from the second option.
 */
package com.alipay.android.mini.widget;

import android.content.DialogInterface;

import com.alipay.android.mini.window.sdk.MiniPayActivity;
import com.alipay.android.mini.window.sdk.PayOption;

final class NegativeButtonListener implements DialogInterface.OnClickListener {
    final MiniPayActivity activity;
    final PayOption      option;

    NegativeButtonListener(MiniPayActivity activity, PayOption option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.performAction(this.option.action);
    }
}
