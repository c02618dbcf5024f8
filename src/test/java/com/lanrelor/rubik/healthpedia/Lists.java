/*
 * Gives the encyclopedia tests one way to read a screen's list and to follow a row. rows waits
 * until the ListFragment in the list container has rows and returns their texts; open waits the
 * same way, clicks a row and builds the started activity from its Intent. start and title serve
 * screens reached other ways.
 */
package com.lanrelor.rubik.healthpedia;

import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Test helper: the rows an encyclopedia screen shows once its answer is in, and the screen a row opens. */
public final class Lists {

    public static ListView list(FragmentActivity screen) {
        // Every screen these helpers read keeps its list in a ListFragment under the list
        // container.
        return ((ListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.list_container)).getListView();
    }

    /** The texts of the screen's rows, once there are any. */
    public static List<String> rows(FragmentActivity screen) throws Exception {
        return await(() -> {
            ListView list = list(screen);
            ListAdapter adapter = list.getAdapter();
            List<String> texts = new ArrayList<>();
            // Footer rows are left out, and a missing adapter counts as no rows.
            for (int i = 0; adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
                // Each row view is assumed to be a single TextView.
                texts.add(((TextView) adapter.getView(i, null, list)).getText().toString());
            }
            // No rows yields null, the signal for await to keep waiting.
            return texts.isEmpty() ? null : texts;
        });
    }

    /** Taps the row and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(FragmentActivity screen, int position) throws Exception {
        // Waiting for the rows first makes sure the tapped position exists.
        rows(screen);
        list(screen).performItemClick(null, position, 0);
        return start(shadowOf(screen).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        // The activity class is resolved from the Intent's component name, so the caller chooses
        // the type only by what it assigns the result to.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    public static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.header_title)).getText().toString();
    }
}
