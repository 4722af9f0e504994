// Stand-in for Baidu's map SDK polyline options (com.baidu.mapapi.map.PolylineOptions): the points of a line overlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> mPoints;

    public PolylineOptions points(List<LatLng> points) {
        mPoints = points;
        return this;
    }

    @Override
    Overlay create() {
        if (mPoints == null || mPoints.size() < 2) {
            throw new IllegalStateException("a polyline needs at least two points");
        }
        return new Polyline(new ArrayList<>(mPoints));
    }
}
