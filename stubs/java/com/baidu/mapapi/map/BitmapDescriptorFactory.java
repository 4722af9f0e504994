// Stand-in for Baidu's map SDK icon factory (com.baidu.mapapi.map.BitmapDescriptorFactory). Callable before any Context
// exists (field initialisers), so it only records the resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
