/*
 * Saves and restores PossibleListAcvity's symptomList as a parcelable list in its state Bundle
 * under a BASE_KEY-prefixed key; restore does nothing on a first start, when the Bundle is null.
 */
package com.lanrelor.rubik.symptom;

import android.os.Bundle;

final class PossibleListAcvity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.symptom.PossibleListAcvity$$Icicle.";

    private PossibleListAcvity$$Icicle() { }

    public static void saveInstanceState(PossibleListAcvity target, Bundle outState) {
        outState.putParcelableArrayList(BASE_KEY + "symptomList", target.symptomList);
    }

    public static void restoreInstanceState(PossibleListAcvity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        target.symptomList = savedInstanceState.getParcelableArrayList(BASE_KEY + "symptomList");
    }
}
