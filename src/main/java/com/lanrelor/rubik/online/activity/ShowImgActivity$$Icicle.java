/*
 * Carries the picture screen's imageUrl across recreation, stored as a string under BASE_KEY plus
 * the field name.
 */
package com.lanrelor.rubik.online.activity;

import android.os.Bundle;

final class ShowImgActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.online.activity.ShowImgActivity$$Icicle.";

    private ShowImgActivity$$Icicle() { }

    public static void saveInstanceState(ShowImgActivity target, Bundle outState) {
        outState.putString(BASE_KEY + "imageUrl", target.imageUrl);
    }

    public static void restoreInstanceState(ShowImgActivity target, Bundle savedInstanceState) {
        // With no saved state, imageUrl keeps whatever the screen set; a key missing from the
        // Bundle gives null from getString.
        if (savedInstanceState == null) {
            return;
        }
        target.imageUrl = savedInstanceState.getString(BASE_KEY + "imageUrl");
    }
}
