/*
 * Keeps the submit screen's doctorId when the screen is recreated. saveInstanceState writes it
 * into the Bundle under a key prefixed with BASE_KEY, and restoreInstanceState reads it back,
 * doing nothing when there is no saved Bundle.
 */
package com.lanrelor.rubik.online.activity;

import android.os.Bundle;

final class QuestionSubmitActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.online.activity.QuestionSubmitActivity$$Icicle.";

    private QuestionSubmitActivity$$Icicle() { }

    public static void saveInstanceState(QuestionSubmitActivity target, Bundle outState) {
        outState.putInt(BASE_KEY + "doctorId", target.doctorId);
    }

    public static void restoreInstanceState(QuestionSubmitActivity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        target.doctorId = savedInstanceState.getInt(BASE_KEY + "doctorId");
    }
}
