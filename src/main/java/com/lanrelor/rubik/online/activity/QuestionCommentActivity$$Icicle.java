/*
 * Saves the comment screen's paramId and type into a Bundle and reads them back after the screen
 * is recreated. Both keys start with BASE_KEY, so they can share a Bundle with other entries
 * without clashing.
 */
package com.lanrelor.rubik.online.activity;

import android.os.Bundle;

final class QuestionCommentActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.online.activity.QuestionCommentActivity$$Icicle.";

    private QuestionCommentActivity$$Icicle() { }

    public static void saveInstanceState(QuestionCommentActivity target, Bundle outState) {
        outState.putInt(BASE_KEY + "paramId", target.paramId);
        outState.putInt(BASE_KEY + "type", target.type);
    }

    public static void restoreInstanceState(QuestionCommentActivity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // getInt gives 0 for a key the Bundle lacks.
        target.paramId = savedInstanceState.getInt(BASE_KEY + "paramId");
        target.type = savedInstanceState.getInt(BASE_KEY + "type");
    }
}
