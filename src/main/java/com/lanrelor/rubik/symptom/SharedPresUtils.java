/*
 * Wraps one private preferences file named symptom; each getter supplies the default used until
 * its setter runs, and each setter writes asynchronously with apply.
 */
package com.lanrelor.rubik.symptom;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the symptom check keeps between uses: whether its tips were shown, the sex and age it asks
 * for, and whether the chosen symptoms are to be cleared (a new check began).
 */
public final class SharedPresUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("symptom", Context.MODE_PRIVATE);
    }

    public static boolean isShowTips(Context context) {
        // Defaults to true, so the tips are shown until setTipsShown has been called once.
        return prefs(context).getBoolean("show_tips", true);
    }

    public static void setTipsShown(Context context) {
        prefs(context).edit().putBoolean("show_tips", false).apply();
    }

    public static boolean isMale(Context context) {
        // Male is assumed until setMale is called.
        return prefs(context).getBoolean("male", true);
    }

    public static void setMale(Context context, boolean male) {
        prefs(context).edit().putBoolean("male", male).apply();
    }

    public static String getAge(Context context) {
        // The age is kept as text and defaults to "30".
        return prefs(context).getString("age", "30");
    }

    public static void setAge(Context context, String age) {
        prefs(context).edit().putString("age", age).apply();
    }

    public static boolean needsClear(Context context) {
        // False until set; SymptomCheckActivity sets it to true on each fresh start.
        return prefs(context).getBoolean("needs_clear", false);
    }

    public static void setNeedsClear(Context context, boolean clear) {
        prefs(context).edit().putBoolean("needs_clear", clear).apply();
    }
}
