/*
 * Clears the picker's autoFast and autoSlow flags when a press ends, leaving the direction flags
 * as they are. It always returns false, so the view still handles the touch, including clicks and
 * long presses.
 */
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
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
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
