/*
 * Binds the header views of an activity's layout and configures them through chained setters. The
 * back button finishes the activity until setBackTarget replaces its click listener; the right
 * icon, spinner and error mark are looked up on each call rather than held in fields.
 */
package zj.health.patient;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanrelor.tjdsrmyy.R;
import com.pelvofen.utils.ActivityUtils;

/**
 * The shared header (layout layout_header) of a screen: its title, the back button, which
 * closes the screen, and, hidden until a screen asks for them, a right-hand button, a loading
 * spinner and an error mark.
 */
public class HeaderView {

    private final Activity activity;

    private final TextView titleView;

    private final View backButton;

    /**
     * The layout must contain header_title and header_left_small before this runs, or the lookups
     * yield null and setting the listener throws.
     */
    public HeaderView(final Activity activity) {
        this.activity = activity;
        titleView = BK.findById(activity, R.id.header_title);
        backButton = BK.findById(activity, R.id.header_left_small);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public HeaderView setTitle(int resId) {
        titleView.setText(resId);
        return this;
    }

    public HeaderView setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    /** For a main page, which has nowhere to go back to. */
    public HeaderView hideBack() {
        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift.
        backButton.setVisibility(View.INVISIBLE);
        return this;
    }

    /** Shows the right icon; the screen handles its clicks (view header_right_small). */
    public HeaderView setRightIcon(int resId) {
        // No click listener is set here.
        ImageButton right = BK.findById(activity, R.id.header_right_small);
        right.setImageResource(resId);
        right.setVisibility(View.VISIBLE);
        return this;
    }

    /** Back returns to the given screen, closing every screen above it. */
    public HeaderView setBackTarget(final Class target) {
        // Replaces the constructor's listener, so back no longer finishes the activity here.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.start(activity, target, null);
            }
        });
        return this;
    }

    public HeaderView setLoading(boolean loading) {
        // The spinner and error mark use GONE, so when hidden they take no space.
        BK.findById(activity, R.id.header_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
        return this;
    }

    public HeaderView setErrorVisible(boolean visible) {
        BK.findById(activity, R.id.header_error).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
