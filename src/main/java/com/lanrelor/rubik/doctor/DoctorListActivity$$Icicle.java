/*
 * Saves DoctorListActivity's department id and name into a Bundle and restores them from it, so
 * the list reopens on the same department after recreation.
 */
package com.lanrelor.rubik.doctor;

import android.os.Bundle;

/**
 * Keeps the department across recreation, under keys prefixed with this class name.
 */
final class DoctorListActivity$$Icicle {
    /**
     * Every key carries the full class name, which keeps these entries apart from other keys in
     * the same Bundle.
     */
    private static final String BASE_KEY = "com.lanrelor.rubik.doctor.DoctorListActivity$$Icicle.";

    private DoctorListActivity$$Icicle() {
    }

    public static void saveInstanceState(DoctorListActivity target, Bundle state) {
        state.putLong(BASE_KEY + "class_id", target.classId);
        state.putString(BASE_KEY + "class_name", target.className);
    }

    public static void restoreInstanceState(DoctorListActivity target, Bundle state) {
        // A first launch has no saved Bundle, so the target keeps the values it already has.
        if (state == null) {
            return;
        }
        target.classId = state.getLong(BASE_KEY + "class_id");
        target.className = state.getString(BASE_KEY + "class_name");
    }
}
