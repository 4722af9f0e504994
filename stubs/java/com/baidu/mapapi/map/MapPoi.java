// Stand-in for Baidu's map SDK point of interest (com.baidu.mapapi.map.MapPoi): what a POI tap hands to OnMapClickListener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    public final String name;
    public final LatLng position;

    public MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }
}
