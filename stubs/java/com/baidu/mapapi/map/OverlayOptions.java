// Stand-in for Baidu's map SDK overlay options base (com.baidu.mapapi.map.OverlayOptions): builds the overlay BaiduMap adds.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
