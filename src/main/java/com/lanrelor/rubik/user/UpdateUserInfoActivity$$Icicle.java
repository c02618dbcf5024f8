/*
 * Copies the activity's fromSource value into a state Bundle under a key prefixed with this
 * class's name, and reads it back later. Restoring does nothing when the Bundle is null.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;

final class UpdateUserInfoActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.user.UpdateUserInfoActivity$$Icicle.";

    private UpdateUserInfoActivity$$Icicle() {
    }

    public static void saveInstanceState(UpdateUserInfoActivity target, Bundle state) {
        state.putInt(BASE_KEY + "from", target.fromSource);
    }

    public static void restoreInstanceState(UpdateUserInfoActivity target, Bundle state) {
        if (state == null) {
            return;
        }
        target.fromSource = state.getInt(BASE_KEY + "from");
    }
}
