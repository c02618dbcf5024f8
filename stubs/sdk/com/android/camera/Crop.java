/*
 * Stand-in for the crop library's builder com.android.camera.Crop (android-crop), which no
 * registry serves, with the members QuestionSubmitActivity calls. It does the library's work
 * without the library's drag-to-frame screen: start(Activity) opens CropImageActivity for result
 * code 10, which cuts the picture around its centre to the asked shape and writes it to the
 * output Uri.
 */
package com.android.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Crop {

    /** The request code the crop's answer comes back with. */
    public static final int REQUEST_CROP = 10;

    private final Intent intent = new Intent();

    public Crop(Uri source) {
        intent.setData(source);
    }

    /** Where the cropped picture is written. */
    public Crop output(Uri output) {
        intent.putExtra("output", output);
        return this;
    }

    /** A square picture. */
    public Crop asSquare() {
        intent.putExtra("aspect_x", 1).putExtra("aspect_y", 1);
        return this;
    }

    /** Opens the crop screen. */
    public void start(Activity activity) {
        intent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
