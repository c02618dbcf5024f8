/*
 * Carries the day list screen's deptCode and deptName across recreation as strings under BASE_KEY
 * plus the field name.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;

final class RegisterDayListActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.registration.RegisterDayListActivity$$Icicle.";

    private RegisterDayListActivity$$Icicle() { }

    public static void saveInstanceState(RegisterDayListActivity target, Bundle outState) {
        outState.putString(BASE_KEY + "deptCode", target.deptCode);
        outState.putString(BASE_KEY + "deptName", target.deptName);
    }

    public static void restoreInstanceState(RegisterDayListActivity target, Bundle savedInstanceState) {
        // On a first start there is nothing to restore, and a key absent from the Bundle gives
        // null.
        if (savedInstanceState == null) {
            return;
        }
        target.deptCode = savedInstanceState.getString(BASE_KEY + "deptCode");
        target.deptName = savedInstanceState.getString(BASE_KEY + "deptName");
    }
}
