package com.alipay.android.mini.widget;

import android.view.MotionEvent;
import android.view.View;

class PickerTouchListener implements View.OnTouchListener {
    final YearMonthPicker picker;

    PickerTouchListener(YearMonthPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Stop repeating once the press is released or cancelled
        if (event.getAction() == 1 || event.getAction() == 3) {
            if (this.picker.autoFast) {
                this.picker.autoFast = false;
            }

            if (this.picker.autoSlow) {
                this.picker.autoSlow = false;
            }
        }

        return false;
    }
}
