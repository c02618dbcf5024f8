/*
 * Plans routes through a native guidance engine held in GuidanceControl and reports each outcome
 * to listeners while recording usage statistics. A request passes point checks in
 * calcRouteWithChecks or setPointsToCalcRoute, which also choose online or offline calculation
 * from saved preferences, the network state or a caller's strategy. doCalcRoute then hands the
 * start and destinations to the engine and starts a calculation, setting calcInProgress so that
 * overlapping requests are dropped. The answer arrives later as message 4099 on msgHandler, which
 * parses it into the shared RoutePlanModel, clears the flag and notifies the base class observers,
 * one optional IRouteResultObserver and a list of further ones. init must supply a context first,
 * because until then the handler and the checks return without doing anything.
 */
package com.baidu.navisdk.comapi.routeplan;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.baidu.navisdk.comapi.base.BNLogicController;
import com.baidu.navisdk.comapi.base.MsgHandler;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlanObserver.ConfirmArg;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlanObserver.FailArg;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlanObserver.LackDataArg;
import com.baidu.navisdk.jni.control.GuidanceControl;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.NaviHistoryModel;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.DistrictInfo;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.RoutePlanTime;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.util.common.BNStatisticsManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NaviStatConstants;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.common.RoutePlanTimeUtil;
import com.baidu.navisdk.util.common.Stopwatch;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;
import com.baidu.navisdk.vi.VMsg;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.welvilio.agent.android.harvest.crash.CrashTrail;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class BNRoutePlaner extends BNLogicController {
    /**
     * Volatile so that the double-checked locking in getInstance and destory sees a fully built
     * instance from any thread.
     */
    private static volatile BNRoutePlaner instance = null;
    private GuidanceControl guidanceControl = null;
    /**
     * Last ID returned by the engine's calcRoute, kept so cancleCalcRouteRequest can cancel that
     * request; -1 until a first request is made.
     */
    private int calcRequestID = -1;
    private ArrayList cachedRoutes = new ArrayList();
    /**
     * Held weakly so the planner does not keep the caller's context alive; every use checks get()
     * and skips the work when it has been collected.
     */
    WeakReference contextRef = null;
    /**
     * Observers added through addRouteResultObserver; add and remove lock on this list, and each
     * one is called after the single routeResultObserver on success and before it on yawing
     * failure.
     */
    ArrayList observers = new ArrayList();
    IRouteResultObserver routeResultObserver = null;
    RoutePlanModel routePlanModel = null;
    Stopwatch stopwatch = new Stopwatch();
    /**
     * Mode values 1 and 3 are treated as online everywhere in this class and 0 and 2 as offline;
     * SetCalcRouteNetMode is the only place that changes it.
     */
    int calcRouteNetMode = 0;
    /**
     * Route strategy for the next calculation; setCalcMode limits it to 1, 4, 8 or 32 and falls
     * back to 1, while doCalcRoute stores whatever mode it is given.
     */
    int calcMode = 1;
    private String lackDataText = "";
    /**
     * Set only after the engine accepts a request and cleared by the result message or by
     * cancleCalcRouteRequest; while true, doCalcRoute ignores new requests.
     */
    boolean calcInProgress = false;
    /**
     * Registered with VMsg in the constructor and unregistered in release, so results are
     * delivered only while the singleton is alive.
     */
    private MsgHandler msgHandler = new MsgHandler() {
        public void careAbout() {
            this.observe(4099);
        }

        // arg1 carries the engine's error code, with 0 for success, and arg2 is 1 when the
        // calculation was a yawing recalculation; without a live context or model only the
        // in-progress flag is reset.
        public void handleMessage(Message msg) {
            switch(msg.what) {
            case 4099:
                LogUtil.e("RoutePlan", "MSG_NAVI_ROUTE_PLAN_RESULT");
                // Cleared before the context check so that a collected context cannot leave the
                // planner blocked, and so the lack-of-data retry below can reach doCalcRoute.
                BNRoutePlaner.this.calcInProgress = false;
                if (BNRoutePlaner.this.contextRef != null && BNRoutePlaner.this.contextRef.get() != null && BNRoutePlaner.this.routePlanModel != null) {
                    Context context = (Context)BNRoutePlaner.this.contextRef.get();
                    // Planning time goes back to the current time after every result, so a
                    // departure time set for one request does not carry over to the next.
                    RoutePlanTimeUtil.getInstance().resetToCurrentTime();
                    int errorCode = msg.arg1;
                    int isYawing = msg.arg2;
                    if (errorCode == 0) {
                        // The result is read for the mode stored when the request started; a null
                        // bundle skips parsing, but observers are still told of success.
                        Bundle routePlanRes = BNRoutePlaner.this.getRouteResult(BNRoutePlaner.this.calcMode);
                        if (routePlanRes != null) {
                            BNRoutePlaner.this.routePlanModel.parseRouteResult(context, routePlanRes, BNRoutePlaner.this.calcMode);
                        }

                        // On a yawing success the base class observers are notified first, then
                        // the single observer, then the list; nothing on this path stops the
                        // stopwatch or records duration.
                        if (isYawing == 1) {
                            BNRoutePlaner.this.notifyObservers(1, 4, null);
                            if (BNRoutePlaner.this.routeResultObserver != null) {
                                BNRoutePlaner.this.routeResultObserver.onRoutePlanYawingSuccess();
                            }

                            Iterator iterator = BNRoutePlaner.this.observers.iterator();

                            while(iterator.hasNext()) {
                                IRouteResultObserver resultObserver = (IRouteResultObserver)iterator.next();
                                resultObserver.onRoutePlanYawingSuccess();
                            }

                            BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_YAWING_SUCCESS, NaviStatConstants.BSTATI_RP_YAWING_SUCCESS);
                        } else {
                            if (BNRoutePlaner.this.routeResultObserver != null) {
                                BNRoutePlaner.this.routeResultObserver.onRoutePlanSuccess();
                            }

                            Iterator iterator = BNRoutePlaner.this.observers.iterator();

                            while(iterator.hasNext()) {
                                IRouteResultObserver resultObserver = (IRouteResultObserver)iterator.next();
                                resultObserver.onRoutePlanSuccess();
                            }

                            // On a normal success the order is reversed: the single observer and
                            // the list hear first and the base class event 2 follows.
                            BNRoutePlaner.this.notifyObservers(1, 2, null);
                            LogUtil.e("opt", "calcRoute Success" + BNRoutePlaner.this.stopwatch.toString());
                            // The stopwatch was started by calcRouteWithChecks, so the duration
                            // covers checks, any dialog wait and the engine's work; ElapsedTicks
                            // is cast to int for the statistics call.
                            BNRoutePlaner.this.stopwatch.stop();
                            int time = (int)BNRoutePlaner.this.stopwatch.ElapsedTicks();
                            BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_SUCCESS, NaviStatConstants.BSTATI_RP_SUCCESS);
                            // Durations go to the offline or online counter by net mode; for
                            // example calcRouteNetMode 3 records the online success and online
                            // duration events.
                            if (BNRoutePlaner.this.calcRouteNetMode != 1 && BNRoutePlaner.this.calcRouteNetMode != 3) {
                                BNStatisticsManager.onEventDuration(context, NaviStatConstants.BSTATI_RP_OFFLINE_RESPONSE_DURATION, NaviStatConstants.BSTATI_RP_OFFLINE_RESPONSE_DURATION, time);
                            } else {
                                BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_ONLINE_SUCCESS, NaviStatConstants.BSTATI_RP_ONLINE_SUCCESS);
                                BNStatisticsManager.onEventDuration(context, NaviStatConstants.BSTATI_RP_ONLINE_RESPONSE_DURATION, NaviStatConstants.BSTATI_RP_ONLINE_RESPONSE_DURATION, time);
                            }
                        }
                    } else if (-2147483632 == errorCode && BNRoutePlaner.this.routePlanModel != null) {
                        ArrayList routeList = BNRoutePlaner.this.routePlanModel.getRouteInput();
                        BNRoutePlaner.this.setPointsToCalcRoute(routeList, 1);
                    } else {
                        // Every other nonzero code becomes a FailArg with a text from
                        // getErrorMessage, and the model's result is cleared after observers have
                        // received event 7.
                        FailArg arg = new FailArg();
                        arg.mFailType = errorCode;
                        arg.mFailText = BNRoutePlaner.this.getErrorMessage(errorCode);
                        BNRoutePlaner.this.notifyObservers(1, 7, arg);
                        this.recordStatistics(context, errorCode);
                        BNRoutePlaner.this.routePlanModel.clearRouteResult();
                        // On a yawing failure the base class event 5 goes first, then the list,
                        // then the single observer; the general failure statistics below are
                        // skipped.
                        if (isYawing == 1) {
                            BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_YAWING_FAIL, NaviStatConstants.BSTATI_RP_YAWING_FAIL);
                            BNRoutePlaner.this.notifyObservers(1, 5, null);
                            Iterator iterator = BNRoutePlaner.this.observers.iterator();

                            while(iterator.hasNext()) {
                                IRouteResultObserver resultObserver = (IRouteResultObserver)iterator.next();
                                resultObserver.onRoutePlanYawingFail();
                            }

                            if (BNRoutePlaner.this.routeResultObserver != null) {
                                BNRoutePlaner.this.routeResultObserver.onRoutePlanYawingFail();
                            }
                        } else {
                            LogUtil.e("opt", "calcRoute Fail" + BNRoutePlaner.this.stopwatch.toString());
                            BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_FAIL, NaviStatConstants.BSTATI_RP_FAIL);
                            // Per-mode failure counters exist for modes 1, 4 and 8 offline, plus
                            // 32 online; any other mode records only the overall online or offline
                            // failure.
                            if (BNRoutePlaner.this.calcRouteNetMode != 1 && BNRoutePlaner.this.calcRouteNetMode != 3) {
                                BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_OFFLINE_FAIL, NaviStatConstants.BSTATI_RP_OFFLINE_FAIL);
                                switch(BNRoutePlaner.this.calcMode) {
                                case 1:
                                    BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_OFFLINE_RECOMMEND_FAIL, NaviStatConstants.BSTATI_RP_OFFLINE_RECOMMEND_FAIL);
                                    break;
                                case 4:
                                    BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_OFFLINE_MIN_DIST_FAIL, NaviStatConstants.BSTATI_RP_OFFLINE_MIN_DIST_FAIL);
                                    break;
                                case 8:
                                    BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_OFFLINE_MIN_TOLL_FAIL, NaviStatConstants.BSTATI_RP_OFFLINE_MIN_TOLL_FAIL);
                                    break;
                                default:
                                    break;
                                }
                            } else {
                                BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_ONLINE_FAIL, NaviStatConstants.BSTATI_RP_ONLINE_FAIL);
                                switch(BNRoutePlaner.this.calcMode) {
                                case 1:
                                    BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_ONLINE_RECOMMEND_FAIL, NaviStatConstants.BSTATI_RP_ONLINE_RECOMMEND_FAIL);
                                    break;
                                case 4:
                                    BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_ONLINE_MIN_DIST_FAIL, NaviStatConstants.BSTATI_RP_ONLINE_MIN_DIST_FAIL);
                                    break;
                                case 8:
                                    BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_ONLINE_MIN_TOLL_FAIL, NaviStatConstants.BSTATI_RP_ONLINE_MIN_TOLL_FAIL);
                                    break;
                                case 32:
                                    BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_ONLINE_AVOID_TAFFICJAM_FAIL, NaviStatConstants.BSTATI_RP_ONLINE_AVOID_TAFFICJAM_FAIL);
                                }
                            }

                            // Event 3 is sent after all statistics, then the single observer and
                            // then the list are told of the failure.
                            BNRoutePlaner.this.notifyObservers(1, 3, null);
                            if (BNRoutePlaner.this.routeResultObserver != null) {
                                BNRoutePlaner.this.routeResultObserver.onRoutePlanFail();
                            }

                            Iterator iterator = BNRoutePlaner.this.observers.iterator();

                            while(iterator.hasNext()) {
                                IRouteResultObserver observer = (IRouteResultObserver)iterator.next();
                                observer.onRoutePlanFail();
                            }
                        }
                    }
                }
            }

        }

        // Maps an engine error code to a statistics key. Codes without a case leave the key empty,
        // and the check at the end then records nothing.
        private void recordStatistics(Context context, int errorCode) {
            String key = "";
            switch(errorCode) {
            case -2147483647:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_START_DEVIATE;
                break;
            case -2147483646:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_DEST1_DEVIATE;
                break;
            case -2147483645:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_DEST2_DEVIATE;
                break;
            case -2147483644:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_DEST3_DEVIATE;
                break;
            case -2147483643:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_DEST4_DEVIATE;
                break;
            case -2147483642:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_DEST5_DEVIATE;
                break;
            case -2147483641:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_TOO_CLOSE;
                break;
            case -2147483632:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_DATA_LACK;
                break;
            case 1:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_LOW_VERSION;
                break;
            case 2:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_WRONG_VERSION;
                break;
            case 3:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_NO_START;
                break;
            case 4:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_NO_STOP;
                break;
            case 5:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_WRONG_COORD;
                break;
            case 6:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_CALC_FAIL;
                break;
            case 16777216:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_SERVER_UNUSUAL;
                break;
            case 268435456:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_PARSE_FAIL;
                break;
            case 536870912:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_WAYPOINT_DUPLICATE;
                break;
            case 805306368:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_NET_ERR;
                break;
            case 1073741824:
                key = NaviStatConstants.BSTATI_RP_RESULT_SUCCESS_ONLY_RC;
                break;
            case 1342177280:
                key = NaviStatConstants.BSTATI_RP_RESULT_FAIL_CALC_CANCEL;
            }

            // A null context or an empty key records nothing, so unknown error codes cost only the
            // switch above.
            if (context != null && StringUtils.isNotEmpty(key)) {
                BNStatisticsManager.onEvent(context, key, key);
            }

        }
    };

    /**
     * Runs once per instance through getInstance; registering here means results can reach the
     * handler before init, where they are dropped by the context check.
     */
    private BNRoutePlaner() {
        if (this.guidanceControl == null) {
            this.guidanceControl = new GuidanceControl();
        }

        VMsg.registerMessageHandler(this.msgHandler);
    }

    /**
     * Double-checked locking: the unsynchronized read is the fast path, and the second check
     * inside the lock stops two threads from each building an instance.
     */
    public static BNRoutePlaner getInstance() {
        if (instance == null) {
            synchronized(BNRoutePlaner.class) {
                if (instance == null) {
                    instance = new BNRoutePlaner();
                }
            }
        }

        return instance;
    }

    /**
     * Releases native hooks and the model under the class lock, then drops the instance, so the
     * next getInstance builds a fresh planner that needs init again.
     */
    public static void destory() {
        if (instance != null) {
            synchronized(BNRoutePlaner.class) {
                if (instance != null) {
                    instance.release();
                }
            }
        }

        instance = null;
    }

    /**
     * Must be called before any calculation, because calcRouteWithChecks, doCalcRoute and the
     * result handler all return early while contextRef is null.
     */
    public void init(Context context) {
        this.contextRef = new WeakReference(context);
        this.routePlanModel = (RoutePlanModel)NaviDataEngine.getInstance().getModel("RoutePlanModel");
    }

    /**
     * After this call every GuidanceControl wrapper returns its default (false, null or -1)
     * instead of reaching the engine.
     */
    private void release() {
        VMsg.unRegisterMessageHandler(this.msgHandler);
        NaviDataEngine.getInstance().removeModel("RoutePlanModel");
        this.guidanceControl = null;
        this.routePlanModel = null;
    }

    /**
     * Replaces any earlier single observer; only one can be held, unlike the list managed by
     * addRouteResultObserver.
     */
    public void setRouteResultObserver(IRouteResultObserver observer) {
        this.routeResultObserver = observer;
    }

    public void deleteRouteResultObserver() {
        this.routeResultObserver = null;
    }

    /**
     * Null observers are logged and ignored, and an observer already in the list is not added a
     * second time, so each one is called once per event.
     */
    public void addRouteResultObserver(IRouteResultObserver observer) {
        if (observer == null) {
            LogUtil.e("RoutePlan", "The IRouteResultObserver is null when addObserver");
        } else {
            synchronized(this.observers) {
                if (this.observers.contains(observer)) {
                    LogUtil.e("RoutePlan", "IRouteResultObserver " + observer + " is already added.");
                } else {
                    this.observers.add(observer);
                }
            }
        }

    }

    /**
     * Removal is by equals through indexOf; an observer never added is only logged.
     */
    public void removeRouteResultObserver(IRouteResultObserver observer) {
        if (observer == null) {
            LogUtil.e("RoutePlan", "The BNObserver is null.");
        } else {
            synchronized(this.observers) {
                int index = this.observers.indexOf(observer);
                if (index == -1) {
                    LogUtil.e("RoutePlan", "IRouteResultObserver " + observer + " was not added.");
                } else {
                    this.observers.remove(index);
                }
            }
        }

    }

    /**
     * Coordinates are the integer E6 values of a GeoPoint; a false return makes doCalcRoute report
     * fail type 6.
     */
    private boolean setStartPos(int longtitude, int latitude) {
        return this.guidanceControl == null ? false : this.guidanceControl.setStartPos(longtitude, latitude);
    }

    /**
     * A null or empty destination list returns false without calling the engine, which doCalcRoute
     * reports as fail type 7.
     */
    private boolean setDestsPos(ArrayList list) {
        if (this.guidanceControl == null) {
            return false;
        } else {
            return list != null && list.size() != 0 ? this.guidanceControl.setDestsPosNav(list) : false;
        }
    }

    /**
     * Returns the engine's request ID; -1 without a GuidanceControl, which doCalcRoute treats like
     * any other negative ID as fail type 8.
     */
    private int calcRoute(int calcMode, boolean isMrsl, RoutePlanTime routePlanTime) {
        return this.guidanceControl == null ? -1 : this.guidanceControl.calcRoute(calcMode, isMrsl, routePlanTime);
    }

    private Bundle getRouteResult(int mode) {
        return this.guidanceControl == null ? null : this.guidanceControl.getRouteResult(mode);
    }

    public boolean zoomToRouteBound() {
        return this.guidanceControl == null ? false : this.guidanceControl.zoomToRouteBound();
    }

    public boolean zoomToRouteNodeBound(int nodeIdx) {
        return this.guidanceControl == null ? false : this.guidanceControl.zoomToRouteNodeBound(nodeIdx);
    }

    /**
     * Modes 1 and 3 switch the engine to its online setting 1 with route spec off, and modes 0 and
     * 2 switch it to 0 with route spec on. Any other value is stored but leaves the engine
     * unchanged. Unlike the other wrappers this one calls guidanceControl without a null check.
     */
    public void SetCalcRouteNetMode(int mode) {
        this.calcRouteNetMode = mode;
        if (mode != 1 && mode != 3) {
            if (mode == 2 || mode == 0) {
                this.guidanceControl.SetCalcRouteNetMode(0);
                this.SetRouteSpec(true);
            }
        } else {
            this.guidanceControl.SetCalcRouteNetMode(1);
            this.SetRouteSpec(false);
        }

    }

    public int getCalcRouteNetMode() {
        return this.calcRouteNetMode;
    }

    private void cancelCalcRoute(int nCalcRequestID) {
        if (this.guidanceControl != null) {
            this.guidanceControl.CancelCalcRoute(nCalcRequestID);
        }

    }

    /**
     * This and the following public wrappers pass straight to GuidanceControl and return false or
     * null, or do nothing, once release has cleared it.
     */
    public boolean GetAvoidInfo() {
        return this.guidanceControl == null ? false : this.guidanceControl.GetAvoidInfo();
    }

    public String GetAvoidTips() {
        return this.guidanceControl == null ? null : this.guidanceControl.GetAvoidTips();
    }

    public boolean GetRouteTollMode(int nRouteIndex) {
        return this.guidanceControl == null ? false : this.guidanceControl.GetRouteTollMode(nRouteIndex);
    }

    public boolean ManualPlaySound() {
        return this.guidanceControl == null ? false : this.guidanceControl.ManualPlaySound();
    }

    public boolean getRouteData(Bundle data) {
        return this.guidanceControl == null ? false : this.guidanceControl.getRouteData(data);
    }

    public void EnableRoadCondition(boolean enable) {
        if (this.guidanceControl != null) {
            this.guidanceControl.EnableRoadCondition(enable);
        }

    }

    public void SetRouteSpec(boolean isEnable) {
        if (this.guidanceControl != null) {
            this.guidanceControl.SetRouteSpec(isEnable);
        }

    }

    public void setIsMrslRoute(boolean isMrslRoute, String from) {
        if (this.guidanceControl != null) {
            this.guidanceControl.setIsMrslRoute(isMrslRoute, from);
        }

    }

    public void setNaviPVStat(boolean isMrslRoute) {
        if (this.guidanceControl != null) {
            this.guidanceControl.setNaviPVStat(true);
        }

    }

    /**
     * Used by calcReturnRoute and setViaCalcRoute with addToHistory false, so the points they
     * build are not added to navigation history.
     */
    private void calcRouteDefault(ArrayList routeList, boolean addToHistory) {
        this.calcRouteWithChecks(routeList, this.calcMode, addToHistory);
    }

    /**
     * Default public entry: uses the current calcMode and adds qualifying destinations to history.
     */
    public void setPointsToCalcRoute(ArrayList routeList) {
        this.calcRouteWithChecks(routeList, this.calcMode, true);
    }

    /**
     * Validates points and picks the network mode before calculating. Result 1 or 4 from
     * checkRoutePoints fails at once; result 2 always ends online when it continues, and result 3
     * may stay offline. A dialog path returns here and resumes only from the confirm listener.
     */
    private void calcRouteWithChecks(ArrayList routeList, int routeMode, boolean addToHistory) {
        // Started before any check, so an early return leaves it running until the next start.
        this.stopwatch.start();
        if (this.contextRef != null && this.contextRef.get() != null) {
            Context context = (Context)this.contextRef.get();
            PreferenceHelper sp = PreferenceHelper.getInstance(context.getApplicationContext());
            // Both dialog flags default to true and are set to false only after the user confirms,
            // so each dialog appears until it has been accepted once.
            boolean needShowOnlineDialog = sp.getBoolean("routeplan_show_online_dialog", true);
            boolean needShowJamDialog = sp.getBoolean("routeplan_show_avoid_trafficjam_dialog", true);
            int netMode = sp.getInt("NAVI_RP_NET_MODE", 0);
            // Calling checkRoutePoints also resets lackDataText on the success path, so the
            // lack-data notifications below carry the text it left.
            int checkRet = this.checkRoutePoints(routeList);
            FailArg failArg = new FailArg();
            switch(checkRet) {
            case 1:
                failArg.mFailType = 1;
                failArg.mFailText = this.getFailMessage(1);
                this.notifyObservers(1, 6, failArg);
                return;
            case 2:
                // With preference mode 0 or 2 and normal points, the user is asked once before
                // going online; after that, no connection means event 8 with a LackDataArg,
                // otherwise the mode becomes online.
                if (netMode == 0 || netMode == 2) {
                    if (needShowOnlineDialog) {
                        this.showOnlineConfirm(context, routeList, routeMode, addToHistory);
                        return;
                    }

                    if (NetworkUtils.mConnectState == 0) {
                        LackDataArg lackDataArg = new LackDataArg();
                        lackDataArg.mLackDataText = this.lackDataText;
                        this.notifyObservers(4, 8, lackDataArg);
                        return;
                    }

                    this.SetCalcRouteNetMode(1);
                } else if (netMode == 1 || netMode == 3) {
                    if (NetworkUtils.mConnectState == 0) {
                        LackDataArg lackDataArg = new LackDataArg();
                        lackDataArg.mLackDataText = this.lackDataText;
                        this.notifyObservers(4, 8, lackDataArg);
                        return;
                    }

                    this.SetCalcRouteNetMode(1);
                }
                break;
            case 3:
                // Mode 32 needs the network, so offline preferences ask through the traffic-jam
                // dialog or fail with type 3 when disconnected; other modes stay offline.
                if (netMode == 0 || netMode == 2) {
                    if (routeMode == 32) {
                        if (needShowJamDialog) {
                            this.showTrafficJamConfirm(context, routeList, routeMode, addToHistory);
                            return;
                        }

                        if (NetworkUtils.mConnectState == 0) {
                            failArg.mFailType = 3;
                            failArg.mFailText = this.getFailMessage(3);
                            this.notifyObservers(1, 6, failArg);
                            return;
                        }

                        this.SetCalcRouteNetMode(1);
                    } else {
                        this.SetCalcRouteNetMode(0);
                    }
                } else if (netMode == 1 || netMode == 3) {
                    // Offline with an online preference: a non-32 request sends fail type 4 as a
                    // notice and still goes on to calculate offline, while mode 32 stops with fail
                    // type 3.
                    if (NetworkUtils.mConnectState == 0) {
                        if (routeMode != 32) {
                            failArg.mFailType = 4;
                            failArg.mFailText = this.getFailMessage(4);
                            this.notifyObservers(1, 6, failArg);
                            this.SetCalcRouteNetMode(0);
                        } else {
                            failArg.mFailType = 3;
                            failArg.mFailText = this.getFailMessage(3);
                            this.notifyObservers(1, 6, failArg);
                            return;
                        }
                    } else {
                        this.SetCalcRouteNetMode(1);
                    }
                }
            default:
                break;
            // Points closer than the distance limit in checkRoutePoints stop the request here with
            // fail type 10.
            case 4:
                failArg.mFailType = 10;
                failArg.mFailText = this.getFailMessage(10);
                this.notifyObservers(1, 6, failArg);
                return;
            }

            // Reached for results 2 and 3 once a mode is chosen; case 3 falls through to default
            // and its break.
            this.doCalcRoute(routeList, routeMode, addToHistory);
        }

    }

    /**
     * Sends points to the engine and starts an asynchronous calculation whose result comes back
     * through msgHandler. Every failure before the engine call is reported as event 6 with a
     * FailArg, and no result message follows it.
     */
    final void doCalcRoute(ArrayList routeList, int calcMode, boolean addToHistory) {
        LogUtil.e("opt", "calcRoute 1" + this.stopwatch.toString());
        if (this.contextRef != null && this.contextRef.get() != null) {
            Context context = (Context)this.contextRef.get();
            // Mode 32 is refused while offline with fail type 11, before the in-progress check, so
            // the refusal is sent even during a running calculation.
            if ((this.calcRouteNetMode == 2 || this.calcRouteNetMode == 0) && 32 == calcMode) {
                FailArg failArg = new FailArg();
                failArg.mFailType = 11;
                failArg.mFailText = this.getFailMessage(11);
                this.notifyObservers(1, 6, failArg);
            } else {
                // A request made while one is running returns here, before it changes the mode
                // or the engine's points that the running calculation's result is read with.
                if (this.calcInProgress) {
                    return;
                }

                // Stored before the point checks, so a request that then fails with type 5, 6, 7
                // or 8 still changes the mode later used by setPointsToCalcRoute.
                this.calcMode = calcMode;
                BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_COUNT, NaviStatConstants.BSTATI_RP_COUNT);
                ArrayList validPoints = new ArrayList();

                int listSize;
                // Drops null nodes and nodes without data, so the first remaining node becomes the
                // start even if earlier entries were skipped.
                for(listSize = 0; listSize < routeList.size(); ++listSize) {
                    RoutePlanNode node = (RoutePlanNode)routeList.get(listSize);
                    if (node != null && node.isNodeSettedData()) {
                        validPoints.add(node);
                    }
                }

                listSize = validPoints.size();
                FailArg failArg;
                // Fewer than two usable points, for example one valid node out of three, fail with
                // type 5 before the engine is touched.
                if (listSize < 2) {
                    failArg = new FailArg();
                    failArg.mFailType = 5;
                    failArg.mFailText = this.getFailMessage(5);
                    this.notifyObservers(1, 6, failArg);
                } else if (!this.setStartPos(((RoutePlanNode)validPoints.get(0)).mGeoPoint.getLongitudeE6(), ((RoutePlanNode)validPoints.get(0)).mGeoPoint.getLatitudeE6())) {
                    failArg = new FailArg();
                    failArg.mFailType = 6;
                    failArg.mFailText = this.getFailMessage(6);
                    this.notifyObservers(1, 6, failArg);
                } else {
                    ArrayList destList = new ArrayList();
                    int size = validPoints.size();

                    for(int i = 1; i < size; ++i) {
                        destList.add((RoutePlanNode)validPoints.get(i));
                    }

                    if (!this.setDestsPos(destList)) {
                        failArg = new FailArg();
                        failArg.mFailType = 7;
                        failArg.mFailText = this.getFailMessage(7);
                        this.notifyObservers(1, 6, failArg);
                    } else {
                        // Via count is valid points minus start and final destination: four valid
                        // points record "2", and two record "0".
                        BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_VIA_COUNT, "" + (validPoints.size() - 2));
                        // The model keeps only the valid points as input; calcReturnRoute and
                        // getRemainedDestList later read them back.
                        if (this.routePlanModel != null) {
                            this.routePlanModel.setRouteInput(validPoints);
                            this.routePlanModel.clearRouteResult();
                        }

                        // Only destinations whose mFrom is 1, 4, 5 or 6 go into history; the start
                        // point never does.
                        if (addToHistory) {
                            NaviHistoryModel historyModel = NaviHistoryModel.getInstance(context);

                            for(int i = 0; i < destList.size(); ++i) {
                                RoutePlanNode node = (RoutePlanNode)destList.get(i);
                                if (node.mFrom == 4 || node.mFrom == 5 || node.mFrom == 1 || node.mFrom == 6) {
                                    historyModel.addNaviHistory(node);
                                }
                            }
                        }

                        // Road condition is switched on for every calculation that reaches the
                        // engine.
                        this.EnableRoadCondition(true);
                        LogUtil.e("RoutePlan", "RoutePlaner.calcMode = " + this.calcMode);
                        // Must run after the net mode is final, since it decides from that mode
                        // whether the planning time passed below is marked valid.
                        this.updateRoutePlanTimeValid();
                        if (this.routeResultObserver != null) {
                            this.routeResultObserver.onRoutePlanStart();
                        }

                        LogUtil.e("opt", "calcRoute 1" + this.stopwatch.toString());
                        if (this.calcRouteNetMode != 1 && this.calcRouteNetMode != 3) {
                            switch(this.calcMode) {
                            case 1:
                                BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_OFFLINE_RECOMMEND, NaviStatConstants.BSTATI_RP_OFFLINE_RECOMMEND);
                                break;
                            case 4:
                                BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_OFFLINE_MIN_DIST, NaviStatConstants.BSTATI_RP_OFFLINE_MIN_DIST);
                                break;
                            case 8:
                                BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_OFFLINE_MIN_TOLL, NaviStatConstants.BSTATI_RP_OFFLINE_MIN_TOLL);
                                break;
                            default:
                                break;
                            }
                        } else {
                            BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_ONLINE, NaviStatConstants.BSTATI_RP_ONLINE);
                            switch(this.calcMode) {
                            case 1:
                                BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_ONLINE_RECOMMEND, NaviStatConstants.BSTATI_RP_ONLINE_RECOMMEND);
                                break;
                            case 4:
                                BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_ONLINE_MIN_DIST, NaviStatConstants.BSTATI_RP_ONLINE_MIN_DIST);
                                break;
                            case 8:
                                BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_ONLINE_MIN_TOLL, NaviStatConstants.BSTATI_RP_ONLINE_MIN_TOLL);
                                break;
                            case 32:
                                BNStatisticsManager.onEvent(context, NaviStatConstants.BSTATI_RP_ONLINE_AVOID_TAFFICJAM, NaviStatConstants.BSTATI_RP_ONLINE_AVOID_TAFFICJAM);
                                break;
                            default:
                                break;
                            }
                        }

                        // The request always passes false for the isMrsl flag, together with the
                        // time held by RoutePlanTimeUtil.
                        this.calcRequestID = this.calcRoute(this.calcMode, false, this.getRoutePlanTime2());
                        LogUtil.e("RoutePlan", "calcRoute. mCalcRequestID = " + this.calcRequestID);
                        // A negative ID means the engine did not accept the request, so
                        // calcInProgress stays false and a new request can start at once.
                        if (this.calcRequestID < 0) {
                            failArg = new FailArg();
                            failArg.mFailType = 8;
                            failArg.mFailText = this.getFailMessage(8);
                            this.notifyObservers(1, 6, failArg);
                        } else {
                            // Event 1 marks an accepted request; from here on doCalcRoute drops
                            // further requests until the result message or a cancel.
                            this.notifyObservers(1, 1, null);
                            this.calcInProgress = true;
                        }

                    }
                }
            }
        }
    }

    /**
     * Calculates with an explicit network strategy instead of preferences and dialogs, using the
     * current calcMode and adding history. Strategy 0 needs checkRoutePoints result 3, strategy 1
     * needs a connection, 2 prefers offline for result 3 and 3 prefers online when connected.
     * Returns true once doCalcRoute is called, even if that call then reports a failure through
     * observers.
     */
    public boolean setPointsToCalcRoute(ArrayList routeList, int strategy) {
        int state = this.checkRoutePoints(routeList);
        boolean calcRoute = false;
        if (1 == state) {
            FailArg failArg = new FailArg();
            failArg.mFailType = 1;
            failArg.mFailText = this.getFailMessage(1);
            this.notifyObservers(1, 6, failArg);
        } else if (4 == state) {
            FailArg failArg = new FailArg();
            failArg.mFailType = 10;
            failArg.mFailText = this.getFailMessage(10);
            this.notifyObservers(1, 6, failArg);
        } else {
            // Example: strategy 2 with result 2 falls into case 1; without a connection it returns
            // false and sends no notification.
            switch(strategy) {
            case 3:
                if (NetworkUtils.mConnectState != 0) {
                    this.SetCalcRouteNetMode(1);
                    break;
                }
                // without a connection, handled like strategy 0
            case 0:
                if (3 != state) {
                    LackDataArg lackDataArg = new LackDataArg();
                    lackDataArg.mLackDataText = this.lackDataText;
                    this.notifyObservers(4, 8, lackDataArg);
                    return false;
                }

                this.SetCalcRouteNetMode(0);
                break;
            case 2:
                if (3 == state) {
                    this.SetCalcRouteNetMode(0);
                    break;
                }
                // otherwise handled like strategy 1
            case 1:
                if (NetworkUtils.mConnectState == 0) {
                    return false;
                }

                this.SetCalcRouteNetMode(1);
                break;
            default:
                return false;
            }

            // Unlike calcRouteWithChecks, this path does not restart the stopwatch and shows no
            // dialogs.
            this.doCalcRoute(routeList, this.calcMode, true);
            calcRoute = true;
        }

        return calcRoute;
    }

    /**
     * Builds a two-point list for the normal checked path; a missing node or one without data
     * fails with type 5, the same type doCalcRoute uses for too few points.
     */
    public void setEndToCalcRoute(RoutePlanNode startNode, RoutePlanNode endNode) {
        if (startNode != null && endNode != null && startNode.isNodeSettedData() && endNode.isNodeSettedData()) {
            ArrayList pointsList = new ArrayList();
            pointsList.add(startNode);
            pointsList.add(endNode);
            this.calcRouteWithChecks(pointsList, this.calcMode, true);
        } else {
            FailArg failArg = new FailArg();
            failArg.mFailType = 5;
            failArg.mFailText = this.getFailMessage(5);
            this.notifyObservers(1, 6, failArg);
        }

    }

    public boolean checkPointDataReady(GeoPoint geoPoint, DistrictInfo districtInfo) {
        return false;
    }

    // Returns 1 for missing or invalid points, 4 when two adjacent points are closer than 50, else 2.
    private int checkRoutePoints(ArrayList routeList) {
        // Lists outside 2 to 5 points, including null, return 1; for example a start with five
        // destinations (six points) is refused.
        if (routeList != null && routeList.size() >= 2 && routeList.size() <= 5) {
            int listSize = routeList.size();

            RoutePlanNode node;
            for(int i = 0; i < listSize; ++i) {
                node = (RoutePlanNode)routeList.get(i);
                if (node == null || !node.isNodeSettedData()) {
                    return 1;
                }
            }

            boolean oneInApple = false;

            // Only neighbouring points are compared: in [A, B, C] with B and C closer than 50, the
            // result is 4 even when A is far from both.
            for(int j = 0; j < listSize - 1; ++j) {
                node = (RoutePlanNode)routeList.get(j);
                RoutePlanNode nextNode = (RoutePlanNode)routeList.get(j + 1);
                if (node != null && nextNode != null && RoutePlanUtil.geoSphereDistance(node.getLongitudeE6(), node.getLatitudeE6(), nextNode.getLongitudeE6(), nextNode.getLatitudeE6()) < 50.0D) {
                    oneInApple = true;
                    break;
                }
            }

            if (oneInApple) {
                return 4;
            } else {
                // Reset only when the points pass, so a failing check leaves the text from earlier
                // requests in place.
                this.lackDataText = "";
                return 2;
            }
        } else {
            return 1;
        }
    }

    /**
     * Example: setCalcMode(2) stores 1, while setCalcMode(8) stores 8.
     */
    public void setCalcMode(int mode) {
        switch(mode) {
        case 1:
        case 4:
        case 8:
        case 32:
            this.calcMode = mode;
            break;
        default:
            this.calcMode = 1;
        }

    }

    public int getCalcMode() {
        return this.calcMode;
    }

    /**
     * Does not calculate; it sends event 8 of kind 2 carrying a listener, and the request resumes
     * only if a UI observer shows the prompt and the user confirms.
     */
    private void showOnlineConfirm(final Context context, final ArrayList routeList, final int routeMode, final boolean addToHistory) {
        ConfirmArg arg = new ConfirmArg();
        arg.mConfirmListener = new View.OnClickListener() {
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, getClass());
                // The connection is checked again at click time, because it may have dropped while
                // the prompt was shown; then fail type 2 is sent.
                if (NetworkUtils.mConnectState == 0) {
                    FailArg failArg = new FailArg();
                    failArg.mFailType = 2;
                    failArg.mFailText = BNRoutePlaner.this.getFailMessage(2);
                    BNRoutePlaner.this.notifyObservers(1, 6, failArg);
                } else {
                    BNRoutePlaner.this.notifyObservers(2, 9, null);
                    BNRoutePlaner.this.SetCalcRouteNetMode(1);
                    BNRoutePlaner.this.doCalcRoute(routeList, routeMode, addToHistory);
                    // Stored only after a confirmed online calculation, so declining or failing
                    // keeps the prompt for the next request.
                    PreferenceHelper.getInstance(context.getApplicationContext()).putBoolean("routeplan_show_online_dialog", false);
                }

            }
        };
        this.notifyObservers(2, 8, arg);
    }

    /**
     * Same flow as showOnlineConfirm for mode 32, using kind 3 events and its own preference key.
     */
    private void showTrafficJamConfirm(final Context context, final ArrayList routeList, final int routeMode, final boolean addToHistory) {
        ConfirmArg arg = new ConfirmArg();
        arg.mConfirmListener = new View.OnClickListener() {
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, getClass());
                LogUtil.e("RoutePlan", "mConfirmListener onClick mConnectState=" + NetworkUtils.mConnectState);
                if (NetworkUtils.mConnectState == 0) {
                    FailArg failArg = new FailArg();
                    failArg.mFailType = 2;
                    failArg.mFailText = BNRoutePlaner.this.getFailMessage(2);
                    BNRoutePlaner.this.notifyObservers(1, 6, failArg);
                } else {
                    BNRoutePlaner.this.notifyObservers(3, 9, null);
                    BNRoutePlaner.this.SetCalcRouteNetMode(1);
                    BNRoutePlaner.this.doCalcRoute(routeList, routeMode, addToHistory);
                    PreferenceHelper.getInstance(context.getApplicationContext()).putBoolean("routeplan_show_avoid_trafficjam_dialog", false);
                }

            }
        };
        this.notifyObservers(3, 8, arg);
    }

    private RoutePlanTime getRoutePlanTime2() {
        return RoutePlanTimeUtil.getInstance().getRoutePlanTime();
    }

    /**
     * Cancels by the last stored request ID, tells only the single observer, and clears
     * calcInProgress so the next doCalcRoute is not dropped.
     */
    public void cancleCalcRouteRequest() {
        LogUtil.e("RoutePlan", "cancleCalcRouteRequest. mCalcRequestID = " + this.calcRequestID);
        this.cancelCalcRoute(this.calcRequestID);
        if (this.routeResultObserver != null) {
            this.routeResultObserver.onRoutePlanCanceled();
        }

        this.calcInProgress = false;
    }

    /**
     * Offline modes mark the planning time valid only when a time has been set; online modes
     * always mark it valid; any other mode leaves the flag untouched.
     */
    private void updateRoutePlanTimeValid() {
        if (this.calcRouteNetMode == 0 || 2 == this.calcRouteNetMode) {
            if (!RoutePlanTimeUtil.getInstance().getTimeSetState()) {
                RoutePlanTimeUtil.getInstance().setRoutePlanTimeValid(false);
                return;
            }
        } else if (1 != this.calcRouteNetMode && 3 != this.calcRouteNetMode) {
            return;
        }

        RoutePlanTimeUtil.getInstance().setRoutePlanTimeValid(true);
    }

    /**
     * Plans from the current position back to the first point of the last route input, with no
     * history entry. Without a previous input the list has one point and checkRoutePoints reports
     * fail type 1; an invalid position does nothing.
     */
    public void calcReturnRoute(GeoPoint curPos) {
        if (curPos.isValid()) {
            RoutePlanNode startNode = new RoutePlanNode(curPos, 1, (String)null, (String)null);
            Object endNode = null;
            if (this.routePlanModel != null) {
                ArrayList routeList = this.routePlanModel.getRouteInput();
                if (routeList != null && routeList.size() > 0) {
                    endNode = (RoutePlanNode)routeList.get(0);
                }
            }

            ArrayList pointsList = new ArrayList();
            pointsList.add(startNode);
            if (endNode != null) {
                pointsList.add(endNode);
            }

            this.calcRouteDefault(pointsList, false);
        }
    }

    /**
     * Inserts or replaces a single via point, marked by mFrom 7, among the destinations not yet
     * reached and recalculates from startNode. Returns false without calculating when an argument
     * is null, when 0 or more than 4 destinations remain, or when a remaining node lacks data.
     */
    public boolean setViaCalcRoute(RoutePlanNode startNode, SearchPoi searchPoi) {
        if (searchPoi == null) {
            return false;
        } else {
            RoutePlanNode routePlanNode = new RoutePlanNode(searchPoi.mViewPoint, 7, searchPoi.mName, searchPoi.mAddress);
            if (startNode == null) {
                return false;
            } else {
                ArrayList remainedDestList = this.getRemainedDestList();
                int destListSize = remainedDestList.size();
                // At most four remaining destinations keep the rebuilt list within the five-point
                // limit of checkRoutePoints.
                if (destListSize > 0 && destListSize <= 4) {
                    boolean viaExist = false;

                    int i;
                    // An existing via point is replaced in place, so the order of the other
                    // destinations does not change.
                    for(i = 0; i < destListSize; ++i) {
                        if (7 == ((RoutePlanNode)remainedDestList.get(i)).mFrom) {
                            remainedDestList.remove(i);
                            remainedDestList.add(i, routePlanNode);
                            viaExist = true;
                            break;
                        }
                    }

                    ArrayList routeList = new ArrayList();
                    routeList.add(startNode);
                    // With no earlier via point and four remaining destinations, the third one
                    // (index 2) is dropped: start, new via and three destinations make five
                    // points.
                    if (!viaExist) {
                        if (destListSize == 4) {
                            remainedDestList.remove(destListSize - 2);
                        }

                        routeList.add(routePlanNode);
                    }

                    // With viaExist true the via is already inside the remaining list, so the loop
                    // places it at its earlier position.
                    for(i = 0; i < remainedDestList.size(); ++i) {
                        RoutePlanNode tempNode = (RoutePlanNode)remainedDestList.get(i);
                        if (tempNode == null || !tempNode.isNodeSettedData()) {
                            return false;
                        }

                        routeList.add(tempNode);
                    }

                    this.calcRouteDefault(routeList, false);
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Returns copies of the input destinations the engine has not yet passed. Example: input start
     * plus three destinations with 2 remaining gives 4 - 1 - 2 = 1 to skip, so copies of indexes 2
     * and 3 are returned. Needs init to have set routePlanModel.
     */
    public ArrayList getRemainedDestList() {
        ArrayList remainedDestList = new ArrayList();
        ArrayList routeInput = this.routePlanModel.getRouteInput();
        int routeInputSize = routeInput.size();
        if (routeInputSize >= 2) {
            remainedDestList.clear();
            // A negative count, meaning the engine could not answer, skips nothing and returns
            // every destination.
            int pastNum = this.getRemainedDests();
            int remainCout;
            if (pastNum >= 0) {
                remainCout = routeInputSize - 1 - pastNum;
            } else {
                remainCout = 0;
            }

            // Leading destinations are skipped while remainCout is positive; each later one is
            // copied through the RoutePlanNode copy constructor.
            for(int i = 1; i < routeInputSize; ++i) {
                if (i <= 0 || remainCout <= 0) {
                    remainedDestList.add(new RoutePlanNode((RoutePlanNode)routeInput.get(i)));
                } else {
                    --remainCout;
                }
            }
        }

        return remainedDestList;
    }

    /**
     * The engine fills the one-element array; -1 means no GuidanceControl or a failed query.
     */
    public int getRemainedDests() {
        if (this.guidanceControl != null) {
            int[] arrInt = new int[]{0};
            if (this.guidanceControl.getDestsRemained(arrInt)) {
                return arrInt[0];
            }
        }

        return -1;
    }

    /**
     * The engine fills the given array with per-region flags; getErrorMessage passes 35 entries.
     */
    public boolean getLackOfData(boolean[] info) {
        return this.guidanceControl == null ? false : this.guidanceControl.getLackOfData(info);
    }

    /**
     * Maps the planner's own fail types 1 to 11 to string resources; any other type gets the same
     * text as type 8.
     */
    final String getFailMessage(int type) {
        int id = -1;
        switch(type) {
        case 1:
            id = 2131230826;
            break;
        case 2:
            id = 2131230827;
            break;
        case 3:
            id = 2131230828;
            break;
        case 4:
            id = 2131230829;
            break;
        case 5:
            id = 2131230832;
            break;
        case 6:
            id = 2131230833;
            break;
        case 7:
            id = 2131230834;
            break;
        case 8:
            id = 2131230835;
            break;
        case 9:
            id = 2131230830;
            break;
        case 10:
            id = 2131230849;
            break;
        case 11:
            id = 2131230831;
        }

        if (id != -1) {
            return JarUtils.getResources().getString(id);
        } else {
            id = 2131230835;
            return JarUtils.getResources().getString(id);
        }
    }

    /**
     * Maps engine error codes to string resources; several codes map explicitly to -1 and so share
     * the fallback text with unlisted codes.
     */
    final String getErrorMessage(int state) {
        int id = -1;
        boolean[] info = null;
        switch(state) {
        case 1:
            id = 2131230836;
            break;
        case 2:
            id = 2131230837;
            break;
        case 3:
            id = 2131230838;
            break;
        case 4:
            id = 2131230839;
            break;
        case 5:
            id = 2131230840;
            break;
        case 6:
            id = 2131230841;
            break;
        case 16777216:
        case 268435456:
        case 536870912:
        case 805306368:
        case 1073741824:
            id = -1;
            break;
        case 1342177280:
            id = 2131230842;
            break;
        case -2147483647:
            id = 2131230843;
            break;
        case -2147483646:
            id = 2131230844;
            break;
        case -2147483645:
            id = 2131230845;
            break;
        case -2147483644:
            id = 2131230846;
            break;
        case -2147483643:
            id = 2131230847;
            break;
        case -2147483642:
            id = 2131230848;
            break;
        case -2147483641:
            id = 2131230849;
            break;
        case -2147483632:
            // lack of offline data: list the provinces whose data is missing
            info = new boolean[35];
            // If the engine cannot report missing data, id stays -1 and the fallback text is used;
            // flag 0 reuses the text of fail type 1.
            if (getInstance().getLackOfData(info)) {
                if (info[0]) {
                    id = 2131230826;
                } else {
                    return this.getLackDataText(info);
                }
            }
            break;
        default:
            break;
        }

        if (id != -1) {
            return JarUtils.getResources().getString(id);
        } else {
            id = 2131230835;
            return JarUtils.getResources().getString(id);
        }
    }

    /**
     * Appends the name of each flagged region to a prefix text, joined by "、". Example: flags at
     * indexes 2 and 5 give prefix + name2 + "、" + name5. With no flag set a separate text is
     * returned without the prefix.
     */
    private String getLackDataText(boolean[] info) {
        String text = JarUtils.getResources().getString(2131230851);

        String province = null;
        // Index i selects the resource in RoutePlanParams.mProvince, so the flag array must not be
        // longer than that table.
        for(int i = 0; i < info.length; ++i) {
            if (info[i]) {
                if (StringUtils.isEmpty(province)) {
                    province = JarUtils.getResources().getString(RoutePlanParams.mProvince[i]);
                } else {
                    province = province + "、" + JarUtils.getResources().getString(RoutePlanParams.mProvince[i]);
                }
            }
        }

        if (StringUtils.isNotEmpty(province)) {
            return text + province;
        } else {
            int id = 2131230850;
            return JarUtils.getResources().getString(id);
        }
    }

    /**
     * Passed to the engine only while GuidanceControl exists; after release the URL is dropped.
     */
    public void setRoutePlanStatistcsUrl(String url) {
        if (this.guidanceControl != null) {
            this.guidanceControl.setRoutePlanStatistcsUrl(url);
        }

    }
}
