/*
 * Writes the image viewer's urls, position and title into a Bundle under keys prefixed with this
 * class name and reads them back; count is not stored, because the activity recomputes it.
 */
package zj.health.patient.activitys;

import android.os.Bundle;

final class ImagesActivity$$Icicle {
    private static final String BASE_KEY = "zj.health.patient.activitys.ImagesActivity$$Icicle.";

    private ImagesActivity$$Icicle() { }

    public static void saveInstanceState(ImagesActivity target, Bundle outState) {
        outState.putStringArray(BASE_KEY + "mUrls", target.urls);
        outState.putInt(BASE_KEY + "position", target.position);
        outState.putString(BASE_KEY + "title", target.title);
    }

    public static void restoreInstanceState(ImagesActivity target, Bundle savedInstanceState) {
        // A null bundle leaves the target's fields untouched.
        if (savedInstanceState == null) {
            return;
        }
        target.urls = savedInstanceState.getStringArray(BASE_KEY + "mUrls");
        target.position = savedInstanceState.getInt(BASE_KEY + "position");
        target.title = savedInstanceState.getString(BASE_KEY + "title");
    }
}
