/*
 * Mutable holder of an EditText and a length, with no logic of its own.
 */
package com.alipay.android.mini.widget;

import android.widget.EditText;

/**
 * What a GroupingTextWatcher formats by: the field and the length from which its digits are
 * grouped.
 */
class ViewStateHelper {
    int minFormatLength;
    EditText editText;
}
