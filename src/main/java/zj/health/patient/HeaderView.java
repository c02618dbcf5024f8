package zj.health.patient;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanrelor.tjdsrmyy.R;

/**
 * The shared header (layout layout_header) of a screen: its title, the back button, which
 * closes the screen, and, hidden until a screen asks for them, a right-hand button, a loading
 * spinner and an error mark.
 */
public class HeaderView {

    private final TextView titleView;

    private final View backButton;

    private final Activity activity;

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
        backButton.setVisibility(View.INVISIBLE);
        return this;
    }

    /** Shows the right-hand button (header_right_small) with the icon; the screen handles its taps. */
    public HeaderView setRightIcon(int resId) {
        ImageButton rightButton = BK.findById(activity, R.id.header_right_small);
        rightButton.setImageResource(resId);
        rightButton.setVisibility(View.VISIBLE);
        return this;
    }

    public HeaderView setLoading(boolean loading) {
        BK.findById(activity, R.id.header_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
        return this;
    }

    public HeaderView setErrorVisible(boolean visible) {
        BK.findById(activity, R.id.header_error).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
