package zj.health.patient;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.tjdsrmyy.R;

/**
 * The shared header (layout layout_header) of a screen: its title and the back button, which
 * closes the screen.
 */
public class HeaderView {

    private final TextView titleView;

    private final View backButton;

    private final ImageView rightButton;

    public HeaderView(final Activity activity) {
        titleView = BK.findById(activity, R.id.header_title);
        backButton = BK.findById(activity, R.id.header_left_small);
        rightButton = BK.findById(activity, R.id.header_right_small);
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

    /** Shows the right button (header_right_small) with the image; the screen handles its clicks. */
    public HeaderView setRightImage(int resId) {
        rightButton.setImageResource(resId);
        rightButton.setVisibility(View.VISIBLE);
        return this;
    }

    /** For a main page, which has nowhere to go back to. */
    public HeaderView hideBack() {
        backButton.setVisibility(View.INVISIBLE);
        return this;
    }
}
