package com.alipay.android.mini.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes only the back key, so it cannot close the dialog. Other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
