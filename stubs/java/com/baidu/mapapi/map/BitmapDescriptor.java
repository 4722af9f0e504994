// Stand-in for Baidu's map SDK icon handle (com.baidu.mapapi.map.BitmapDescriptor): names the drawable resource of an icon.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }
}
