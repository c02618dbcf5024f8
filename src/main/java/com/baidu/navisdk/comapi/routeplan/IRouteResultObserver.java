/*
 * Callback contract for route planning: implementers receive start, success, failure and cancel
 * notices, plus separate Yawing success and failure calls.
 */
package com.baidu.navisdk.comapi.routeplan;

public interface IRouteResultObserver {

    /** 路线规划开始通知回调接口*/
    public void onRoutePlanStart();

    /** 路线规划失败通知回调接口*/
    public void onRoutePlanFail();

    /** 路线规划成功通知回调接口*/
    public void onRoutePlanSuccess();

    /** 路线规划失败算路通知回调接口*/
    public void onRoutePlanYawingFail();

    /** 路线规划成功算路通知回调接口*/
    public void onRoutePlanYawingSuccess();

    /** 设置停止算路的回调接口*/
    public void onRoutePlanCanceled();
}
