/*
 * Saves the activity's doctorModel into a Bundle under a key built from this class's name and
 * restores it from the same key; a null Bundle on restore leaves the field untouched, and a Bundle
 * without the key sets it to null.
 */
package com.lanrelor.rubik.online.activity;

import android.os.Bundle;

import com.lanrelor.rubik.online.model.OnlineDoctorListItemModel;

final class DoctorItemPagerActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.online.activity.DoctorItemPagerActivity$$Icicle.";

    private DoctorItemPagerActivity$$Icicle() { }

    public static void saveInstanceState(DoctorItemPagerActivity target, Bundle outState) {
        outState.putSerializable(BASE_KEY + "doctorModel", target.doctorModel);
    }

    public static void restoreInstanceState(DoctorItemPagerActivity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        target.doctorModel = (OnlineDoctorListItemModel) savedInstanceState.getSerializable(BASE_KEY + "doctorModel");
    }
}
