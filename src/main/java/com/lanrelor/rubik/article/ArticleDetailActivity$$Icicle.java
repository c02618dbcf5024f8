/*
 * Static helpers that the activity calls from its state callbacks. Save writes listItem as a
 * Parcelable; restore reads it back and does nothing when the bundle is null, as on a first
 * creation.
 */
package com.lanrelor.rubik.article;

import android.os.Bundle;

/**
 * Keeps the shown article's list item across recreation, under a key prefixed with this class name.
 */
final class ArticleDetailActivity$$Icicle {
    private static final String BASE_KEY = "com.lanrelor.rubik.article.ArticleDetailActivity$$Icicle.";

    private ArticleDetailActivity$$Icicle() {
    }

    public static void saveInstanceState(ArticleDetailActivity target, Bundle state) {
        state.putParcelable(BASE_KEY + "list_item", target.listItem);
    }

    public static void restoreInstanceState(ArticleDetailActivity target, Bundle state) {
        if (state == null) {
            return;
        }
        target.listItem = state.getParcelable(BASE_KEY + "list_item");
    }
}
