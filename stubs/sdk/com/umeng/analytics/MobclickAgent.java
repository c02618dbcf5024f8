/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics), which no registry
 * serves, with only the members com.pelvofen.analytics.Analytics calls. The SDK sends page visits and events to Umeng's servers; here there is no such service,
 * so each call keeps and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    /** Sends the cached statistics. */
    public static void flush(Context context) {
    }

    /** With false, leaves the page timing of a FragmentActivity to its fragments. */
    public static void openActivityDurationTrack(boolean track) {
    }

    /** A page comes into view. */
    public static void onPageStart(String page) {
    }

    /** A page leaves the view. */
    public static void onPageEnd(String page) {
    }

    /** A screen resumes. */
    public static void onResume(Context context) {
    }

    /** A screen pauses. */
    public static void onPause(Context context) {
    }

    /** An event. */
    public static void onEvent(Context context, String event) {
    }
}
