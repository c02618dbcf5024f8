/*
 * Saves FeeSearchFragment's int "type" into a Bundle and restores it, under a key prefixed with
 * this class's full name.
 */
package com.lanrelor.rubik.fee;

import android.os.Bundle;

final class FeeSearchFragment$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.fee.FeeSearchFragment$$Icicle.";

    private FeeSearchFragment$$Icicle() { }

    public static void saveInstanceState(FeeSearchFragment target, Bundle outState) {
        outState.putInt(BASE_KEY + "type", target.type);
    }

    public static void restoreInstanceState(FeeSearchFragment target, Bundle savedInstanceState) {
        // With no saved Bundle the current type is kept.
        if (savedInstanceState == null) {
            return;
        }
        // Bundle.getInt gives 0 if the key is absent, for example when the Bundle came from
        // elsewhere.
        target.type = savedInstanceState.getInt(BASE_KEY + "type");
    }
}
