/*
 * Stand-in for the Baidu map SDK's RoutePlanSearch (com.baidu.mapapi.search.route), which asks
 * Baidu's servers. The stand-in plans from the two points alone: the route runs north or south
 * from the start to the destination's latitude, then east or west to the destination; each leg
 * is a step whose entrance is where the leg begins and whose instruction gives its direction and
 * length. Bus routes need a city and a trip of at least 500 m. The answer comes on the main
 * thread, after the call, as the SDK's does.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {

    private static final double METRES_PER_DEGREE = 111320;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        List<WalkingRouteLine.WalkingStep> steps = new ArrayList<>();
        for (Leg leg : legs(option.from.location, option.to.location)) {
            steps.add(new WalkingRouteLine.WalkingStep(leg.entrance, leg.text("步行")));
        }
        result.routeLines = Collections.singletonList(new WalkingRouteLine(node(option.from), node(option.to), steps));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        List<DrivingRouteLine.DrivingStep> steps = new ArrayList<>();
        for (Leg leg : legs(option.from.location, option.to.location)) {
            steps.add(new DrivingRouteLine.DrivingStep(leg.entrance, leg.text("行驶")));
        }
        result.routeLines = Collections.singletonList(new DrivingRouteLine(node(option.from), node(option.to), steps));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        List<Leg> legs = legs(option.from.location, option.to.location);
        double metres = 0;
        List<TransitRouteLine.TransitStep> steps = new ArrayList<>();
        for (Leg leg : legs) {
            metres += leg.metres;
            steps.add(new TransitRouteLine.TransitStep(leg.entrance, "乘公交车" + leg.text("行驶")));
        }
        if (option.city == null) {
            result.error = SearchResult.ERRORNO.NOT_SUPPORT_BUS;
        } else if (metres < 500) {
            result.error = SearchResult.ERRORNO.ST_EN_TOO_NEAR;
        } else {
            result.routeLines = Collections.singletonList(new TransitRouteLine(node(option.from), node(option.to), steps));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTransitRouteResult(result);
            }
        });
        return true;
    }

    private static RouteNode node(PlanNode node) {
        return RouteNode.location(node.location);
    }

    /** The legs from one point to the other, first along the meridian, then along the parallel. */
    private static List<Leg> legs(LatLng from, LatLng to) {
        LatLng corner = new LatLng(to.latitude, from.longitude);
        List<Leg> legs = new ArrayList<>();
        // Each leg's length uses a flat approximation: 111320 m per degree of latitude, and that
        // times the cosine of the destination's latitude per degree of longitude. A leg that
        // rounds to 0 m is dropped, so two equal points give an empty step list.
        double north = (to.latitude - from.latitude) * METRES_PER_DEGREE;
        double east = (to.longitude - from.longitude) * METRES_PER_DEGREE * Math.cos(Math.toRadians(to.latitude));
        if (Math.round(north) != 0) {
            legs.add(new Leg(from, north > 0 ? "北" : "南", Math.abs(north)));
        }
        if (Math.round(east) != 0) {
            legs.add(new Leg(corner, east > 0 ? "东" : "西", Math.abs(east)));
        }
        if (!legs.isEmpty()) {
            legs.get(legs.size() - 1).last = true;
        }
        return legs;
    }

    private static final class Leg {

        final RouteNode entrance;
        final String direction;
        final double metres;
        boolean last;

        Leg(LatLng start, String direction, double metres) {
            this.entrance = RouteNode.location(start);
            this.direction = direction;
            this.metres = metres;
        }

        String text(String verb) {
            return "向" + direction + verb + Math.round(metres) + "米" + (last ? "，到达终点" : "");
        }
    }
}
