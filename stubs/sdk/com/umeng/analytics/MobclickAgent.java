/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics), which no registry
 * serves, with only the members com.pelvofen.analytics.Analytics calls, under the SDK's obfuscated
 * names. The SDK sends page visits and events to Umeng's servers; here there is no such service,
 * so each call keeps and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    /** Sends the cached statistics (flush). */
    public static void c(Context context) {
    }

    /** Leaves the page timing of a FragmentActivity to its fragments (openActivityDurationTrack(false)). */
    public static void a() {
    }

    /** A page comes into view (onPageStart). */
    public static void a(String page) {
    }

    /** A page leaves the view (onPageEnd). */
    public static void b(String page) {
    }

    /** A screen resumes (onResume). */
    public static void b(Context context) {
    }

    /** A screen pauses (onPause). */
    public static void a(Context context) {
    }

    /** An event (onEvent). */
    public static void a(Context context, String event) {
    }
}
