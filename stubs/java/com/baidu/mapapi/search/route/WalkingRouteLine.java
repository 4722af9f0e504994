// Stand-in for Baidu's map SDK walking route (com.baidu.mapapi.search.route.WalkingRouteLine). With no road data, the route
// is the straight way from the start node to the end node.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteLine {
    private final List<LatLng> mPoints = new ArrayList<>();

    WalkingRouteLine(LatLng start, LatLng end) {
        mPoints.add(start);
        mPoints.add(end);
    }

    /** The route's points, the start first and the end last. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(mPoints);
    }
}
