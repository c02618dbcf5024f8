/*
 * Keeps ReportSearchFragment's type across recreation as an int under a BASE_KEY-prefixed key.
 */
package com.lanrelor.rubik.report;

import android.os.Bundle;

final class ReportSearchFragment$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.report.ReportSearchFragment$$Icicle.";

    private ReportSearchFragment$$Icicle() { }

    public static void saveInstanceState(ReportSearchFragment target, Bundle outState) {
        outState.putInt(BASE_KEY + "type", target.type);
    }

    public static void restoreInstanceState(ReportSearchFragment target, Bundle savedInstanceState) {
        // No bundle leaves type as it is; a bundle without the key sets type to 0.
        if (savedInstanceState == null) {
            return;
        }
        target.type = savedInstanceState.getInt(BASE_KEY + "type");
    }
}
