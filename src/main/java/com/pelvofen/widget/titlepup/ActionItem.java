/*
 * A plain holder whose public title and icon fields the caller fills after construction.
 */
package com.pelvofen.widget.titlepup;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One row of a TitlePopup: its text and an optional icon shown left of it.
 */
public class ActionItem {

    public CharSequence title;
    public Drawable icon;

    public ActionItem(Context context) {
    }
}
