/*
 * Stand-in for the Baidu map SDK's PolylineOptions (com.baidu.mapapi.map).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    @Override
    Overlay build() {
        // Every line gets this one colour, where the SDK's PolylineOptions takes one through
        // color().
        return new Polyline(points, 0xAA0000FF);
    }
}
