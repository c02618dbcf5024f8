/*
 * Reads the screen size in pixels from the context's display metrics.
 */
package com.pelvofen.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size.
 */
public final class Utils {

    /**
     * Private so that the class, which has only static methods, is never instantiated.
     */
    private Utils() {
    }

    /** The screen's width in px. */
    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /** The screen's height in px. */
    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        // Both sizes come from the same DisplayMetrics object of the context's resources.
        return context.getResources().getDisplayMetrics();
    }
}
