package com.lanrelor.rubik.location;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.rubik.location.utils.BaiduMapInit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the hospital guide as the app starts it. */
final class Guide {

    /** What the app's Application (com.lanrelor.rubik.AppContext) does at start. */
    static void startApp() {
        Context app = RuntimeEnvironment.getApplication();
        BaiduMapInit.init(app, app.getString(R.string.hospital_location_latitude),
                app.getString(R.string.hospital_location_longitude), app.getString(R.string.hospital_location_city),
                app.getString(R.string.hospital_name));
    }

    /** Taps the guide page's button and opens the screen it starts. */
    static <T extends Activity> T open(int button, Class<T> screen) {
        HospitalWebDetailActivity guide = Robolectric.setupActivity(HospitalWebDetailActivity.class);
        guide.findViewById(button).performClick();
        Intent intent = shadowOf(guide).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
