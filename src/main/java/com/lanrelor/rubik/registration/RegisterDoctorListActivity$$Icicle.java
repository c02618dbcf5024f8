/*
 * Saves the deptCode, deptName and week strings of a RegisterDoctorListActivity into a Bundle and
 * reads them back. Each value goes under BASE_KEY plus the field name, and save and restore must
 * build the same key strings. A key missing from the bundle comes back as null for that field.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;

final class RegisterDoctorListActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.registration.RegisterDoctorListActivity$$Icicle.";

    private RegisterDoctorListActivity$$Icicle() { }

    public static void saveInstanceState(RegisterDoctorListActivity target, Bundle outState) {
        outState.putString(BASE_KEY + "deptCode", target.deptCode);
        outState.putString(BASE_KEY + "deptName", target.deptName);
        outState.putString(BASE_KEY + "week", target.week);
    }

    public static void restoreInstanceState(RegisterDoctorListActivity target, Bundle savedInstanceState) {
        // A null bundle means nothing was saved, so the three fields keep whatever values they
        // already hold.
        if (savedInstanceState == null) {
            return;
        }
        target.deptCode = savedInstanceState.getString(BASE_KEY + "deptCode");
        target.deptName = savedInstanceState.getString(BASE_KEY + "deptName");
        target.week = savedInstanceState.getString(BASE_KEY + "week");
    }
}
