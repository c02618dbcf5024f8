/*
 * Saves the registration screen's doctorName, doctorPosition and deptName into a Bundle under keys
 * prefixed with BASE_KEY, and restores them after recreation. A null field is stored as null and
 * comes back null.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;

final class RegisterActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.registration.RegisterActivity$$Icicle.";

    private RegisterActivity$$Icicle() { }

    public static void saveInstanceState(RegisterActivity target, Bundle outState) {
        outState.putString(BASE_KEY + "doctorName", target.doctorName);
        outState.putString(BASE_KEY + "doctorPosition", target.doctorPosition);
        outState.putString(BASE_KEY + "deptName", target.deptName);
    }

    public static void restoreInstanceState(RegisterActivity target, Bundle savedInstanceState) {
        // No Bundle means a first start, so the fields keep the values the screen already set.
        if (savedInstanceState == null) {
            return;
        }
        target.doctorName = savedInstanceState.getString(BASE_KEY + "doctorName");
        target.doctorPosition = savedInstanceState.getString(BASE_KEY + "doctorPosition");
        target.deptName = savedInstanceState.getString(BASE_KEY + "deptName");
    }
}
