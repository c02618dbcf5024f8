/*
 * Save stores classId as an int. Restore leaves the field alone when the bundle is null, and
 * getInt yields 0 when the key is missing from a non-null bundle.
 */
package com.lanrelor.rubik.article;

import android.os.Bundle;

/**
 * Keeps the list's category across recreation, under a key prefixed with this class name.
 */
final class ArticleMultiListFragment$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.article.ArticleMultiListFragment$$Icicle.";

    private ArticleMultiListFragment$$Icicle() {
    }

    public static void saveInstanceState(ArticleMultiListFragment target, Bundle state) {
        state.putInt(BASE_KEY + "class_id", target.classId);
    }

    public static void restoreInstanceState(ArticleMultiListFragment target, Bundle state) {
        if (state == null) {
            return;
        }
        target.classId = state.getInt(BASE_KEY + "class_id");
    }
}
