/*
 * Saves HospitaliZationListFragment's patient name and code into a Bundle and restores them from
 * it. The keys are prefixed with this class's full name, so the fragment keeps its patient after
 * recreation.
 */
package com.lanrelor.rubik.fee;

import android.os.Bundle;

final class HospitaliZationListFragment$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.fee.HospitaliZationListFragment$$Icicle.";

    private HospitaliZationListFragment$$Icicle() { }

    public static void saveInstanceState(HospitaliZationListFragment target, Bundle outState) {
        outState.putString(BASE_KEY + "patientName", target.patientName);
        outState.putString(BASE_KEY + "patientCode", target.patientCode);
    }

    public static void restoreInstanceState(HospitaliZationListFragment target, Bundle savedInstanceState) {
        // Without saved state, as on a first creation, the fragment's fields are left untouched.
        if (savedInstanceState == null) {
            return;
        }
        target.patientName = savedInstanceState.getString(BASE_KEY + "patientName");
        target.patientCode = savedInstanceState.getString(BASE_KEY + "patientCode");
    }
}
