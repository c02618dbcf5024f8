/*
 * Opens the hospital guide page, taps one of its buttons and builds the activity that tap started,
 * of the class the caller names, from the captured Intent.
 */
package com.lanrelor.rubik.location;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

/** Test helper: the hospital guide as the app starts it. */
final class Guide {

    /** Taps the guide page's button and opens the screen it starts. */
    static <T extends Activity> T open(int button, Class<T> screen) {
        HospitalWebDetailActivity guide = Robolectric.setupActivity(HospitalWebDetailActivity.class);
        guide.findViewById(button).performClick();
        Intent intent = shadowOf(guide).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
