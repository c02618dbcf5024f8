/*
 * Starts an activity with CLEAR_TOP and SINGLE_TOP, and lets the caller add extras through a
 * callback before the intent is sent.
 */
package com.pelvofen.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a screen, going back to it when it is already open below (it then gets onNewIntent).
 */
public final class ActivityUtils {

    /** The listener, when given, puts the extras on the intent. */
    public static void start(Activity activity, Class target, OnIntentPutListener listener) {
        Intent intent = new Intent(activity, target);
        // CLEAR_TOP finishes every activity above an existing instance of the target. SINGLE_TOP
        // then hands that instance the intent instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (listener != null) {
            // The extras are added before startActivity, so they reach either a new instance or
            // the existing one's onNewIntent.
            listener.put(intent);
        }
        activity.startActivity(intent);
    }

    /**
     * Puts the extras of an intent that ActivityUtils starts.
     */
    public interface OnIntentPutListener {
        void put(Intent intent);
    }
}
