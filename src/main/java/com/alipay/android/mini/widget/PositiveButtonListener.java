/*
 * Dialog click listener that runs its PayOption's action on the MiniPayActivity; DialogUtils
 * attaches it to the positive button, filled from the first option.
 */
package com.alipay.android.mini.widget;

import android.content.DialogInterface;

import com.alipay.android.mini.window.sdk.MiniPayActivity;
import com.alipay.android.mini.window.sdk.PayOption;

final class PositiveButtonListener implements DialogInterface.OnClickListener {
    final PayOption      option;
    final MiniPayActivity activity;

    PositiveButtonListener(MiniPayActivity activity, PayOption option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.performAction(this.option.action);
    }
}
