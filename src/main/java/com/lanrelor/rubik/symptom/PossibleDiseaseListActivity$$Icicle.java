/*
 * Saves and restores the symptom and option id strings of PossibleDiseaseListActivity in its state
 * Bundle, under keys prefixed with BASE_KEY so that they do not clash with other entries; the
 * activity's fields are read and written directly, so they cannot be private.
 */
package com.lanrelor.rubik.symptom;

import android.os.Bundle;

final class PossibleDiseaseListActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.symptom.PossibleDiseaseListActivity$$Icicle.";

    private PossibleDiseaseListActivity$$Icicle() { }

    public static void saveInstanceState(PossibleDiseaseListActivity target, Bundle outState) {
        outState.putString(BASE_KEY + "symptomIds", target.symptomIds);
        outState.putString(BASE_KEY + "optionIds", target.optionIds);
    }

    public static void restoreInstanceState(PossibleDiseaseListActivity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        target.symptomIds = savedInstanceState.getString(BASE_KEY + "symptomIds");
        target.optionIds = savedInstanceState.getString(BASE_KEY + "optionIds");
    }
}
