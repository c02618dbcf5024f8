/*
 * Saves LoginActivity's fromSource int in its state Bundle under a BASE_KEY-prefixed key and reads
 * it back; a missing key reads as 0, and a null Bundle leaves the field as it was.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;

final class LoginActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.user.LoginActivity$$Icicle.";

    private LoginActivity$$Icicle() { }

    public static void saveInstanceState(LoginActivity target, Bundle outState) {
        outState.putInt(BASE_KEY + "fromSource", target.fromSource);
    }

    public static void restoreInstanceState(LoginActivity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        target.fromSource = savedInstanceState.getInt(BASE_KEY + "fromSource");
    }
}
