/*
 * Inflates a search panel into the given container and routes clicks from its tab bar, four
 * category tabs, detail panel and via-point bar to one handler. A category tab decodes its hex
 * code into catalogId and calls searchByCatalog, which picks a center and radius and starts an
 * asynchronous search. SearchResultObserver receives the outcome, draws the results through
 * updateBkgLayer and enables the result button, or retries an offline failure online. b(int)
 * selects one result and addViaPoint passes it on, g(), exitPointMode() and h() switch point mode,
 * b(boolean) restyles for day or night, and c() detaches the view and the observer.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.control.a;
import com.baidu.navisdk.ui.routeguide.control.c_2;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.lanrelor.tjdsrmyy.R;
import com.lanrelor.tjdsrmyy.R.color;
import com.lanrelor.tjdsrmyy.R.style;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Search panel added to the container at construction. The category buttons run a catalog search
 * around a center point, the results are drawn on map layer 4 through the BNPoiSearcher background
 * cache, and one result can be selected and added to the route.
 */
@Instrumented
public class RouteSearchPanel extends h_2 implements View.OnClickListener {

  /**
   * Inflated in the constructor and attached to container last; c() removes it and sets it to
   * null.
   */
  private View rootView;
  /**
   * Kept so c() can remove rootView from the same parent it was added to.
   */
  private ViewGroup container;

  private LinearLayout tabBar;

  private TextView tabBarText;

  private LinearLayout catalogBar;
  private RelativeLayout catalogTab0;
  private ImageView catalogIcon0;
  private TextView catalogText0;
  private RelativeLayout catalogTab1;
  private ImageView catalogIcon1;
  private TextView catalogText1;
  private RelativeLayout catalogTab2;
  private ImageView catalogIcon2;
  private TextView catalogText2;
  private RelativeLayout catalogTab3;
  private ImageView catalogIcon3;
  private TextView catalogText3;
  /**
   * Three separator views that b(boolean) restyles one by one.
   */
  private View[] dividers;


  private RelativeLayout detailPanel;
  private TextView detailLabel;
  private TextView poiNameText;
  private ImageView detailCloseButton;

  /**
   * Package-visible because SearchResultObserver reads it for network checks and toasts; it also
   * supplies the screen size and status bar height.
   */
  Activity activity;
  /**
   * Package-visible so the observer can change its image and make it clickable after a successful
   * search; nothing in this class makes it unclickable again.
   */
  ImageButton resultButton;

  private String[] catalogCodes;
  private String[] C;

  /**
   * -1 until the first tab click. searchByCatalog compares it with 3 to pick the radius, and
   * updateBkgLayer passes it to updateBkgCache with the result points.
   */
  private int catalogIndex = -1;

private SearchPoi selectedPoi;
  /**
   * Replaced by every searchByCatalog before the request goes out. The observer's online retry and
   * moveToSearchCenter both read it, so they use the circle of the latest search.
   */
  SearchCircle searchCircle;
  /**
   * Kept after the click so f() and the observer's online retry can repeat the same catalog.
   */
  int catalogId;
  /**
   * Only ever incremented, by the observer on each successful search.
   */
  int searchCount = 0;
  boolean hasSearched;

  private LinearLayout viaPointBar;

  /**
   * Set by g() and cleared by exitPointMode(); h() reads it to pick the back action and b(int) to
   * pick which bar to show.
   */
  private boolean inPointMode = false;

  /**
   * The panel starts with the detail panel hidden, the category tab shown, and the result button
   * invisible and not clickable. SearchResultObserver makes it clickable after the first successful
   * search. Call c() to remove the view and detach the observer.
   */
  public RouteSearchPanel(Activity activity, ViewGroup container,
                              b_2 state) {
    this.activity = activity;
    this.a_3 = state;
    this.container = container;
    // Inflated without a parent; it joins the container only at the end of the constructor, after
    // every view, listener and the observer is set up.
    rootView = JarUtils
        .inflate(activity,
            R.layout.layout_ask_online_qustion_list_fragment,
            null);

    // The casts rely on the layout: a missing id gives null, and the first use below, such as
    // setOnClickListener, throws NullPointerException.
    tabBar = (LinearLayout) rootView.findViewById(style.MyMoreSmallRatingBar);
    tabBarText = (TextView) rootView.findViewById(style.MyRattingBar);

    catalogBar = (LinearLayout) rootView.findViewById(style.NumberProgressBar_Beauty_Red);
    catalogTab0 = (RelativeLayout) rootView.findViewById(style.NumberProgressBar_Default);
    catalogIcon0 = (ImageView) rootView.findViewById(style.NumberProgressBar_Funny_Orange);
    catalogText0 = (TextView) rootView.findViewById(style.NumberProgressBar_Grace_Yellow);
    catalogTab1 = (RelativeLayout) rootView.findViewById(style.NumberProgressBar_Relax_Blue);
    catalogIcon1 = (ImageView) rootView.findViewById(style.NumberProgressBar_Twinkle_Night);
    catalogText1 = (TextView) rootView.findViewById(style.NumberProgressBar_Warning_Red);
    catalogTab2 = (RelativeLayout) rootView.findViewById(style.ProgressDialog);
    catalogIcon2 = (ImageView) rootView.findViewById(style.ResAppBase);
    catalogText2 = (TextView) rootView.findViewById(style.RightButton);
    catalogTab3 = (RelativeLayout) rootView.findViewById(style.SubtitleText);
    catalogIcon3 = (ImageView) rootView.findViewById(style.TextLarge);
    catalogText3 = (TextView) rootView.findViewById(style.TextMedium);

    dividers = new View[3];
    dividers[0] = rootView.findViewById(R.style.NumberProgressBar_Passing_Green);
    dividers[1] = rootView.findViewById(R.style.PhotoDialog);
    dividers[2] = rootView.findViewById(R.style.Spinner);

    detailPanel = (RelativeLayout) rootView.findViewById(R.style.TextSmall);
    detailLabel = (TextView) rootView.findViewById(style.list_item_treate_card_style);
    poiNameText = (TextView) rootView.findViewById(style.loading_dialog);
    detailCloseButton = (ImageView) rootView.findViewById(style.doctorRatingBar);
    viaPointBar = (LinearLayout) rootView.findViewById(R.style.MySmallRatingBar);
    detailPanel.setVisibility(View.GONE);
    showPointMode(false);
    resultButton = (ImageButton) rootView
        .findViewById(style.mini_Dialog);
    resultButton.setVisibility(View.INVISIBLE);
    resultButton.setClickable(false);
    // This starting image is the same drawable b(boolean) uses at night; the observer switches to
    // fee_name_ico after a successful search.
    a(R.drawable.fee_idcard_ico);
    resultButton.setOnClickListener(new ResultButtonClickListener(this));
    // catalogCodes holds the codes as hex digits, indexed by tab 0 to 3. onClick reads all four,
    // so the array needs at least four entries.
    catalogCodes = JarUtils.getResources().getStringArray(
        color.C_white);
    C = JarUtils.getResources().getStringArray(
        R.color.B_black);

    // All eight views share this one listener, and onClick tells them apart by view id.
    tabBar.setOnClickListener(this);
    catalogTab0.setOnClickListener(this);
    catalogTab1.setOnClickListener(this);
    catalogTab2.setOnClickListener(this);
    catalogTab3.setOnClickListener(this);
    detailCloseButton.setOnClickListener(this);
    detailPanel.setOnClickListener(this);
    viaPointBar.setOnClickListener(this);

    // searchObserver is set by its field initializer, which runs before this constructor body, so it is
    // non-null here.
    BNPoiSearcher.getInstance().setObserver(searchObserver);

    hasSearched = false;

    this.container.addView(rootView);
  }

  protected void d() {
    if (rootView != null) {
      rootView.setVisibility(View.VISIBLE);
    }
    super.d();
  }

  /**
   * Mirrors d() with GONE rather than INVISIBLE, so the hidden panel takes no layout space.
   */
  protected void e() {
    if (rootView != null) {
      rootView.setVisibility(View.GONE);
    }
    super.e();
  }

  /**
   * After this call rootView is null, so d() and e() do nothing for the rest of the panel's life.
   */
  public void c() {
    if (container != null && rootView != null) {
      container.removeView(rootView);
      rootView = null;
    }
    // Runs even when the view was already removed, so a second c() call only repeats
    // deleteObserver.
    BNPoiSearcher.getInstance().deleteObserver(searchObserver);
  }

  @Override
  public void onClick(View v) {
    CrashTrail.getInstance().onClickEventEnter(v, RouteSearchPanel.class);
    // The ids compared below are the same constants the constructor used to find each view, so
    // changing an id in one place needs the same change in the other.
    int id = v.getId();
    if (R.style.MyMoreSmallRatingBar == id) {
      h();
    } else if (R.style.NumberProgressBar_Default == id) {
      // catalog codes are stored as hex strings
      catalogId = Integer.decode("0x" + catalogCodes[0]);
      // Set before searchByCatalog because it chooses the search radius there.
      catalogIndex = 0;
      searchByCatalog();
    } else if (R.style.NumberProgressBar_Relax_Blue == id){
      catalogId = Integer.decode("0x" + catalogCodes[1]);
      catalogIndex = 1;
      searchByCatalog();
    } else if (R.style.ProgressDialog == id) {
      catalogId = Integer.decode("0x" + catalogCodes[2]);
      catalogIndex = 2;
      searchByCatalog();
    }else if(R.style.SubtitleText == id){
      catalogId = Integer.decode("0x" + catalogCodes[3]);
      catalogIndex = 3;
      searchByCatalog();
    }
    else if (R.style.doctorRatingBar == id) {
      // Only hides the panel; selectedPoi keeps its value until the next b(int).
      detailPanel.setVisibility(View.GONE);
    } else if (R.style.TextSmall == id) {
      // A click on the detail panel itself, not on its close button, adds the shown result as a
      // via point.
      addViaPoint();
    } else if (R.style.MySmallRatingBar == id) {
      exitPointMode();
    }
  }

  /**
   * Starts an asynchronous catalog search for catalogId in a circle around a chosen center. The
   * outcome comes back through searchObserver, not through a return value.
   */
  private void searchByCatalog() {
    // A new search hides the detail panel of the previous selection.
    if (detailPanel != null) {
      detailPanel.setVisibility(View.GONE);
    }
    c_2.a().b(
        JarUtils.getResources().getString(2131230758));
    // Any pending query is cancelled before the new one starts.
    BNPoiSearcher.getInstance().cancelQuery();
    GeoPoint center = new GeoPoint();
    int statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
    // Because of short-circuiting, the position from b_2 is only fetched while searchCount is 0. It
    // grows after each successful search, so later searches always use the screen center. On a
    // 1080x1920 screen with a 72 px status bar, that center is (540, 924).
    if (searchCount != 0 || !(center = com.baidu.navisdk.ui.routeguide.a.b_2.a().g()).isValid()) {
      center = a.b().a(ScreenUtil.getWidth(activity) / 2,
          (ScreenUtil.getHeight(activity) - statusBarHeight) / 2);
    }
    int searchRadius = 5000;
    // Tab 3 searches a circle of 60000 instead of 5000.
    if (catalogIndex == 3) {
      searchRadius = 60000;
    }
    searchCircle = new SearchCircle(center, searchRadius);
    boolean isSupportLocalSearch = BNPoiSearcher.getInstance()
        .isCreateSuccess(0);

    LogUtil.e("RouteGuide", "searchSpace. isSupportLocalSearch = " + isSupportLocalSearch);
    // offline search when the local engine is available, otherwise online
    int netMode;
    if (isSupportLocalSearch) {
      LogUtil.e("RouteGuide", "searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OffLine");
      netMode = 0; // nl_net_offline
    } else {
      LogUtil.e("RouteGuide", "searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OnLine");
      netMode = 1; //nl_net_online
    }
    // Offline searches return up to 100 results and online ones up to 20. The observer's online
    // retry also uses 20.
    int maxResultCount = 0;
    if (netMode == 0) {
      maxResultCount = 100;
    } else if (netMode == 1) {
      maxResultCount = 20;
    }

    // An online search without a network ends here with a toast and never reaches the searcher.
    if ( !NetworkUtils.isNetworkAvailable(activity) && netMode == 1) {
      TipTool.onCreateToastDialog(activity, JarUtils.getResources().getString(2131230757));
      c_2.a().F();
      return ;
    }
    LogUtil.e("RouteGuide","searchSpace by catalog:" + catalogId + " center:" + searchCircle + " in netMode:" + netMode);
    // Offline searches reach this call even without a network; for them connectivity is checked
    // only after they fail, in the observer. A true return only means the request went out, and
    // results come back to SearchResultObserver as event 258 or 259.
    boolean isOk = BNPoiSearcher.getInstance().asynSpaceSearchByCatalog(
        catalogId, searchCircle, maxResultCount, netMode);
    // c_2.a().F() is called on every path that ends the search without a callback, and after each
    // callback in SearchResultObserver.
    if (!isOk) {
      c_2.a().F();
    }
  }

  /**
   * One instance per panel: the constructor registers it and c() removes it with deleteObserver,
   * which works because both calls pass this same object.
   */
  private BNPoiSearcherObserver searchObserver = new SearchResultObserver(this);


  /**
   * This repeats the search for the current catalogId only after at least one search has
   * succeeded, since SearchResultObserver sets hasSearched.
   */
  public void f() {
    if (hasSearched) {
      searchByCatalog();
    }
  }

  /**
   * The list must be non-null and hold only SearchPoi items. An empty result clears the background
   * cache and calls a.b().d(4). Otherwise the cache gets each item's mViewPoint, tagged with the
   * current tab catalogIndex, and the map is recentered.
   */
  void updateBkgLayer(ArrayList poiList) {
    LogUtil.e("RouteGuide", "updateBkgLayer()");


    ArrayList lonAndLatList = new ArrayList();
    lonAndLatList.clear();

    if (poiList.size() == 0) {
      // On an empty result an empty list still reaches updateBkgCache before the cache is cleared,
      // and the map is not moved.
      BNPoiSearcher.getInstance().updateBkgCache(lonAndLatList, catalogIndex);
      BNPoiSearcher.getInstance().clearBkgCache();
      a.b().d(
          4);
    } else {
      for (Iterator it = poiList.iterator(); it.hasNext();) {
        SearchPoi searchPoi = (SearchPoi) it.next();
        // Only the view point of each result is kept, in list order: three results give three
        // points.
        lonAndLatList.add(searchPoi.mViewPoint);
      }

      // The layer is shown before the cache update and the layer refresh.
      BNMapController.getInstance().showLayer(
          4, true);

      BNPoiSearcher.getInstance().updateBkgCache(lonAndLatList, catalogIndex);
      BNMapController.getInstance().updateLayer(
          4);

      // Recentering only happens when there are results.
      moveToSearchCenter(poiList);
    }


  }

  /**
   * This recenters on the search circle from the last searchByCatalog(), not on the results, at zoom level 15.
   * The status is only changed when it is non-null, but it is passed to the animation either way.
   */
  private void moveToSearchCenter(ArrayList poiList) {
    MapStatus mapStatus = a.b().k();
    if (mapStatus != null) {
      // searchCircle is set by searchByCatalog; called before any search it is null and this line
      // throws. Coordinates are divided by 100000.0 before conversion, so 11640000 becomes 116.4.
      Bundle bundle = JNITools.LL2MC(searchCircle.mCenter.getLongitudeE6()/100000.0, searchCircle.mCenter.getLatitudeE6()/100000.0);
      mapStatus._CenterPtX = bundle.getInt("MCx");
      mapStatus._CenterPtY = bundle.getInt("MCy");
      mapStatus._Level = 15.0F;

      // Rotation, overlooking and offsets get the same values as in b(int), but only this method
      // also fixes the level at 15.
      mapStatus._Rotation = 1;
      mapStatus._Overlooking = 0;
      mapStatus._Xoffset = 0;
      mapStatus._Yoffset = 0;
    }

    // Reached with the status as it came back, null or not; b(int) makes the same call with 300.
    a.b().a(mapStatus, 500);
  }

  /**
   * resultButton must already be bound, which the constructor does before its first call here.
   */
  public void a(int imageId) {
    resultButton.setImageDrawable(JarUtils.getResources().getDrawable(
        imageId));
  }

  /**
   * Hiding uses GONE, while the constructor starts resultButton as INVISIBLE.
   */
  public void a(boolean isVisible) {
    if (resultButton != null) {
      if (isVisible) {
        resultButton.setVisibility(View.VISIBLE);
      } else {
        resultButton.setVisibility(View.GONE);
      }
    }
  }

  /**
   * This selects result poiIndex from PoiSearchModel, centers the map on it and shows its name in
   * the detail panel. An index past the end or a null list leaves selectedPoi as a new empty SearchPoi and
   * changes nothing on screen.
   */
  public void b(int poiIndex) {
    LogUtil.e("RouteGuide", "poiIndex = " + poiIndex);
    // The model is cast straight from getModel; a null result would throw on the next line's
    // getPoiList call.
    PoiSearchModel poiModel = (PoiSearchModel) NaviDataEngine.getInstance()
        .getModel("PoiSearchModel");
    selectedPoi = new SearchPoi();
    // With five results, indexes 0 to 4 pass and 5 fails, since 5 <= 4 is false. A negative index
    // passes this test and then throws in get().
    if (poiModel.getPoiList() != null
        && poiIndex <= poiModel.getPoiList().size() - 1) {
      // get() returns the model's element itself, so addViaPoint later passes that same object.
      selectedPoi = (SearchPoi) poiModel.getPoiList().get(poiIndex);

      MapStatus mapStatus = a.b().k();
      if (mapStatus != null) {
        Bundle bundle = JNITools.LL2MC(selectedPoi.mViewPoint.getLongitudeE6() / 100000.0, selectedPoi.mViewPoint.getLatitudeE6() / 100000.0);
        mapStatus._CenterPtX = bundle.getInt("MCx");
        mapStatus._CenterPtY = bundle.getInt("MCy");
        mapStatus._Rotation = 1;
        mapStatus._Overlooking = 0;
        mapStatus._Xoffset = 0;
        mapStatus._Yoffset = 0;
      }

      // As in moveToSearchCenter, a null status still reaches this call.
      a.b().a(mapStatus, 300);

      //select single poi show ui
      detailPanel.setVisibility(View.VISIBLE);
      // The bar matches the point mode that g() or exitPointMode() last set.
      showPointMode(inPointMode);
      detailCloseButton.setVisibility(View.VISIBLE);
      // A null mName shows as empty text.
      poiNameText.setText(selectedPoi.mName);
    }
  }

  /**
   * This adds selectedPoi as a via point through b_2. It stays null until b(int) has run at least
   * once.
   */
  private void addViaPoint() {
    // A rejected via point is only logged; the panel stays as it is.
    boolean success = com.baidu.navisdk.ui.routeguide.a.b_2.a().a(selectedPoi);
    if(!success) {
      LogUtil.e("RouteGuide", "addViaPtToCalcRoute Failed");
    }
  }

  public void g() {
    // The flag is set before showPointMode so that a later b(int) keeps the via-point bar showing.
    inPointMode = true;
    showPointMode(true);
    zoomToRoute();
    a.b().b(3);
    a.b().a(3, true);
    a.b().a(4, true);
    a.b().a(14, false);
  }

  private void zoomToRoute() {
    BNRoutePlaner.getInstance().zoomToRouteBound();
  }


  private void exitPointMode() {
    // Sends the same FSM event string as h() does outside point mode, makes two c_2 calls, and
    // only then clears the flag. It does not itself call showPointMode.
    RouteGuideFSM.getInstance().run("[\u8fd4\u56de]\u6309\u94ae\u70b9\u51fb");
    c_2.a().l();
    c_2.a().m();
    inPointMode = false;
  }

  /**
   * This is the back action. In point mode it also does exitPointMode()'s cleanup, otherwise it only sends the
   * FSM event.
   */
  public void h() {
    if (inPointMode) {
      exitPointMode();
    } else {
      RouteGuideFSM.getInstance().run("[\u8fd4\u56de]\u6309\u94ae\u70b9\u51fb");
    }
  }

  // switches backgrounds, icons and text colors between day and night style
  public void b(boolean isDayModel) {
    // The whole restyle is skipped if any of the listed views is null.
    if (tabBar != null && resultButton != null && resultButton != null
        && catalogBar != null && detailPanel != null && catalogText0 != null
        && catalogText1 != null && catalogText3 != null && catalogText2 != null
        && detailLabel != null && poiNameText != null
        && tabBarText != null) {
      // Each ternary loads a fresh drawable: the tab bar, result button, catalog bar and detail
      // panel all take background_tab by day and ask_text_bg by night.
      tabBar.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.background_tab): JarUtils.getResources().getDrawable(R.drawable.ask_text_bg));
      resultButton.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.background_tab): JarUtils.getResources().getDrawable(R.drawable.ask_text_bg));
      if (resultButton.isClickable()) {
        resultButton.setImageDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.fee_name_ico): JarUtils.getResources().getDrawable(R.drawable.fee_idcard_ico));
      } else {
        resultButton.setImageDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.fee_name_ico): JarUtils.getResources().getDrawable(R.drawable.fee_idcard_ico));
      }
      catalogBar.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.background_tab): JarUtils.getResources().getDrawable(R.drawable.ask_text_bg));
      detailPanel.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.background_tab): JarUtils.getResources().getDrawable(R.drawable.ask_text_bg));
      // The four catalog tabs share one day and one night background, each tab getting its own
      // newly loaded drawable.
      catalogTab0.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.bg_left_unselect): JarUtils.getResources().getDrawable(R.drawable.bg_line_point));
      catalogTab1.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.bg_left_unselect): JarUtils.getResources().getDrawable(R.drawable.bg_line_point));
      catalogTab3.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.bg_left_unselect): JarUtils.getResources().getDrawable(R.drawable.bg_line_point));
      catalogTab2.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.bg_left_unselect): JarUtils.getResources().getDrawable(R.drawable.bg_line_point));
      // Colors are ARGB ints with full alpha.
      catalogText0.setTextColor(isDayModel ? 0xff3f484b : 0xff88969e);
      catalogText1.setTextColor(isDayModel ? 0xff3f484b : 0xff88969e);
      catalogText3.setTextColor(isDayModel ? 0xff3f484b : 0xff88969e);
      catalogText2.setTextColor(isDayModel ? 0xff3f484b : 0xff88969e);
      // The detail label and the POI name have their own night colors, unlike the shared
      // 0xff3f484b and 0xff88969e of the tab texts.
      detailLabel
          .setTextColor(isDayModel ? 0xff3f484b : 0xff7d8487);
      poiNameText
          .setTextColor(isDayModel ? 0xff333333 : 0xffb2ddc1);
      // Each tab icon has its own pair of day and night drawables, unlike the shared backgrounds
      // above.
      catalogIcon1.setImageDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.ic_launcher): JarUtils.getResources().getDrawable(R.drawable.ic_action_done));
      catalogIcon0.setImageDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.doctor_question_list_view_selector): JarUtils.getResources().getDrawable(R.drawable.doctor_question_item_unselect));
      catalogIcon2.setImageDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.doctor_rating_bar_big): JarUtils.getResources().getDrawable(R.drawable.doctor_rating_bar));
      catalogIcon3.setImageDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.ic_action_cancel): JarUtils.getResources().getDrawable(R.drawable.guahao_buttom_bg));
      tabBarText.setTextColor((isDayModel ? 0xff3f484b
          : 0xff88969e));
      // dividers are checked one by one, so a missing view only skips its own background.
      for (int i = 0; i < dividers.length; ++i) {
        if (dividers[i] != null) {
          dividers[i]
              .setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.comment_input_select) : JarUtils.getResources().getDrawable(R.drawable.comment_input_unselect));
        }
      }
    }
  }


  // pointMode shows the via-point bar instead of the category tab
  private void showPointMode(boolean pointMode) {

    // Nothing changes unless both bars are bound. INVISIBLE rather than GONE keeps the hidden
    // bar's layout space.
    if (viaPointBar != null && tabBar != null) {
      if (pointMode) {
        viaPointBar.setVisibility(View.VISIBLE);
        tabBar.setVisibility(View.INVISIBLE);
      } else {
        viaPointBar.setVisibility(View.INVISIBLE);
        tabBar.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Click handler for the result button. It calls c_2.a().J() and never reads its owner.
   */
  @Instrumented
  static class ResultButtonClickListener implements View.OnClickListener {
      final RouteSearchPanel panel;

      ResultButtonClickListener(RouteSearchPanel owner) {
          this.panel = owner;
      }

      @Override
      public void onClick(View v) {
          CrashTrail.getInstance().onClickEventEnter(v, ResultButtonClickListener.class);
          c_2.a().J();
      }
  }

  /**
   * Search observer that the panel registers. It ignores every module except 3, and it drives the
   * panel's state directly through its package-visible fields.
   */
  static class SearchResultObserver implements BNPoiSearcherObserver{
      final RouteSearchPanel panel;

      SearchResultObserver(RouteSearchPanel owner) {
          this.panel = owner;
      }

      @Override
      public void update(BNSubject subject, int module, int event,
                         Object out) {
          LogUtil.e("RouteGuide", "event:" + event);
          if (3 != module)
              return;

          switch (event) {
              // Order matters here. The results are drawn, the result button becomes usable,
              // hasSearched allows f() to repeat the search, and searchCount grows so later
              // searches use the screen center.
              case 258:
                  // Both handled events cast out to SearchArg; a payload of another type would
                  // throw ClassCastException.
                  LogUtil.e(
                          "RouteGuide",
                          "searchSpace. asynSpaceSearchByCatalog success, netmode = "
                                  + ((BNPoiSearcherObserver.SearchArg) out).mNetMode);
                  String searchResultString;
                  // mPoiList must be non-null, since its size is read before drawing.
                  if (((BNPoiSearcherObserver.SearchArg) out).mPoiList.size() > 0) {
                      searchResultString = (JarUtils.getResources().getString(2131230760)
                              + ((BNPoiSearcherObserver.SearchArg) out).mPoiList.size()
                              + JarUtils.getResources().getString(2131230761));
                  } else {
                      searchResultString = JarUtils.getResources().getString(2131230759);
                  }
                   panel.updateBkgLayer(((BNPoiSearcherObserver.SearchArg) out).mPoiList);
                  c_2.a().F();
                  // This image is the one b(boolean) uses by day; a later b(boolean) call replaces
                  // it in either mode.
                  panel.a(R.drawable.fee_name_ico);
                  panel.hasSearched = true;
                  panel.resultButton.setClickable(true);
                  panel.searchCount++;
                  break;


              case 259: {
                  LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog failed, netmode = " + ((BNPoiSearcherObserver.SearchArg) out).mNetMode);
                  // A failed offline search is retried once online with the same catalog and
                  // circle and a limit of 20. Without a network it stops with a toast.
                  if (((BNPoiSearcherObserver.SearchArg) out).mNetMode == 0) {
                      if ( !NetworkUtils.isNetworkAvailable(panel.activity)) {
                          TipTool.onCreateToastDialog(panel.activity, JarUtils.getResources().getString(2131230757));
                          c_2.a().F();
                          return ;
                      }
                      // offline search failed: retry online
                      LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog try ONLINE");
                      // Reads catalogId and searchCircle as they are now, so a tab click between
                      // the request and this failure retries the newer catalog in the newer
                      // circle.
                      boolean isOk = BNPoiSearcher.getInstance()
                              .asynSpaceSearchByCatalog(panel.catalogId, panel.searchCircle,
                                      20, 1);
                      if (!isOk) {
                          c_2.a().F();
                      }
                  } else {
                      // An online failure ends the search. Because retries only follow offline
                      // failures, each search is tried at most twice.
                      LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog failed when ONLINE");
                      TipTool.onCreateToastDialog(
                              panel.activity,
                              JarUtils.getResources()
                                      .getString(
                                              2131230756));
                      c_2.a().F();
                  }
              }
              break;

              default:
                  break;
          }
      }
  }
}
