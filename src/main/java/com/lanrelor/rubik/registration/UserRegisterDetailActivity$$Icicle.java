/*
 * Saves UserRegisterDetailActivity's type and registerId as ints under BASE_KEY-prefixed keys, and
 * copies them back into the same fields on restore.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;

final class UserRegisterDetailActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.registration.UserRegisterDetailActivity$$Icicle.";

    private UserRegisterDetailActivity$$Icicle() { }

    public static void saveInstanceState(UserRegisterDetailActivity target, Bundle outState) {
        outState.putInt(BASE_KEY + "type", target.type);
        outState.putInt(BASE_KEY + "registerId", target.registerId);
    }

    public static void restoreInstanceState(UserRegisterDetailActivity target, Bundle savedInstanceState) {
        // This returns before any field is touched; a bundle lacking either key sets that field to
        // 0.
        if (savedInstanceState == null) {
            return;
        }
        target.type = savedInstanceState.getInt(BASE_KEY + "type");
        target.registerId = savedInstanceState.getInt(BASE_KEY + "registerId");
    }
}
