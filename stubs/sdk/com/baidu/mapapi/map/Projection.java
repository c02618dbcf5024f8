/*
 * Stand-in for the Baidu map SDK's Projection (com.baidu.mapapi.map): map points to view pixels.
 * The stand-in's map is a plain plate carree round the centre: 256 * 2^zoom pixels span the 360
 * degrees of longitude, and a degree of latitude is as long as one of longitude.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    static double pixelsPerDegree(float zoom) {
        // The SDK's Projection is Mercator, so points far from the centre land elsewhere there
        // than here.
        return 256 * Math.pow(2, zoom) / 360;
    }

    public Point toScreenLocation(LatLng point) {
        double scale = pixelsPerDegree(map.zoom);
        return new Point((int) Math.round(map.view.getWidth() / 2.0 + (point.longitude - map.target.longitude) * scale),
                (int) Math.round(map.view.getHeight() / 2.0 - (point.latitude - map.target.latitude) * scale));
    }
}
