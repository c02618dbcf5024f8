/*
 * Saves and restores ReportImagesActivity's urls array, its current position and its title through
 * a Bundle. Each value goes under BASE_KEY plus the field name.
 */
package com.lanrelor.rubik.report;

import android.os.Bundle;

final class ReportImagesActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.report.ReportImagesActivity$$Icicle.";

    private ReportImagesActivity$$Icicle() { }

    public static void saveInstanceState(ReportImagesActivity target, Bundle outState) {
        outState.putStringArray(BASE_KEY + "urls", target.urls);
        outState.putInt(BASE_KEY + "position", target.position);
        outState.putString(BASE_KEY + "title", target.title);
    }

    public static void restoreInstanceState(ReportImagesActivity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        target.urls = savedInstanceState.getStringArray(BASE_KEY + "urls");
        // Missing keys yield null urls, position 0 and null title; a null bundle changes none of
        // the fields.
        target.position = savedInstanceState.getInt(BASE_KEY + "position");
        target.title = savedInstanceState.getString(BASE_KEY + "title");
    }
}
