/*
 * Carries SequenceMainFragment's sequenceType through a Bundle as an int, under BASE_KEY plus the
 * field name.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;

final class SequenceMainFragment$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.registration.SequenceMainFragment$$Icicle.";

    private SequenceMainFragment$$Icicle() { }

    public static void saveInstanceState(SequenceMainFragment target, Bundle outState) {
        outState.putInt(BASE_KEY + "sequenceType", target.sequenceType);
    }

    public static void restoreInstanceState(SequenceMainFragment target, Bundle savedInstanceState) {
        // With no bundle the field is left as it is; a bundle without the key makes getInt give 0.
        if (savedInstanceState == null) {
            return;
        }
        target.sequenceType = savedInstanceState.getInt(BASE_KEY + "sequenceType");
    }
}
