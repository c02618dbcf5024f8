/*
 * Part of the stand-in for the route overlays of Baidu's map demo (com.baidu.mapapi.overlayutil):
 * a route's line, a node marker at each step's entrance (a tap on it reaches onRouteNodeClick
 * with the step's index), and its start and terminal markers.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

abstract class RouteOverlay extends OverlayManager {

    private RouteLine<? extends RouteStep> line;

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    void setLine(RouteLine<? extends RouteStep> line) {
        this.line = line;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public boolean onRouteNodeClick(int index) {
        return false;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        List<LatLng> points = new ArrayList<>();
        options.add(new PolylineOptions().points(points));
        points.add(line.getStarting().getLocation());
        for (RouteStep step : line.getAllStep()) {
            points.add(step.getEntrace().getLocation());
            options.add(new MarkerOptions().position(step.getEntrace().getLocation()).zIndex(10));
        }
        points.add(line.getTerminal().getLocation());
        options.add(new MarkerOptions().position(line.getStarting().getLocation()).icon(getStartMarker()).zIndex(20));
        options.add(new MarkerOptions().position(line.getTerminal().getLocation()).icon(getTerminalMarker()).zIndex(20));
        return options;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Less one for the polyline, which addToMap adds first, so step i's marker sits at overlay
        // i+1; the start and terminal markers fall past the step count and give false.
        int index = overlays.indexOf(marker) - 1;
        return index >= 0 && index < line.getAllStep().size() && onRouteNodeClick(index);
    }
}
