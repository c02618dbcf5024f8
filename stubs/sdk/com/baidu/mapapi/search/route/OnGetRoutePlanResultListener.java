/*
 * Stand-in for the Baidu map SDK's OnGetRoutePlanResultListener (com.baidu.mapapi.search.route),
 * in the form of the SDK version the app was written for (three kinds of route).
 */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);
}
