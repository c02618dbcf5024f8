/*
 * On a long press, sets the YearMonthPicker's auto-repeat direction and speed flags as fixed at
 * construction, then posts a PickerUpdater to the picker's handler.
 */
package com.alipay.android.mini.widget;

import android.view.View;

class PickerLongClickListener implements View.OnLongClickListener {
    final boolean increment;
    final boolean fast;
    final YearMonthPicker picker;

    PickerLongClickListener(YearMonthPicker picker, boolean increment, boolean fast) {
        this.picker = picker;
        this.increment = increment;
        this.fast = fast;
    }

    @Override
    public boolean onLongClick(View view) {
        this.picker.autoIncrement = this.increment;
        this.picker.autoDecrement = !this.increment;
        this.picker.autoFast = this.fast;
        this.picker.autoSlow = !this.fast;
        this.picker.handler.post(new PickerUpdater(this.picker));
        // Reports the long press as not consumed; PickerTouchListener clears the speed flags when
        // the press ends.
        return false;
    }
}
