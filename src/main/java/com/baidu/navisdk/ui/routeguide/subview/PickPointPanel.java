/*
 * Lets the user tap the map during guidance to drop a marker, then confirm it as a via point or as
 * the destination. While the panel is shown, MapEventObserver sends taps to handleSingleClick,
 * which turns screen coordinates into a GeoPoint, shows the marker with a title chosen by
 * RGCacheStatus.sPickPointType and sets pickPending. confirmPickedPoint then hides the marker and
 * passes its point to RoutePointController. Showing and hiding the panel also switch
 * RouteGuideManager between modes 4 and 3.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideManager;
import com.baidu.navisdk.ui.routeguide.control.RouteGuidePanel;
import com.baidu.navisdk.ui.routeguide.control.RoutePointController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.ui.routeguide.subview.widget.PickPointWidget;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.lanrelor.tjdsrmyy.R;

/**
 * Panel for picking a via point or end point by tapping the map during guidance. The map observer
 * is added in onShow and removed in onHide and destroy.
 */
@Instrumented
public class PickPointPanel extends RouteGuideSubview implements View.OnClickListener {
    private View rootView;
    private Activity activity;
    private ViewGroup container;

    /**
     * Created disabled and bound to the shared map controller; whether it is showing decides if
     * confirm and back have a marker to act on.
     */
    private PickPointWidget pickPointWidget;

    private RelativeLayout bottomBar;
    private TextView titleText;
    private ImageButton leftButton;
    private ImageButton rightButton;

    /**
     * Set true by handleSingleClick and read by confirmPickIfPending; nothing in this class sets
     * it back to false, so after the first tap the confirm button always reaches
     * confirmPickedPoint.
     */
    private boolean pickPending = false;

    public PickPointPanel(Activity activity, ViewGroup container, RouteGuideCallback listener) {
        this.activity = activity;
        this.listener = listener;
        this.container = container;
        rootView = JarUtils.inflate(activity, R.layout.layout_ask_online_question_talking, null);
        this.container.addView(rootView);

        pickPointWidget = new PickPointWidget(activity);

        pickPointWidget.setEnabled(false);
        pickPointWidget.setMapController(BNMapController.getInstance().getMapController());
        this.container.addView(pickPointWidget.getView());

        bottomBar = (RelativeLayout) this.container.findViewById(R.style.MspAppTheme);
        titleText = (TextView) this.container.findViewById(R.style.MyBigRatingBar);
        leftButton = (ImageButton) this.container.findViewById(R.style.LogoutButton);
        leftButton.setOnClickListener(new BackClickListener(this));
        rightButton = (ImageButton) this.container.findViewById(R.style.MspAppPayTheme);
        rightButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Field initializers run before the constructor body, so the observer exists before any show,
     * and the same instance is both added and deleted.
     */
    private BNMapObserver mapObserver = new MapEventObserver(this);

    @Override
    protected void onShow() {
        super.onShow();
        // Added on each show and deleted on each hide, so it is registered only while shown.
        BNMapController.getInstance().addObserver(mapObserver);
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }

        // Mode 4 holds while the panel is visible; onHide restores mode 3.
        RouteGuideManager.getInstance().setMode(4);
    }

    @Override
    protected void onHide() {
        super.onHide();
        BNMapController.getInstance().deleteObserver(mapObserver);
        if (rootView != null) {
            rootView.setVisibility(View.INVISIBLE);
        }

        RouteGuideManager.getInstance().setMode(3);
    }

    /**
     * Removes the root view at most once, because rootView is nulled afterwards; a second call
     * skips the removal and only deletes the observer again.
     */
    public void destroy() {
        if (container != null && rootView != null) {
            container.removeView(rootView);
            rootView = null;
        }

        BNMapController.getInstance().deleteObserver(mapObserver);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, PickPointPanel.class);
    }

    /**
     * Returns early unless all four views were found. When selected, the title text is dark
     * (0xff333333) and the selected backgrounds and checkbox icon are used; otherwise the lighter
     * text colour and plain backgrounds are used.
     */
    public void setSelected(boolean selected) {
        if (leftButton == null || rightButton == null || bottomBar == null || titleText == null) {
            return;
        }
        int selectedTextColor = 0xff333333;
        int normalTextColor = 0xffb2bdc1;
        titleText.setTextColor(selected ? selectedTextColor : normalTextColor);
        leftButton.setBackgroundDrawable(JarUtils.getResources().getDrawable(selected ? R.drawable.background_tab
                : R.drawable.ask_text_bg));
        leftButton.setImageDrawable(JarUtils.getResources().getDrawable(
                selected ? R.drawable.bg_checkbox_select : R.drawable.bg_checkbox_unselect));
        rightButton.setBackgroundDrawable(JarUtils.getResources().getDrawable(selected ? R.drawable.background_tab
                : R.drawable.ask_text_bg));
        bottomBar.setBackgroundDrawable(JarUtils.getResources().getDrawable(selected ? R.drawable.background_tab
                : R.drawable.ask_text_bg));
    }

    void handleSingleClick(MotionEvent event) {
        LogUtil.e("RouteGuide", "handleSingleClick START");

        // Touch coordinates are truncated to whole pixels before conversion, so a tap at (120.7,
        // 45.2) is looked up at (120, 45).
        GeoPoint clickPoint = BNMapController.getInstance().getGeoPosByScreenPos(
                (int) event.getX(), (int) event.getY());
        ((RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel")).getPointSelectNode().setFrom(4);

        // Starts from the default title and replaces it for pick type 1 (via point) or 2 (end
        // point); any other type keeps the default.
        String title = JarUtils.getResources().getString(2131230786);
        if (RGCacheStatus.sPickPointType == 1) {
            title = JarUtils.getResources().getString(2131230787);
        } else if (RGCacheStatus.sPickPointType == 2) {
            title = JarUtils.getResources().getString(2131230788);
        }
        if (pickPointWidget != null) {
            pickPointWidget.showPoint(clickPoint, title, null, 0, true, null);
        }

        // Set even when the widget is null, so the confirm button can still call
        // confirmPickedPoint, which checks the widget itself.
        pickPending = true;
    }

    /**
     * Acts only while the marker is showing: it hides the marker, reads its point, and adds a via
     * point for type 1 or sets the end point for type 2. Other types only hide the marker.
     */
    final void confirmPickedPoint() {
        LogUtil.e("RouteGuide", "BNPoiSearcherObserver");

        if (pickPointWidget != null && pickPointWidget.isShowing()) {
            pickPointWidget.hide();

            GeoPoint point = pickPointWidget.getPoint();
            switch (RGCacheStatus.sPickPointType) {
                case 1:
                    RoutePointController.getInstance().addViaPoint(point);
                    LogUtil.e("RouteGuide", "PICK_VIA_POINT");
                    break;
                case 2:
                    RoutePointController.getInstance().setEndPoint(point);
                    LogUtil.e("RouteGuide", "PICK_END_POINT ");
                    break;
            }
        }
    }

    final void confirmPickIfPending() {
        if (pickPending) {
            confirmPickedPoint();
        }
    }

    /**
     * Runs the state machine's back-button event, then prepares the route and restarts navigation
     * before hiding any marker still on the map.
     */
    public void onBackClicked() {
        RouteGuideFSM.getInstance().run("[返回]按钮点击");
        RouteGuidePanel.getInstance().prepareRoute();
        RouteGuidePanel.getInstance().startNavigation();

        if (pickPointWidget != null && pickPointWidget.isShowing()) {
            pickPointWidget.hide();
        }
    }
}
