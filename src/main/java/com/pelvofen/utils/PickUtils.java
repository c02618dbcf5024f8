/*
 * Starts the system picker for a gallery image and turns the Uri that comes back into a file path.
 */
package com.pelvofen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Picks a picture from the gallery.
 */
public final class PickUtils {

    /** The request code the gallery's answer comes back with. */
    public static final int PICK_PHOTO = 5;

    public static void pickPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The answer comes back in the caller's onActivityResult with requestCode PICK_PHOTO.
        activity.startActivityForResult(intent, PICK_PHOTO);
    }

    /** The file path of a picked picture: a file Uri's path, or the media store's record of it. */
    public static String getPath(Context context, Uri uri) {
        // A file Uri already carries the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the content resolver for the DATA column of that one record.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null, as does a null cursor above; the cursor is closed on
            // every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
