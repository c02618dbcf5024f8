/*
 * Reads theme attributes of the given context, resolving references, and reports an unset
 * attribute as -1 or null.
 */
package zj.health.patient.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Theme attribute look-ups: the hospital's theme names its own images, map and titles through
 * attributes.
 */
public final class Utils {

    private Utils() {
    }

    /** The resource id the theme attribute refers to, or -1 when the theme does not set it. */
    public static int resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        // The true argument follows references, so an attribute that points at another attribute
        // still ends at its resource. A resourceId of 0 means a literal value rather than a
        // resource, which also gives -1.
        if (!context.getTheme().resolveAttribute(attr, value, true) || value.resourceId == 0) {
            return -1;
        }
        return value.resourceId;
    }

    /** The text the theme attribute holds, or null when the theme does not set it. */
    public static String getAttrString(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true) || value.string == null) {
            return null;
        }
        return value.string.toString();
    }
}
