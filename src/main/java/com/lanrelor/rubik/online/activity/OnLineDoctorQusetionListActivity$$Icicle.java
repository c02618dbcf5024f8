/*
 * Saves the activity's doctorItem into a Bundle under a key built from this class's name and
 * restores it from that key; a null Bundle on restore leaves the field untouched, and a Bundle
 * lacking the key sets it to null.
 */
package com.lanrelor.rubik.online.activity;

import android.os.Bundle;

import com.lanrelor.rubik.online.model.OnlineDoctorListItemModel;

final class OnLineDoctorQusetionListActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.online.activity.OnLineDoctorQusetionListActivity$$Icicle.";

    private OnLineDoctorQusetionListActivity$$Icicle() { }

    public static void saveInstanceState(OnLineDoctorQusetionListActivity target, Bundle outState) {
        outState.putSerializable(BASE_KEY + "doctorItem", target.doctorItem);
    }

    public static void restoreInstanceState(OnLineDoctorQusetionListActivity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        target.doctorItem = (OnlineDoctorListItemModel) savedInstanceState.getSerializable(BASE_KEY + "doctorItem");
    }
}
