// Stand-in for Baidu's map SDK camera change (com.baidu.mapapi.map.MapStatusUpdate): the status a BaiduMap moves to.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus mMapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        mMapStatus = mapStatus;
    }
}
