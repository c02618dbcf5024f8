/*
 * Clears the MiniLabelInput's edit text when the clear control fires, then tells the input it is
 * now empty.
 */
package com.alipay.android.mini.widget;

class ClearInputListener implements CustomEditText.OnClearListener {
    final MiniLabelInput input;

    ClearInputListener(MiniLabelInput input) {
        this.input = input;
    }

    @Override
    public final void onClear() {
        this.input.editText.setText(null);
        this.input.onInputEmpty();
    }
}
