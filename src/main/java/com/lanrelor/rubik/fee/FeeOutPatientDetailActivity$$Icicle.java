/*
 * Keeps FeeOutPatientDetailActivity's report across recreation. The whole FeeOutPatientListModel
 * is stored in the Bundle as a Serializable and cast back on restore.
 */
package com.lanrelor.rubik.fee;

import android.os.Bundle;

import com.lanrelor.rubik.fee.model.FeeOutPatientListModel;

final class FeeOutPatientDetailActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.fee.FeeOutPatientDetailActivity$$Icicle.";

    private FeeOutPatientDetailActivity$$Icicle() { }

    public static void saveInstanceState(FeeOutPatientDetailActivity target, Bundle outState) {
        // This call only compiles because FeeOutPatientListModel is Serializable.
        outState.putSerializable(BASE_KEY + "report", target.report);
    }

    public static void restoreInstanceState(FeeOutPatientDetailActivity target, Bundle savedInstanceState) {
        // A first launch has no saved Bundle, so the report stays as the activity set it.
        if (savedInstanceState == null) {
            return;
        }
        target.report = (FeeOutPatientListModel) savedInstanceState.getSerializable(BASE_KEY + "report");
    }
}
