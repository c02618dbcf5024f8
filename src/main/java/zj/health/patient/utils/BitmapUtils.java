/*
 * Pairs decoding a drawable resource into a caller-owned BitmapDrawable with freeing its bitmap
 * again. Whoever calls decodeDrawable holds that bitmap until it passes the drawable to recycle.
 */
package zj.health.patient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Large images the screens decode themselves and free as soon as they are no longer shown.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** Decodes a drawable resource into a BitmapDrawable; null when it cannot be decoded. */
    public static BitmapDrawable decodeDrawable(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    /** Frees the drawable's bitmap; a null drawable or an already freed bitmap is left alone. */
    public static void recycle(BitmapDrawable drawable) {
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = drawable.getBitmap();
        // The isRecycled check makes a second recycle of the same drawable do nothing. Once
        // recycled, the drawable must not be drawn again.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
