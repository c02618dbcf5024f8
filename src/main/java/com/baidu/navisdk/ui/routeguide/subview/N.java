package com.baidu.navisdk.ui.routeguide.subview;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.ui.routeguide.control.c_2;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.lanrelor.tjdsrmyy.R;

/**
 * Search observer that L registers. It ignores every module except 3, and it drives L's state
 * directly through its package-visible fields.
 */
class N implements BNPoiSearcherObserver{
    final L a;

    N(L owner) {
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
