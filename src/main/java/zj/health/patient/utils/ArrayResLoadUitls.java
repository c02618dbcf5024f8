/*
 * Zips three array resources of types, texts and drawables into a list of Item rows by index, for
 * a menu adapter to show.
 */
package zj.health.patient.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import java.util.ArrayList;

/**
 * Makes the rows of a menu from array resources of the same length.
 */
public final class ArrayResLoadUitls {

    /** One row of a menu. */
    public static final class Item {

        public final int type;

        public final String text;

        public final int image;

        Item(int type, String text, int image) {
            this.type = type;
            this.text = text;
            this.image = image;
        }
    }

    /** The rows (Items) of an integer-array of types, a string-array of texts and an array of drawables. */
    public static ArrayList load(Context context, int typesId, int textsId, int imagesId) {
        Resources resources = context.getResources();
        int[] types = resources.getIntArray(typesId);
        String[] texts = resources.getStringArray(textsId);
        TypedArray images = resources.obtainTypedArray(imagesId);
        ArrayList<Item> items = new ArrayList<Item>();
        // The texts array sets the count. For example, 4 texts need at least 4 types, or types[i]
        // throws ArrayIndexOutOfBoundsException. An entry that is not a resource yields image id
        // 0.
        for (int i = 0; i < texts.length; i++) {
            items.add(new Item(types[i], texts[i], images.getResourceId(i, 0)));
        }
        // TypedArray is pooled and must be recycled after the last read; the ids already copied
        // into the items remain valid.
        images.recycle();
        return items;
    }
}
