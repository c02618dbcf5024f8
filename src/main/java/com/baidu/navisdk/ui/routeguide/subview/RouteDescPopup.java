/*
 * Shows a small centred popup over an anchor view with distance, time and a scrolling description,
 * and closes it automatically 2000 ms later. showPopup notifies the callback, measures, shows the
 * popup and queues message 1 on DismissHandler; dismiss removes that message, so a manual close
 * leaves no pending timer.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.navisdk.ui.widget.AlwaysMarqueeTextView;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;
import com.lanrelor.tjdsrmyy.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RouteDescPopup extends PopupWindow {
    /**
     * Cast to Activity wherever the popup inflates its layout or checks isFinishing, so it must be
     * an Activity.
     */
    final Context context;

    protected RouteGuideCallback listener;
    private View anchorView;

    private TextView distanceText;
    private TextView arrowText;
    private TextView timeText;
    private AlwaysMarqueeTextView descText;

    public RouteDescPopup(Context context, View anchorView, RouteGuideCallback listener) {
        super(context);

        this.context = context;
        this.listener = listener;
        this.anchorView = anchorView;

        View popView = JarUtils.inflate((Activity) this.context,
                R.layout.layout_ask_online_question_msg, null);
        distanceText = (TextView) popView.findViewById(R.style.ListItem);
        arrowText = (TextView) popView.findViewById(R.style.ListItem_Arrow);
        timeText = (TextView) popView.findViewById(R.style.ListSpinner);
        descText = (AlwaysMarqueeTextView) popView.findViewById(R.style.LoginButton);

        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(popView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.dimen.activity_horizontal_margin);

        // Sizes the popup at construction so width and height are set before the first show;
        // showPopup measures again because the texts may have changed.
        measureContent();

        setOutsideTouchable(true);
        getContentView().setFocusableInTouchMode(true);
        setTouchable(true);

        getContentView().setOnKeyListener(new KeyListener(this));
        setOnDismissListener(new DismissListener(this));
        setTouchInterceptor(new TouchListener(this));
    }

    /**
     * Does nothing when the Activity is finishing. Removing message 1 before posting it restarts
     * the 2000 ms countdown, so calls at 0 s and 1.5 s keep the popup up until 3.5 s.
     */
    public void showPopup() {
        LogUtil.e("RouteGuide", "show");
        try {
            if (context != null && !((Activity) context).isFinishing()) {
                if (listener != null) {
                    listener.onRouteDescWindowShow();
                }

                measureContent();
                showAtLocation(anchorView, Gravity.CENTER, 0, 0);

                getContentView().setFocusable(true);
                setFocusable(true);

                dismissHandler.removeMessages(1);
                dismissHandler.sendEmptyMessageDelayed(1, 2000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The content may grow up to the screen width; the popup then takes the measured width and
     * height.
     */
    private void measureContent() {
        getContentView().measure(
                View.MeasureSpec.makeMeasureSpec(ScreenUtil.getWidth(context), View.MeasureSpec.AT_MOST),
                -2);
        setWidth(getContentView().getMeasuredWidth());
        setHeight(getContentView().getMeasuredHeight());
    }

    /**
     * Posts the delayed close; dismiss removes any pending one.
     */
    private Handler dismissHandler = new DismissHandler(this);

    /**
     * Clears the pending timer first, even when nothing is showing, then closes the popup and
     * drops focus only while it is showing and the Activity is alive.
     */
    @Override
    public void dismiss() {
        dismissHandler.removeMessages(1);
        if (context != null && !((Activity) context).isFinishing()) {
            if (isShowing()) {
                if (this != null) {
                    try {
                        super.dismiss();
                    } catch (Exception e) {
                    }
                }
                setFocusable(false);
                getContentView().setFocusable(false);
            }
        }
    }

    /**
     * The first element of formatDistance goes to distanceText and the second to arrowText, so it
     * must return at least two; the time string is coloured by highlightNumbers.
     */
    public void updateRouteInfo(int distance, int time) {
        String disInfo[] = RoutePlanUtil.formatDistance(distance, RoutePlanUtil.UnitLangEnum.ZH);
        String timeInfo = RoutePlanUtil.formatTime2(time, 2);

        distanceText.setText(disInfo[0]);
        arrowText.setText(disInfo[1]);
        highlightNumbers(timeInfo);
    }

    /**
     * Each run of digits, dots or '<' gets the green colour; for "<1 h 20 min" the spans cover
     * "<1" and "20" and leave the words plain.
     */
    private void highlightNumbers(String info) {
        Spannable spannable = new SpannableString(info);

        Pattern numberPattern = Pattern.compile("[0-9.<]+");
        Matcher matcher = numberPattern.matcher(info);

        while (matcher.find()) {
            int color = 0xffb0f526;
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        timeText.setText(spannable);
    }

    public void setDescription(String description) {
        descText.setText(description);
    }
}
