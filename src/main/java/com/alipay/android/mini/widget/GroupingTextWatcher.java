/*
 * Regroups an edit text's characters as the user types, with spaces after the third and seventh
 * non-space characters. beforeTextChanged records the old space count, onTextChanged copies the
 * new text and decides whether to regroup, and afterTextChanged strips the spaces, reinserts them,
 * writes the text back and moves the cursor past any newly added spaces.
 */
package com.alipay.android.mini.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class GroupingTextWatcher implements TextWatcher {
    int previousLength;
    int currentLength;
    boolean reformatPending;
    int cursorPosition;
    /**
     * Spaces before the edit; afterTextChanged compares this with its inserted count to shift the
     * cursor.
     */
    int previousSpaceCount;
    private char[]      groupedChars;
    /**
     * Cleared in beforeTextChanged, filled with the new text in onTextChanged, then rewritten in
     * place into grouped form.
     */
    private StringBuffer digits;

    final ViewStateHelper owner;

    GroupingTextWatcher(ViewStateHelper owner) {
        this.owner = owner;
        this.previousLength = 0;
        this.currentLength = 0;
        this.reformatPending = false;
        this.cursorPosition = 0;
        this.digits = new StringBuffer();
        this.previousSpaceCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        this.previousLength = text.length();
        if (this.digits.length() > 0) {
            this.digits.delete(0, this.digits.length());
        }

        this.previousSpaceCount = 0;

        for (int index = 0; index < text.length(); ++index) {
            if (text.charAt(index) == ' ') {
                ++this.previousSpaceCount;
            }
        }

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        this.currentLength = text.length();
        this.digits.append(text.toString());
        // Regroups only when the length changed and is at least owner.minFormatLength. While a
        // regroup is pending, another call clears the flag instead, so a nested pass caused by
        // writing the text back does nothing.
        if (this.currentLength != this.previousLength && this.currentLength > this.owner.minFormatLength - 1 && !this.reformatPending) {
            this.reformatPending = true;
        } else {
            this.reformatPending = false;
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.reformatPending) {
            this.cursorPosition = this.owner.editText.getSelectionEnd();

            int index = 0;
            while (index < this.digits.length()) {
                if (this.digits.charAt(index) == ' ') {
                    this.digits.deleteCharAt(index);
                } else {
                    ++index;
                }
            }

            int insertedSpaces = 0;

            // Group the text as 3-4-4 by inserting separators at positions 3 and 8
            for (index = 0; index < this.digits.length(); ++index) {
                if (index == 3 || index == 8) {
                    this.digits.insert(index, ' ');
                    ++insertedSpaces;
                }
            }

            // Example: "138 1234" plus a typed 5 becomes "138 1234 5"; two spaces now against one
            // before, so a cursor at 9 moves to 10.
            if (insertedSpaces > this.previousSpaceCount) {
                this.cursorPosition += insertedSpaces - this.previousSpaceCount;
            }

            this.groupedChars = new char[this.digits.length()];
            this.digits.getChars(0, this.digits.length(), this.groupedChars, 0);
            String formatted = this.digits.toString();
            if (this.cursorPosition > formatted.length()) {
                this.cursorPosition = formatted.length();
            } else if (this.cursorPosition < 0) {
                this.cursorPosition = 0;
            }

            this.owner.editText.setText(formatted);
            Editable text = this.owner.editText.getText();

            try {
                Selection.setSelection(text, this.cursorPosition);
            } catch (Throwable ignored) {
            }

            this.reformatPending = false;
        }

    }
}
