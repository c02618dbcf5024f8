package com.pelvofen.utils;

import android.content.Intent;

/**
 * Puts the extras of an intent that ActivityUtils starts.
 */
public interface ActivityUtils$OnIntentPutListener {
    void put(Intent intent);
}
