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

  private View d;
  private ViewGroup c;

  private LinearLayout e;

  private TextView f;

  private LinearLayout g;
  private RelativeLayout h;
  private ImageView i;
  private TextView j;
  private RelativeLayout k;
  private ImageView l;
  private TextView m;
  private RelativeLayout n;
  private ImageView o;
  private TextView p;
  private RelativeLayout q;
  private ImageView r;
  private TextView s;
  private View[] t;


  private RelativeLayout u;
  private TextView v;
  private TextView w;
  private ImageView x;

  Activity b;
  ImageButton z;

  private String[] B;
  private String[] C;

  private int A = -1;

private SearchPoi H;
  SearchCircle D;
  int E;
  int G = 0;
  boolean F;

  private LinearLayout y;

  private boolean I = false;

  /**
   * The panel starts with the detail panel u hidden, the category tab shown, and button z
   * invisible and not clickable. SearchResultObserver makes z clickable after the first successful
   * search. Call c() to remove the view and detach the observer.
   */
  public RouteSearchPanel(Activity activity, ViewGroup container,
                              b_2 state) {
    this.b = activity;
    this.a_3 = state;
    this.c = container;
    d = JarUtils
        .inflate(activity,
            R.layout.layout_ask_online_qustion_list_fragment,
            null);

    e = (LinearLayout) d.findViewById(style.MyMoreSmallRatingBar);
    f = (TextView) d.findViewById(style.MyRattingBar);

    g = (LinearLayout) d.findViewById(style.NumberProgressBar_Beauty_Red);
    h = (RelativeLayout) d.findViewById(style.NumberProgressBar_Default);
    i = (ImageView) d.findViewById(style.NumberProgressBar_Funny_Orange);
    j = (TextView) d.findViewById(style.NumberProgressBar_Grace_Yellow);
    k = (RelativeLayout) d.findViewById(style.NumberProgressBar_Relax_Blue);
    l = (ImageView) d.findViewById(style.NumberProgressBar_Twinkle_Night);
    m = (TextView) d.findViewById(style.NumberProgressBar_Warning_Red);
    n = (RelativeLayout) d.findViewById(style.ProgressDialog);
    o = (ImageView) d.findViewById(style.ResAppBase);
    p = (TextView) d.findViewById(style.RightButton);
    q = (RelativeLayout) d.findViewById(style.SubtitleText);
    r = (ImageView) d.findViewById(style.TextLarge);
    s = (TextView) d.findViewById(style.TextMedium);

    t = new View[3];
    t[0] = d.findViewById(R.style.NumberProgressBar_Passing_Green);
    t[1] = d.findViewById(R.style.PhotoDialog);
    t[2] = d.findViewById(R.style.Spinner);

    u = (RelativeLayout) d.findViewById(R.style.TextSmall);
    v = (TextView) d.findViewById(style.list_item_treate_card_style);
    w = (TextView) d.findViewById(style.loading_dialog);
    x = (ImageView) d.findViewById(style.doctorRatingBar);
    y = (LinearLayout) d.findViewById(R.style.MySmallRatingBar);
    u.setVisibility(View.GONE);
    c(false);
    z = (ImageButton) d
        .findViewById(style.mini_Dialog);
    z.setVisibility(View.INVISIBLE);
    z.setClickable(false);
    a(R.drawable.fee_idcard_ico);
    z.setOnClickListener(new ResultButtonClickListener(this));
    // B holds the catalog codes as hex digits, indexed by tab 0 to 3. onClick reads B[0] to B[3],
    // so the array needs at least four entries.
    B = JarUtils.getResources().getStringArray(
        color.C_white);
    C = JarUtils.getResources().getStringArray(
        R.color.B_black);

    e.setOnClickListener(this);
    h.setOnClickListener(this);
    k.setOnClickListener(this);
    n.setOnClickListener(this);
    q.setOnClickListener(this);
    x.setOnClickListener(this);
    u.setOnClickListener(this);
    y.setOnClickListener(this);

    // J is set by its field initializer, which runs before this constructor body, so it is
    // non-null here.
    BNPoiSearcher.getInstance().setObserver(J);

    F = false;

    this.c.addView(d);
  }

  protected void d() {
    if (d != null) {
      d.setVisibility(View.VISIBLE);
    }
    super.d();
  }

  protected void e() {
    if (d != null) {
      d.setVisibility(View.GONE);
    }
    super.e();
  }

  /**
   * After this call d is null, so d() and e() do nothing for the rest of the panel's life.
   */
  public void c() {
    if (c != null && d != null) {
      c.removeView(d);
      d = null;
    }
    BNPoiSearcher.getInstance().deleteObserver(J);
  }

  @Override
  public void onClick(View v) {
    CrashTrail.getInstance().onClickEventEnter(v, RouteSearchPanel.class);
    int id = v.getId();
    if (R.style.MyMoreSmallRatingBar == id) {
      h();
    } else if (R.style.NumberProgressBar_Default == id) {
      // catalog codes are stored as hex strings
      E = Integer.decode("0x" + B[0]);
      A = 0;
      i();
    } else if (R.style.NumberProgressBar_Relax_Blue == id){
      E = Integer.decode("0x" + B[1]);
      A = 1;
      i();
    } else if (R.style.ProgressDialog == id) {
      E = Integer.decode("0x" + B[2]);
      A = 2;
      i();
    }else if(R.style.SubtitleText == id){
      E = Integer.decode("0x" + B[3]);
      A = 3;
      i();
    }
    else if (R.style.doctorRatingBar == id) {
      u.setVisibility(View.GONE);
    } else if (R.style.TextSmall == id) {
      j();
    } else if (R.style.MySmallRatingBar == id) {
      l();
    }
  }

  /**
   * Starts an asynchronous catalog search for E in a circle around a chosen center. The outcome
   * comes back through J (a SearchResultObserver), not through a return value.
   */
  private void i() {
    if (u != null) {
      u.setVisibility(View.GONE);
    }
    c_2.a().b(
        JarUtils.getResources().getString(2131230758));
    // Any pending query is cancelled before the new one starts.
    BNPoiSearcher.getInstance().cancelQuery();
    GeoPoint center = new GeoPoint();
    int statusBarHeight = ScreenUtil.getStatusBarHeight(b);
    // Because of short-circuiting, the position from b_2 is only fetched while G is 0. G grows
    // after each successful search, so later searches always use the screen center. On a 1080x1920
    // screen with a 72 px status bar, that center is (540, 924).
    if (G != 0 || !(center = com.baidu.navisdk.ui.routeguide.a.b_2.a().g()).isValid()) {
      center = a.b().a(ScreenUtil.getWidth(b) / 2,
          (ScreenUtil.getHeight(b) - statusBarHeight) / 2);
    }
    int searchRadius = 5000;
    // Tab 3 searches a circle of 60000 instead of 5000.
    if (A == 3) {
      searchRadius = 60000;
    }
    D = new SearchCircle(center, searchRadius);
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
    if ( !NetworkUtils.isNetworkAvailable(b) && netMode == 1) {
      TipTool.onCreateToastDialog(b, JarUtils.getResources().getString(2131230757));
      c_2.a().F();
      return ;
    }
    LogUtil.e("RouteGuide","searchSpace by catalog:" + E + " center:" + D + " in netMode:" + netMode);
    boolean isOk = BNPoiSearcher.getInstance().asynSpaceSearchByCatalog(
        E, D, maxResultCount, netMode);
    // c_2.a().F() is called on every path that ends the search without a callback, and after each
    // callback in SearchResultObserver.
    if (!isOk) {
      c_2.a().F();
    }
  }

  private BNPoiSearcherObserver J = new SearchResultObserver(this);


  /**
   * This repeats the search for the current E only after at least one search has succeeded, since
   * SearchResultObserver sets F.
   */
  public void f() {
    if (F) {
      i();
    }
  }

  /**
   * The list must be non-null and hold only SearchPoi items. An empty result clears the background
   * cache and calls a.b().d(4). Otherwise the cache gets each item's mViewPoint, tagged with the
   * current tab A, and the map is recentered.
   */
  void a(ArrayList poiList) {
    LogUtil.e("RouteGuide", "updateBkgLayer()");


    ArrayList lonAndLatList = new ArrayList();
    lonAndLatList.clear();

    if (poiList.size() == 0) {
      BNPoiSearcher.getInstance().updateBkgCache(lonAndLatList, A);
      BNPoiSearcher.getInstance().clearBkgCache();
      a.b().d(
          4);
    } else {
      for (Iterator it = poiList.iterator(); it.hasNext();) {
        SearchPoi searchPoi = (SearchPoi) it.next();
        lonAndLatList.add(searchPoi.mViewPoint);
      }

      // The layer is shown before the cache update and the layer refresh.
      BNMapController.getInstance().showLayer(
          4, true);

      BNPoiSearcher.getInstance().updateBkgCache(lonAndLatList, A);
      BNMapController.getInstance().updateLayer(
          4);

      b(poiList);
    }


  }

  /**
   * This recenters on the search circle D from the last i(), not on the results, at zoom level 15.
   * The status is only changed when it is non-null, but it is passed to the animation either way.
   */
  private void b(ArrayList poiList) {
    MapStatus mapStatus = a.b().k();
    if (mapStatus != null) {
      Bundle bundle = JNITools.LL2MC(D.mCenter.getLongitudeE6()/100000.0, D.mCenter.getLatitudeE6()/100000.0);
      mapStatus._CenterPtX = bundle.getInt("MCx");
      mapStatus._CenterPtY = bundle.getInt("MCy");
      mapStatus._Level = 15.0F;

      mapStatus._Rotation = 1;
      mapStatus._Overlooking = 0;
      mapStatus._Xoffset = 0;
      mapStatus._Yoffset = 0;
    }

    a.b().a(mapStatus, 500);
  }

  /**
   * z must already be bound, which the constructor does before its first call here.
   */
  public void a(int imageId) {
    z.setImageDrawable(JarUtils.getResources().getDrawable(
        imageId));
  }

  /**
   * Hiding uses GONE, while the constructor starts z as INVISIBLE.
   */
  public void a(boolean isVisible) {
    if (z != null) {
      if (isVisible) {
        z.setVisibility(View.VISIBLE);
      } else {
        z.setVisibility(View.GONE);
      }
    }
  }

  /**
   * This selects result poiIndex from PoiSearchModel, centers the map on it and shows its name in
   * the detail panel. An index past the end or a null list leaves H as a new empty SearchPoi and
   * changes nothing on screen.
   */
  public void b(int poiIndex) {
    LogUtil.e("RouteGuide", "poiIndex = " + poiIndex);
    PoiSearchModel poiModel = (PoiSearchModel) NaviDataEngine.getInstance()
        .getModel("PoiSearchModel");
    H = new SearchPoi();
    if (poiModel.getPoiList() != null
        && poiIndex <= poiModel.getPoiList().size() - 1) {
      H = (SearchPoi) poiModel.getPoiList().get(poiIndex);

      MapStatus mapStatus = a.b().k();
      if (mapStatus != null) {
        Bundle bundle = JNITools.LL2MC(H.mViewPoint.getLongitudeE6() / 100000.0, H.mViewPoint.getLatitudeE6() / 100000.0);
        mapStatus._CenterPtX = bundle.getInt("MCx");
        mapStatus._CenterPtY = bundle.getInt("MCy");
        mapStatus._Rotation = 1;
        mapStatus._Overlooking = 0;
        mapStatus._Xoffset = 0;
        mapStatus._Yoffset = 0;
      }

      a.b().a(mapStatus, 300);

      //select single poi show ui
      u.setVisibility(View.VISIBLE);
      // The bar matches the point mode that g() or l() last set.
      c(I);
      x.setVisibility(View.VISIBLE);
      w.setText(H.mName);
    }
  }

  /**
   * This adds H as a via point through b_2. H stays null until b(int) has run at least once.
   */
  private void j() {
    boolean success = com.baidu.navisdk.ui.routeguide.a.b_2.a().a(H);
    if(!success) {
      LogUtil.e("RouteGuide", "addViaPtToCalcRoute Failed");
    }
  }

  public void g() {
    I = true;
    c(true);
    k();
    a.b().b(3);
    a.b().a(3, true);
    a.b().a(4, true);
    a.b().a(14, false);
  }

  private void k() {
    BNRoutePlaner.getInstance().zoomToRouteBound();
  }


  private void l() {
    RouteGuideFSM.getInstance().run("[\u8fd4\u56de]\u6309\u94ae\u70b9\u51fb");
    c_2.a().l();
    c_2.a().m();
    I = false;
  }

  /**
   * This is the back action. In point mode it also does l()'s cleanup, otherwise it only sends the
   * FSM event.
   */
  public void h() {
    if (I) {
      l();
    } else {
      RouteGuideFSM.getInstance().run("[\u8fd4\u56de]\u6309\u94ae\u70b9\u51fb");
    }
  }

  // switches backgrounds, icons and text colors between day and night style
  public void b(boolean isDayModel) {
    // The whole restyle is skipped if any of the listed views is null.
    if (e != null && z != null && z != null
        && g != null && u != null && j != null
        && m != null && s != null && p != null
        && v != null && w != null
        && f != null) {
      e.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.background_tab): JarUtils.getResources().getDrawable(R.drawable.ask_text_bg));
      z.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.background_tab): JarUtils.getResources().getDrawable(R.drawable.ask_text_bg));
      if (z.isClickable()) {
        z.setImageDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.fee_name_ico): JarUtils.getResources().getDrawable(R.drawable.fee_idcard_ico));
      } else {
        z.setImageDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.fee_name_ico): JarUtils.getResources().getDrawable(R.drawable.fee_idcard_ico));
      }
      g.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.background_tab): JarUtils.getResources().getDrawable(R.drawable.ask_text_bg));
      u.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.background_tab): JarUtils.getResources().getDrawable(R.drawable.ask_text_bg));
      h.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.bg_left_unselect): JarUtils.getResources().getDrawable(R.drawable.bg_line_point));
      k.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.bg_left_unselect): JarUtils.getResources().getDrawable(R.drawable.bg_line_point));
      q.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.bg_left_unselect): JarUtils.getResources().getDrawable(R.drawable.bg_line_point));
      n.setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.bg_left_unselect): JarUtils.getResources().getDrawable(R.drawable.bg_line_point));
      // Colors are ARGB ints with full alpha.
      j.setTextColor(isDayModel ? 0xff3f484b : 0xff88969e);
      m.setTextColor(isDayModel ? 0xff3f484b : 0xff88969e);
      s.setTextColor(isDayModel ? 0xff3f484b : 0xff88969e);
      p.setTextColor(isDayModel ? 0xff3f484b : 0xff88969e);
      v
          .setTextColor(isDayModel ? 0xff3f484b : 0xff7d8487);
      w
          .setTextColor(isDayModel ? 0xff333333 : 0xffb2ddc1);
      l.setImageDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.ic_launcher): JarUtils.getResources().getDrawable(R.drawable.ic_action_done));
      i.setImageDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.doctor_question_list_view_selector): JarUtils.getResources().getDrawable(R.drawable.doctor_question_item_unselect));
      o.setImageDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.doctor_rating_bar_big): JarUtils.getResources().getDrawable(R.drawable.doctor_rating_bar));
      r.setImageDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.ic_action_cancel): JarUtils.getResources().getDrawable(R.drawable.guahao_buttom_bg));
      f.setTextColor((isDayModel ? 0xff3f484b
          : 0xff88969e));
      // t entries are checked one by one, so a missing view only skips its own background.
      for (int i = 0; i < t.length; ++i) {
        if (t[i] != null) {
          t[i]
              .setBackgroundDrawable(isDayModel ? JarUtils.getResources().getDrawable(R.drawable.comment_input_select) : JarUtils.getResources().getDrawable(R.drawable.comment_input_unselect));
        }
      }
    }
  }


  // pointMode shows the via-point bar instead of the category tab
  private void c(boolean pointMode) {

    if (y != null && e != null) {
      if (pointMode) {
        y.setVisibility(View.VISIBLE);
        e.setVisibility(View.INVISIBLE);
      } else {
        y.setVisibility(View.INVISIBLE);
        e.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Click handler for button z. It calls c_2.a().J() and never reads its owner.
   */
  @Instrumented
  static class ResultButtonClickListener implements View.OnClickListener {
      final RouteSearchPanel a;

      ResultButtonClickListener(RouteSearchPanel owner) {
          this.a = owner;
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
      final RouteSearchPanel a;

      SearchResultObserver(RouteSearchPanel owner) {
          this.a = owner;
      }

      @Override
      public void update(BNSubject subject, int module, int event,
                         Object out) {
          LogUtil.e("RouteGuide", "event:" + event);
          if (3 != module)
              return;

          switch (event) {
              // Order matters here. The results are drawn, z becomes usable, F allows f() to repeat
              // the search, and G grows so later searches use the screen center.
              case 258:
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
                   a.a(((BNPoiSearcherObserver.SearchArg) out).mPoiList);
                  c_2.a().F();
                  a.a(R.drawable.fee_name_ico);
                  a.F = true;
                  a.z.setClickable(true);
                  a.G++;
                  break;


              case 259: {
                  LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog failed, netmode = " + ((BNPoiSearcherObserver.SearchArg) out).mNetMode);
                  // A failed offline search is retried once online with the same catalog E and
                  // circle D and a limit of 20. Without a network it stops with a toast.
                  if (((BNPoiSearcherObserver.SearchArg) out).mNetMode == 0) {
                      if ( !NetworkUtils.isNetworkAvailable(a.b)) {
                          TipTool.onCreateToastDialog(a.b, JarUtils.getResources().getString(2131230757));
                          c_2.a().F();
                          return ;
                      }
                      // offline search failed: retry online
                      LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog try ONLINE");
                      boolean isOk = BNPoiSearcher.getInstance()
                              .asynSpaceSearchByCatalog(a.E, a.D,
                                      20, 1);
                      if (!isOk) {
                          c_2.a().F();
                      }
                  } else {
                      // An online failure ends the search. Because retries only follow offline
                      // failures, each search is tried at most twice.
                      LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog failed when ONLINE");
                      TipTool.onCreateToastDialog(
                              a.b,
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
