/*
 * After each edit, sets the MiniLabelInput's state from its content, reading focus from
 * isFocused(): non-empty text in an enabled, focused field is active, other non-empty text is
 * inactive, and blank text calls onInputEmpty.
 */
package com.alipay.android.mini.widget;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final MiniLabelInput input;

    InputTextWatcher(MiniLabelInput input) {
        this.input = input;
    }

    /**
     * Both earlier callbacks do nothing; state is decided only once the edit is complete.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.input.editText.getText().toString().length() > 0) {
            if (this.input.editText.isEnabled() && this.input.editText.isFocused()) {
                MiniLabelInput.onInputActive(this.input);
            } else {
                this.input.editText.onInputInactive();
            }
        } else {
            this.input.onInputEmpty();
        }

    }
}
