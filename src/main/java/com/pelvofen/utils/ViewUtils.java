/*
 * Switches a view between visible and hidden, using either GONE or INVISIBLE.
 */
package com.pelvofen.utils;

import android.view.View;

/**
 * View helpers.
 */
public final class ViewUtils {

    public static void setGone(View view, boolean gone) {
        // GONE takes the view out of layout, while INVISIBLE below keeps its space. Passing false
        // always gives VISIBLE.
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static void setInvisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }
}
