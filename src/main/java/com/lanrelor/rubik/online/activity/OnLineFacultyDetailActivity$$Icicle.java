/*
 * Saves the activity's faculty into a Bundle under a key built from this class's name and restores
 * it from that key; a null Bundle on restore leaves the field untouched, and a Bundle lacking the
 * key sets it to null.
 */
package com.lanrelor.rubik.online.activity;

import android.os.Bundle;

import com.lanrelor.rubik.online.model.OnlineFacultyListItemModel;

final class OnLineFacultyDetailActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.online.activity.OnLineFacultyDetailActivity$$Icicle.";

    private OnLineFacultyDetailActivity$$Icicle() { }

    public static void saveInstanceState(OnLineFacultyDetailActivity target, Bundle outState) {
        outState.putSerializable(BASE_KEY + "faculty", target.faculty);
    }

    public static void restoreInstanceState(OnLineFacultyDetailActivity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        target.faculty = (OnlineFacultyListItemModel) savedInstanceState.getSerializable(BASE_KEY + "faculty");
    }
}
