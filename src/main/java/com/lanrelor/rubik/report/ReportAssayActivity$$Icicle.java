/*
 * Keeps ReportAssayActivity's report across recreation as a Serializable under a BASE_KEY-prefixed
 * key. For this to work, PhysicalMircoAssayModel must be Serializable.
 */
package com.lanrelor.rubik.report;

import android.os.Bundle;

import com.lanrelor.rubik.report.model.PhysicalMircoAssayModel;

final class ReportAssayActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.report.ReportAssayActivity$$Icicle.";

    private ReportAssayActivity$$Icicle() { }

    public static void saveInstanceState(ReportAssayActivity target, Bundle outState) {
        outState.putSerializable(BASE_KEY + "report", target.report);
    }

    public static void restoreInstanceState(ReportAssayActivity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // The cast back to PhysicalMircoAssayModel gives null if the key is absent; a null bundle
        // leaves report untouched.
        target.report = (PhysicalMircoAssayModel) savedInstanceState.getSerializable(BASE_KEY + "report");
    }
}
