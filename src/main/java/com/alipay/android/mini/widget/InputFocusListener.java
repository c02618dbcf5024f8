/*
 * On focus change, forwards the event to the edit text, then marks the input active when it has
 * text, is enabled and gained focus, inactive when it has text otherwise, and empty when blank.
 */
package com.alipay.android.mini.widget;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
    final MiniLabelInput input;

    InputFocusListener(MiniLabelInput input) {
        this.input = input;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.input.editText.handleFocusChange(view, hasFocus);
        if (this.input.editText.getText().toString().length() > 0) {
            if (this.input.editText.isEnabled() && hasFocus) {
                MiniLabelInput.onInputActive(this.input);
            } else {
                this.input.editText.onInputInactive();
            }
        } else {
            this.input.onInputEmpty();
        }

    }
}
