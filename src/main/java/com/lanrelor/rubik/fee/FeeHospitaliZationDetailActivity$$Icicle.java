/*
 * Keeps FeeHospitaliZationDetailActivity's report across recreation. The whole report is stored in
 * the Bundle as a Serializable and cast back on restore.
 */
package com.lanrelor.rubik.fee;

import android.os.Bundle;

import com.lanrelor.rubik.fee.model.HospitaliZationListModel;

final class FeeHospitaliZationDetailActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.fee.FeeHospitaliZationDetailActivity$$Icicle.";

    private FeeHospitaliZationDetailActivity$$Icicle() { }

    public static void saveInstanceState(FeeHospitaliZationDetailActivity target, Bundle outState) {
        // This call only compiles because HospitaliZationListModel is Serializable; the whole
        // object goes into the Bundle.
        outState.putSerializable(BASE_KEY + "report", target.report);
    }

    public static void restoreInstanceState(FeeHospitaliZationDetailActivity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // The cast matches the type that saveInstanceState stored under this same key.
        target.report = (HospitaliZationListModel) savedInstanceState.getSerializable(BASE_KEY + "report");
    }
}
