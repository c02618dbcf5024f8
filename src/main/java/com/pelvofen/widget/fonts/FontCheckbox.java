/*
 * Adds nothing to CheckBox; it only passes the context and attributes from the layout to the
 * platform constructor.
 */
package com.pelvofen.widget.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The check box of the app's forms. The app ships no font files, so it draws in the theme's font.
 */
public class FontCheckbox extends CheckBox {

    public FontCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
