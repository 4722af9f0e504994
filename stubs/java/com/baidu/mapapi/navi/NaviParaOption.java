// Stand-in for Baidu's map SDK navigation request (com.baidu.mapapi.navi.NaviParaOption): start and end of a trip.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviParaOption {
    String mStartName;
    LatLng mStartPoint;
    String mEndName;
    LatLng mEndPoint;

    public NaviParaOption startName(String name) {
        mStartName = name;
        return this;
    }

    public NaviParaOption startPoint(LatLng point) {
        mStartPoint = point;
        return this;
    }

    public NaviParaOption endName(String name) {
        mEndName = name;
        return this;
    }

    public NaviParaOption endPoint(LatLng point) {
        mEndPoint = point;
        return this;
    }
}
