/*
 * Shows a short toast from either a string resource or a text, both with Toast.LENGTH_SHORT.
 */
package zj.health.patient.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public final class Toaster {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
