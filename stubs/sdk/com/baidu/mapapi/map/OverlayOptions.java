/*
 * Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map): what the app asks the
 * map to draw; BaiduMap.addOverlay makes the Overlay of it.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay build();
}
