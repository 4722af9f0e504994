// Stand-in for Baidu's map SDK overlay base (com.baidu.mapapi.map.Overlay): one thing placed on a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
