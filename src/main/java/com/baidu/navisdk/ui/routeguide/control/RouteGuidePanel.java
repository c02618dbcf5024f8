/*
 * Keeps one process-wide navigation panel that owns the route-guide subviews and the dialogs shown
 * over them. These are tips, guide, info, map-control and overview views, plus a HUD, traffic
 * search view and route card built on demand. init builds the core subviews inside the given
 * container. The many update, show, hide and refresh methods then forward data and visibility to
 * whichever subview exists, and most skip a null one. A shared Handler schedules the refresh,
 * browse-timeout, tip-closing, overview and exit-countdown work through small Runnable classes
 * that each hold this panel. release tears everything down and drops the singleton, so the next
 * getInstance starts from an uninitialised panel.
 */
package com.baidu.navisdk.ui.routeguide.control;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.ContinueNaviHistoryHelper;
import com.baidu.navisdk.ui.routeguide.model.RGHUDDataModel;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.ui.routeguide.subview.GuideView;
import com.baidu.navisdk.ui.routeguide.subview.InfoView;
import com.baidu.navisdk.ui.routeguide.subview.MapControlView;
import com.baidu.navisdk.ui.routeguide.subview.PickPointPanel;
import com.baidu.navisdk.ui.routeguide.subview.RoadSwitchListener;
import com.baidu.navisdk.ui.routeguide.subview.RouteDescPopup;
import com.baidu.navisdk.ui.routeguide.subview.RouteGuideSearchView;
import com.baidu.navisdk.ui.routeguide.subview.SubViewListener;
import com.baidu.navisdk.ui.routeguide.subview.TipsView;
import com.baidu.navisdk.ui.routeguide.subview.hud.HudView;
import com.baidu.navisdk.ui.widget.BNCommonProgressDialog;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.ui.widget.NewerGuideDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.lanrelor.tjdsrmyy.R;

public class RouteGuidePanel {

	/**
	 * Volatile so the double-checked locking in getInstance never hands another thread a partly
	 * built panel; release sets it back to null.
	 */
	private static volatile RouteGuidePanel instance = null;
	/**
	 * Window owner for dialogs and for the views built on it; dialogs are shown only while it is
	 * non-null and not finishing.
	 */
	Activity activity;
	/**
	 * Set by init and used by the guide and info views, the road-switch toast, end-node naming,
	 * the history helper and the compass update.
	 */
	Context appContext;
	private ViewGroup container;
	private SubViewListener listener;
	BNDialog exitDialog;
	TextView dialogText;
	private BNDialog routeDialog;
	private NewerGuideDialog newerGuideDialog;
	private BNDialog confirmDialog;
	/**
	 * Last day/night choice from setDayMode, applied to the traffic view and route card when they
	 * are created later.
	 */
	private boolean dayMode = true;
	private boolean naviEnded;
	/**
	 * Set by onPanelShown and cleared by onPanelHidden; isPanelShown returns it and refreshHud
	 * acts only while it is true.
	 */
	private  boolean paused;
	/**
	 * Package-private so the Runnable helpers in this package can reach the tips, map and overview
	 * views directly; each helper checks for null because clearViews may have cleared them.
	 */
	TipsView tipsView = null;
	GuideView guideView = null;
	InfoView infoView = null;
	MapControlView mapView = null;
	RouteDescPopup overviewView = null;
	private HudView hudView = null;
	private RouteGuideSearchView trafficView = null;
	private PickPointPanel routeCardView = null;
	/**
	 * Seconds shown in the exit dialog text; showExitDialog resets it to 5 every time the dialog
	 * opens.
	 */
	int countdown = 5;
	private BNCommonProgressDialog progressDialog = null;  
	
	/**
	 * The first unlocked check keeps the common path lock-free, and the second check inside the
	 * lock stops two racing threads from each creating a panel.
	 */
	public static RouteGuidePanel getInstance() {
		if (null == instance) {
			synchronized (RouteGuidePanel.class) {
				if (null == instance) {
					instance = new RouteGuidePanel();
				}
			}
		}

		return instance;
	}

	/**
	 * Clears the views under the class lock, then drops the instance; a later getInstance returns
	 * a new panel that needs init again before its views exist.
	 */
	public static void release() {
		if (null != instance) {
			synchronized (RouteGuidePanel.class) {
				if (null != instance) {
					instance.clearViews();
				}
			}
		}

		instance = null;
	}

	/**
	 * Releases each subview and dismisses dialogs, nulling the references so the Activity and
	 * views can be collected. Dismissals are skipped when the Activity is gone or finishing,
	 * because window operations on a dead Activity can fail.
	 */
	private void clearViews() {
		if (tipsView != null) {
			tipsView.release();
			tipsView = null;
		}

		if (infoView != null) {
			infoView.release();
			infoView = null;
		}

		if (mapView != null) {
			mapView.release();
			mapView = null;
		}

		overviewView = null;

		if (trafficView != null) {
			trafficView.release();
			trafficView = null;
		}

		listener = null;
		if (exitDialog != null && activity != null && !activity.isFinishing()) {
			// Any failure while dismissing is swallowed so teardown still reaches the remaining
			// views and dialogs.
			try {
				exitDialog.dismiss();
			} catch (Exception e) {
			}
		}
		exitDialog = null;
		dialogText = null;
		
		if (routeDialog != null && activity != null && !activity.isFinishing()) {
			if (routeDialog.isShowing()) {
				routeDialog.dismiss();
			}
			routeDialog = null;
		}

		if(progressDialog != null && activity != null && !activity.isFinishing()) {
			if(progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
		
		if (this.hudView != null) {
			this.hudView.hide();
		}
		
		hudView= null;
		if(newerGuideDialog != null && activity != null && !activity.isFinishing()){
			newerGuideDialog.dismiss();
		}
		newerGuideDialog=null;
		
		if(routeCardView != null) {
			routeCardView.release();
			routeCardView = null;
		}

		// Dropped last: the dialog dismissals above check the Activity.
		activity = null;
		appContext = null;
	}

	/**
	 * 初始化导航面板
	 * @param activity
	 * @param container
	 * @param surfaceView
	 * @param listener
	 */
	public void init(Activity activity, ViewGroup container,MapGLSurfaceView surfaceView,SubViewListener listener) {
		// Tips, map and overview views are built on the Activity, while guide and info views get
		// the application context.
		appContext = activity.getApplicationContext();
		this.activity = activity;
		this.container = container;
		this.listener = listener;
		// These views must exist before refreshViews, refreshTipsAndGuide, refreshTips,
		// refreshTipsView, prepareRoute or showTrafficView run, since those use them without null
		// checks.
		tipsView = new TipsView(this.activity,container,listener);
		guideView =  new GuideView(this.appContext,container,listener);
		infoView = new InfoView(this.appContext,container,listener);
		mapView = new MapControlView(this.activity,container,listener);
		overviewView = new RouteDescPopup(this.activity,surfaceView,listener);
		this.container.setOnTouchListener(new PanelTouchListener(this));
		// roadSwitchCallback is a field initialised when the panel is constructed, so it is
		// already set here; a reported road switch then triggers a replan and a toast.
		guideView.setRoadSwitchListener(roadSwitchCallback);
	}

	public void showHudGuide() {
		// The HUD is built only once and later calls do nothing until clearViews drops it; the new
		// HUD is filled at once from the stored simple-guide bundle.
		if(hudView == null){
		hudView = new HudView(this.activity, container);
		 Bundle  simpleGuideData = RGSimpleGuideModel.sSimpleGuideBundle; 
		 // Missing keys read as 0 from a Bundle, so an empty simple-guide bundle gives a remaining
		 // and start distance of 0.
		 int remain_dist =  simpleGuideData.getInt("remain_dist");
		 int start_dist = simpleGuideData.getInt("start_dist");
		Bundle	simpleGuideData2HUD = RGSimpleGuideModel.getInstance().getData(1, remain_dist, start_dist);
		 Bundle hudBundle = convertSimpleGuideToHud(simpleGuideData2HUD);
		 RouteGuidePanel.getInstance().updateHudData(hudBundle);
		}
	}

	/**
	 * Maps simple-guide keys to HUD keys: remain_dist becomes formatted text, resid is translated
	 * through convertResId, road_name is copied, and the heading angle is taken from the HUD data
	 * model instead of the input.
	 */
	public Bundle convertSimpleGuideToHud(Bundle simpleBundle) {
		LogUtil.e("RouteGuide", "simpleGuideToHUD");
		Bundle hudBundle = new Bundle();
		// 添加hud字段
		int updatetype = simpleBundle.getInt("updatetype");
		
		int remainDistance = simpleBundle.getInt("remain_dist");

		StringBuffer sb = new StringBuffer();
		// The distance is formatted into the buffer with the ZH unit language; hud_remaindist is
		// always written, even when remain_dist was absent and read as 0.
		RoutePlanUtil.formatDistance(remainDistance, RoutePlanUtil.UnitLangEnum.ZH, sb);
		LogUtil.e("hud", "containKey RemainDist");
		hudBundle.putString("hud_remaindist", sb.toString());
		// resid and road_name are optional, so a source bundle without them yields no hud_resid or
		// hud_nextroad key.
		if (simpleBundle.containsKey("resid")) {
			LogUtil.e("hud", "containKey ResId");
			hudBundle.putInt("hud_resid", convertResId(simpleBundle.getInt("resid")));
		}
		if (simpleBundle.containsKey("road_name")) {
			LogUtil.e("hud", "containKey RoadName");
			hudBundle.putString("hud_nextroad", simpleBundle.getString("road_name"));
		}
		
		//hud的方向角度使用RGHUDDataModel的数据不使用simguide
		hudBundle.putString("hud_head_angle", RGHUDDataModel.getInstance().getData().getString("hud_head_angle"));
		return hudBundle;
	}

	public void onStart() {

	}

	public void onConfigurationChanged(Configuration config) {

		// In the SpaceSearch state the map and guide views are left untouched by the configuration
		// change; the compass location below is updated in every state.
		if(!"SpaceSearch".equals(RouteGuideFSM.getInstance().getCurrentState())){
			if (mapView != null) {
				mapView.onConfigurationChanged(config);
			}

			//hud的横竖屏适配
			if("HUD".equals(RouteGuideFSM.getInstance().getCurrentState())) {
				// Redraws the HUD for the new orientation, but refreshHud only acts while the
				// panel is marked shown.
				refreshHud();
			}

			if (guideView != null) {
				guideView.onConfigurationChanged(config);
			}
		}

		BNavigator.getInstance().updateCompassLocation(appContext);
	}

	/**
	 * Builds a fresh exit dialog on every call, closing any previous one first, and starts the
	 * one-second tick on handler message 1.
	 */
	public void showExitDialog() {
		// The message is formatted with countdown, so every opening starts from 5.
		countdown = 5;
		dialogText = (TextView) JarUtils.inflate(this.activity,
				R.layout.fragment_dialog, null);
		int resid = 2131230762;
		// The message resource depends on the locate mode: mode 2 selects the alternate string.
		if(BNavConfig.pRGLocateMode == 2) {
			resid = 2131230763;
		}
		String text = JarUtils.getResources().getString(resid,countdown);
		dialogText.setText(text);

		// Dismissed before the field is replaced, otherwise the old dialog would stay on screen
		// with nothing left to close it.
		dismissExitDialog();

		exitDialog = new BNDialog(this.activity).enableBackKey(true).setTitleText(
				JarUtils.getResources().getString(R.array.health_padia_category_type))
				.setContentMessage(dialogText.getText().toString())
				.setFirstBtnText(
						JarUtils.getResources().getString(R.array.disease_category))
				.setOnFirstBtnClickListener(new ExitDialogButtonListener(this));
		// show on a dead window throws BadTokenException; the checks and catch let the method
		// continue to the countdown even if the dialog cannot appear.
		if (!exitDialog.isShowing() && activity != null
				&& !activity.isFinishing()) {
			try {
				exitDialog.show();
			} catch (WindowManager.BadTokenException e) {
				LogUtil.e("RouteGuide",
						"dialog show failed because activity is NOT running!");
			}
		}
		// Removing any pending message 1 first leaves only one tick pending after repeated calls.
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	/**
	 * Shared by every delayed task in this panel: refresh, browse timeout, tip close, overview
	 * popup and the exit countdown message.
	 */
	public Handler handler = new CountdownHandler(this);
	
	public void onExitDialogTimeOut() {
		// The listener comes from init; after clearViews it is null and the call is dropped.
		if (listener != null) {
			listener.onExitDialogTimeOut();
		}
	}

	public void onExitDialogConfirm() {
		if (listener != null) {
			listener.onExitDialogConfirm();
		}
	}  

	final void dismissExitDialog() {
		// The field is cleared only when this Activity check passes, so with a finishing Activity
		// the reference stays until clearViews.
		if (exitDialog != null && activity != null && !activity.isFinishing()) {

			if (exitDialog.isShowing()) {
				try{
					exitDialog.dismiss();
				}catch(Exception e){
					LogUtil.e("test", e.toString());
				}

			}

			exitDialog = null;
		}
	}
	
	public void showRouteDialog(){
	// Builds a new two-button route dialog on each call; without an Activity nothing happens, and
	// the message varies with locate mode 2.
	if(activity != null){
		      routeDialog = new BNDialog(activity).enableBackKey(true).setTitleText(
	    				JarUtils.getResources().getString(R.array.health_padia_category_type))
	    				.setContentMessage(BNavConfig.pRGLocateMode == 2
	    						? JarUtils.getResources().getString(R.array.health_padia_category_text)
	    					: JarUtils.getResources().getString(R.array.health_padia_category_image))
	    			.setSecondBtnText(
	    					JarUtils.getResources().getString(R.array.disease_category))
	    			.setOnSecondBtnClickListener(new RouteDialogSecondButtonListener(this))
					.setFirstBtnText(JarUtils.getResources().getString(R.array.preferences_front_light_options))
	    			.setOnFirstBtnClickListener(new RouteDialogFirstButtonListener(this));
			if (!routeDialog.isShowing() && activity != null
					&& !activity.isFinishing()) {
				routeDialog.show();
			}
		}
	}

	public void showConfirmDialog() {
		// The confirm dialog is built once and reused; dismissConfirmDialog clears it so the next
		// call builds it again.
		if (null == confirmDialog) {
			confirmDialog = new BNDialog(this.activity).setTitleText(JarUtils
					.getResources().getString(R.array.health_padia_category_type))
					.setContentMessage(JarUtils.getResources().getString(2131230751))
					.setFirstBtnText(JarUtils.getResources().getString(2131230752))
					.setOnFirstBtnClickListener(new ConfirmDialogFirstButtonListener(this))
					.setSecondBtnText(JarUtils.getResources().getString(R.array.preferences_front_light_options))
					.setOnSecondBtnClickListener(new ConfirmDialogSecondButtonListener(this));
		}
		// Showing is attempted only on a live Activity, and any exception from show is logged
		// rather than thrown.
		if (this.activity != null && !this.activity.isFinishing()) {
			try{
				confirmDialog.show();
			}catch(Exception e){
				LogUtil.e("RouteGuide", "dialog show failed because activity is NOT running!");
			}
		}

	}

	public void dismissConfirmDialog() {
		if (confirmDialog != null && activity != null && !activity.isFinishing()) {
			if (confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			confirmDialog = null;
		}
	}

	/**
	 * A single shared instance, so removeCallbacks in startRefresh and stopRefresh can find and
	 * cancel it.
	 */
	final Runnable refreshTask = new RefreshTask(this);

	/**
	 * Refreshes info and tips at once, then schedules the refresh task after delayMills. Removing
	 * first keeps at most one pending: two calls 100 ms apart with a 1000 ms delay leave a single
	 * run 1000 ms after the second call.
	 */
	public void startRefresh(int delayMills) {
		if (infoView != null) {
			infoView.refresh();
		}
		if (tipsView != null)
		{
			tipsView.refresh();
		}
		if (handler != null && refreshTask != null) {
			handler.removeCallbacks(refreshTask);
			handler.postDelayed(refreshTask, delayMills);
		}
	}

	public void stopRefresh() {
		if (handler != null && refreshTask != null)
			handler.removeCallbacks(refreshTask);
	}

	/**
	 * Reads the current route result and merges its simple-guide data into the shared static
	 * bundle. It then feeds the tips view, updates the overview popup and saves the route's nodes
	 * on a background thread. It needs init first, because tipsView is used without a null check.
	 */
	public void prepareRoute() {
		
		int currentIndex = RouteResultData.getInstance().getCurrentIndex();
		int totalIndex = RouteResultData.getInstance().getTotalIndex();
		int changeFlags = RouteResultData.getInstance().getChangeFlags();
		String strGuideRouteID = RouteResultData.getInstance().getGuideRouteId();
		int routeID = RouteResultData.getInstance().getRouteId();
		
		// Simple Guide
		RGSimpleGuideModel.sSimpleGuideBundle.putAll(RGSimpleGuideModel.getInstance()
				.getDataFromRouteResult(routeID, changeFlags, strGuideRouteID,
					currentIndex, currentIndex));

		tipsView.initData(RGSimpleGuideModel.sSimpleGuideBundle);
		
		RoutePlanModel routePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
		updateOverviewPosition(currentIndex, totalIndex);
		RoutePlanNode endNode = routePlanModel.getEndNode();
		// The title is set only when the plan has an end node; otherwise the overview keeps its
		// previous title.
		if(endNode != null) {
			setOverviewTitle(routePlanModel.getNodeName(appContext,endNode,false));
		}
		// The static node list is assigned before the thread starts, so saveNavHistory reads this
		// route's nodes.
		RoutePlanModel.sNavNodeList = routePlanModel.getRouteInput();
		new Thread(new SaveHistoryTask(this)).start();
		
	}

	/**
	 * Replaces the stored history with the node list from index 1 onwards, skipping the first
	 * entry. A list of three nodes stores entries 1 and 2, and a list of one stores nothing. It
	 * runs on the thread started by prepareRoute.
	 */
	final void saveNavHistory() {
		
		ContinueNaviHistoryHelper.getInstance(appContext).clearAllHistories();
		for (int i = 1; i < RoutePlanModel.sNavNodeList.size(); i++) {
			ContinueNaviHistoryHelper.getInstance(appContext).addHistory(
					RoutePlanModel.sNavNodeList.get(i));
		}
		
	}

	public void startNavigation() {
		RouteGuidePanel.getInstance().onNavStart();
		BNRouteGuider.getInstance().startRouteGuide();	
		// The overview popup appears half a second after guidance starts; an exception while
		// posting is only logged.
		try{
			handler.postDelayed(new OverviewRefreshTask(this), 500);
		}catch(Exception e){
			LogUtil.e("test", e.toString());
		}
	}

	public void updateOverviewPosition(int curNodeIndex,int totalNodeNum) {
		// Exceptions from the popup are swallowed, so a failing update never interrupts
		// prepareRoute.
		try {
			if(overviewView != null) {
				overviewView.updateRouteInfo(curNodeIndex, totalNodeNum);
			}		
		}catch(Exception e) {
			
		}
	}
	
	public void setOverviewTitle(String title) {
		try {
			if(overviewView != null) {
				overviewView.setDescription(title);
			}
		}catch(Exception e) {
			
		}
	}

	public void onNavStart() {

	}

	public void updateTipsData(Bundle data) {
		if (tipsView != null)
			tipsView.updateData(data);
	}

	public void updateHudData(Bundle data) {
		if (hudView != null) {
			hudView.updateData(data);
		}
	}
	
	public void onGuideEvent(Bundle data) {
		
	}

	public void updateGuideData(Bundle data) {
		if (guideView != null) {
			guideView.updateData(data);
		}
	}

	public void showGuideView() {
		if (guideView != null) {
			guideView.show();
		}
	}

	public void hideGuideView() {
		if (guideView != null) {
			guideView.hide();
		}
	}
	

	public boolean handleRouteEvent(String route, String event) {
		// Returns false whenever no map control view exists, for example before init or after
		// release.
		if (mapView != null)
			return mapView.handleRouteEvent(route, event);

		return false;
	}
	

	public void updateMapData(Bundle data) {
		if (mapView != null)
			mapView.updateData(data);
	}

	public void showMapView() {
		if (mapView != null)
			mapView.show();
	}

	public void hideMapView() {
		if (mapView != null)
			mapView.hide();
	}

	public void postExitTimeout() {
		// Runs the exit task on the UI thread without the handler's delay, which needs the
		// Activity reference, so it must be called between init and release.
		if(handler != null && exitTask != null){
			activity.runOnUiThread(exitTask);
		}
	}
	
	private Runnable exitTask = new ExitTimeoutTask(this);

	public void setInfoMode(int which) {
		if (infoView != null)
			infoView.setMode(which);
	}
	
	/**
	 * Restarts the browse timeout: a pending run is cancelled first, so the timeout always counts
	 * from the latest call.
	 */
	public void postBrowseTimeout(int delayMills) {
		if (handler != null && browseTask != null) {
			handler.removeCallbacks(browseTask);
			handler.postDelayed(browseTask, delayMills);
		}
	}
	
	private Runnable browseTask = new BrowseTimeoutTask(this);

	private Runnable closeTipTask = new CloseTipTask(this);

	/**
	 * Cancels a pending browse timeout so BrowseTimeoutTask never fires the state machine event.
	 */
	public void cancelBrowseTimeout() {
		if (handler != null && browseTask != null) {
			handler.removeCallbacks(browseTask);
		}
	}

	public void refreshInfo() {
		if (infoView != null)
			infoView.refreshInfo();
	}
	
	public void refreshViews() {
		tipsView.refreshView();
		guideView.refreshView();
		infoView.refreshView();
	}
	
	public void refreshTips() {
		tipsView.refreshTips();
	}

	public void onPanelShown() {
			
			// Showing the panel also shows an existing HUD, and marks the panel shown for
			// isPanelShown and refreshHud.
			if(hudView != null && activity != null && !activity.isFinishing()) {
				hudView.show();
			}
		paused = true;
	}

	public void onPanelHidden() {
		if(hudView != null && activity != null && !activity.isFinishing()) {
			hudView.hide();
		}
		paused = false;
	}

	public boolean isPanelShown() {
		return paused;
	}

	public void onStop() {

	}

	public void onDestroy() {

	}

	public boolean isNaviEnded() {
		return naviEnded;
	}
	
	public void showTips (int strId){
		// -1 means no tip; any other id is passed to the tips view when it exists.
		if(strId!=-1&&tipsView!=null)
		tipsView.showTips(strId);
	}
	
	public void onRouteDetailSelected() {
		if(listener != null) {
			listener.onMenuSelectedRouteDetail();
		}
	}

	public void onRoutePlanSelected() {
		if(listener != null) {
			listener.onMenuSelectedRoutePlan();
		}
	}

	public BNCommonProgressDialog showProgressDialog(String message) {
		// One progress dialog is reused across calls, with its message updated each time and
		// cancelable set; it is shown only when not already showing and the Activity is live.
		if(progressDialog == null) {
			progressDialog = new BNCommonProgressDialog(this.activity);
		}
		
		if(progressDialog != null) {
			progressDialog.setMessage(message).setCancelable(true);
		}
	
		if(!progressDialog.isShowing() && this.activity != null && !this.activity.isFinishing()) {
			try {
				progressDialog.show();
			}catch(Exception e) {}
		}
		return progressDialog;
	}
	
	public void dismissProgressDialog() {
		// Unlike clearViews, this keeps the instance, so the next showProgressDialog reuses it.
		if(progressDialog != null && activity != null && !activity.isFinishing()) {
			progressDialog.dismiss();
		}
	}

	public void refreshTipsAndGuide() {
		tipsView.refreshView();
		guideView.refreshView();
	}

	public void showTrafficView(){
		// The traffic view is created, shown and themed only once; infoView.refresh runs on every
		// call and needs init.
		if(trafficView == null) {
			trafficView = new RouteGuideSearchView(activity,container,listener);
			trafficView.show();
			trafficView.applyTheme(dayMode);
		}
		infoView.refresh();
	}

	public void hideTrafficView(){
		// Hidden, released, then dropped, so the next showTrafficView builds a fresh view.
		if(trafficView != null) {
			trafficView.hide();
			trafficView.release();
			trafficView = null;
		}
	}

	public void refreshTrafficView() {
		if( trafficView != null) {
			trafficView.resumeSearch();
		}
	}

	public void setInfoVisible(boolean visible) {
		if(infoView != null) {
			infoView.setVisible(visible);
		}
	}

	public void setNetRefreshEnabled(boolean enabled) {
		// Forwarded only when the BNavConfig flag is on; otherwise the call is ignored, and the
		// same holds for road-condition enabling.
		if(BNavConfig.pRGNetRefreshEnable && infoView != null) {
			infoView.setNetRefreshEnabled(enabled);
		}
	}
	
	public void setTrafficVisible(boolean visible) {
		if(trafficView != null) {
			trafficView.setActionButtonVisible(visible);
		}
	}
	
	public void setRoadConditionEnabled(boolean enabled) {
		if(BNavConfig.pRGRoadConditionEnable && infoView != null) {
			infoView.setRoadConditionEnabled(enabled);
		}
	}
	
	public void setInfoEnabled(boolean enabled) {
		if(infoView != null) {
			infoView.setEnabled(enabled);
		}
	}
	
	public void setTrafficMode(int which) {
		if(trafficView != null) {
			trafficView.selectPoi(which);
		}
	}
	
	public void updateTraffic() {
		if(trafficView != null) {
			trafficView.enterViaMode();
		}
	}
	
	public void refreshTipsView() {
		tipsView.updateTipsView();
	}
	
	public void refreshHud() {
		// Refreshes only while the panel is marked shown; otherwise the HUD is left as it is.
		if(paused && hudView != null) {
			hudView.refresh();
		}
	}

	public void onStateChanged(int newState) {
	}
	
	public void showTrafficDetail() {
		if(trafficView != null) {
			trafficView.onBackPressed();
		}
	}

	public RoadSwitchListener roadSwitchCallback  = new MainRoadSwitchCallback(this);
	
    public void hideRouteCard() {
    	// Delegates to the card's back handling; removeRouteCard is what hides, releases and drops
    	// the card.
    	if(routeCardView != null) {
    		routeCardView.onBackClicked();
    	}
    }

	public void setDayMode(boolean day) {
		// The mode is stored first so the traffic view and route card pick it up when created
		// later; views that already exist are updated now.
		dayMode = day;
		if(tipsView != null) {
			tipsView.setDayMode(day);
		}
		
		if(infoView != null) {
			infoView.setDayMode(day);
		}
		
		if(trafficView != null) {
			trafficView.applyTheme(dayMode);
		}

		if(routeCardView != null) {
			routeCardView.setSelected(dayMode);
		}

	}
	
	public void setSpeedVisible(boolean visible) {
		if(infoView != null) {
			infoView.setSpeedVisible(visible);
		}
		
	}

	public void postCloseTip() {
		// Closes the tip 300 ms later; pending closes from earlier calls are not removed.
		if (handler != null && closeTipTask != null) {
			handler.postDelayed(closeTipTask, 300);
		}
	}

	public void onPause() {
	}

	public void showRouteCard() {
		// Built only once, with the stored day mode applied; removeRouteCard must run before
		// another card can be built.
		if(routeCardView == null) {
			routeCardView = new PickPointPanel(activity,container,listener);
			routeCardView.show();
			routeCardView.setSelected(dayMode);
		}
	}

	public void removeRouteCard() {
		if(routeCardView != null) {
			routeCardView.hide();
			routeCardView.release();
			routeCardView = null;
		}
	}
	
	// 将简易诱导的转向图标转换为HUD使用的图标
	private int convertResId(int resid) {
		// Fixed lookup from simple-guide icon ids to HUD icon ids; several input pairs map to the
		// same output, and an id not listed is returned unchanged.
		switch(resid) {
		case R.drawable.btn_left_yigan: case R.drawable.btn_map_location:resid = R.drawable.bg_register_note_left;break;
		case R.drawable.btn_map_star: case R.drawable.btn_map_traffic:resid = R.drawable.bg_register_note_open_select;break;
		case R.drawable.btn_my_online: case R.drawable.btn_online_comment:resid = R.drawable.bg_register_note_open_unselect;break;
		case R.drawable.btn_register_note_open_selector: case R.drawable.btn_right_selector:resid = R.drawable.bg_repeat;break;
		case R.drawable.btn_rotate_1:resid = R.drawable.bg_right_select;break;
		case R.drawable.btn_send_msg_select: case R.drawable.btn_send_msg_unselect:resid = R.drawable.bg_right_switch_select;break;
		case R.drawable.btn_square_single_selector: case R.drawable.btn_talk_check:resid = R.drawable.bg_right_switch_unselect;break;
		case R.drawable.btn_switch_left: case R.drawable.btn_switch_right:resid = R.drawable.bg_right_unselect;break;
		case R.drawable.btn_symptom_sex_selector: case R.drawable.btn_take_phone:resid = R.drawable.bg_right_switch_select;break;
		case R.drawable.btn_talk_exzemin: case R.drawable.btn_yg_right_unselect:resid = R.drawable.bg_rotate_select;break;
		case R.drawable.btn_talk_history_selector: case R.drawable.btn_yg_left_select:resid = R.drawable.bg_rotate_select_1;break;
		case R.drawable.btn_yg_left_unselect: case R.drawable.btn_yg_right_select:resid = R.drawable.bg_rotate_unselect;break;
		case R.drawable.button_abc1: case R.drawable.button_more1:resid = R.drawable.bg_rotate_unselect_1;break;
		case R.drawable.button_more2: case R.drawable.camera_crop_width:resid = R.drawable.bg_seatch_edit;break;
		case R.drawable.button_abc1_on: case R.drawable.button_abc_on:resid = R.drawable.bg_search;break;
		case R.drawable.button_del: case R.drawable.button_del_on:resid = R.drawable.bg_search_quit;break;
		case R.drawable.button_show: case R.drawable.button_space:resid = R.drawable.bg_second_floor;break;
		case R.drawable.button_space_on: case R.drawable.camera_crop_height:resid = R.drawable.bg_sex_feman;break;
		case R.drawable.btn_picture_selector: case R.drawable.btn_register_note_close_selector:resid = R.drawable.bg_register_note_right;break;
		case R.drawable.btn_right_yigan: case R.drawable.btn_rotate:resid = R.drawable.bg_report_detal_header;break;
		case R.drawable.circle: case R.drawable.close_select:resid = R.drawable.bg_sex_man;break;
		}
		return resid;
	}
	
	
}
