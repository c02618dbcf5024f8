/*
 * Holds the hospital's map place in static fields shared process-wide and opens the two map
 * screens, each with a HospitalLocationModel in the Intent under "model". init fills the fields
 * and release resets them; address is set by neither, and both ignore their Context.
 */
package com.lanrelor.rubik.location.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.rubik.location.HospitalLocationActivity;
import com.lanrelor.rubik.location.HospitalperiheryActivity;
import com.lanrelor.rubik.location.model.HospitalLocationModel;

/**
 * The hospital's place on the map, which the app sets from its resources when it starts, and the
 * starters of the two map screens.
 */
public final class BaiduMapInit {

    public static double latitude;
    public static double longitude;
    public static String name;
    public static String address;
    public static String city;
    /** The title whose map popup is drawn in the header colour: the hospital's. */
    public static String highlightTitle;

    public static void init(Context context, String latitude, String longitude, String city, String name) {
        // A non-numeric coordinate throws NumberFormatException and a null one
        // NullPointerException; if only longitude fails, latitude is already set.
        BaiduMapInit.latitude = Double.parseDouble(latitude);
        BaiduMapInit.longitude = Double.parseDouble(longitude);
        BaiduMapInit.city = city;
        BaiduMapInit.name = name;
        highlightTitle = name;
    }

    public static void release(Context context) {
        latitude = 0;
        longitude = 0;
        city = null;
        name = null;
        highlightTitle = null;
    }

    /** The map of the place's surroundings. */
    public static void showPeriphery(Activity activity, HospitalLocationModel model) {
        // The model is a Parcelable, so it is written into the Intent and rebuilt by the screen.
        activity.startActivity(new Intent(activity, HospitalperiheryActivity.class).putExtra("model", model));
    }

    /** The route from the user's position to the place. */
    public static void startNavigation(Activity activity, HospitalLocationModel model) {
        activity.startActivity(new Intent(activity, HospitalLocationActivity.class).putExtra("model", model));
    }
}
