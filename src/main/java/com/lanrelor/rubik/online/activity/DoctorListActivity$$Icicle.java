/*
 * Saves facultyId into a Bundle under a class-named key and reads it back; a null Bundle leaves
 * the field as it is, and a missing key gives 0.
 */
package com.lanrelor.rubik.online.activity;

import android.os.Bundle;

final class DoctorListActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.online.activity.DoctorListActivity$$Icicle.";

    private DoctorListActivity$$Icicle() { }

    public static void saveInstanceState(DoctorListActivity target, Bundle outState) {
        outState.putLong(BASE_KEY + "facultyId", target.facultyId);
    }

    public static void restoreInstanceState(DoctorListActivity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        target.facultyId = savedInstanceState.getLong(BASE_KEY + "facultyId");
    }
}
