package com.gardaza.app.u;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.gardaza.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线图层：在地图上画出路线，并在起点、终点放标记
 */
public class WalkingRouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap mBaiduMap;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private WalkingRouteLine mRouteLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(WalkingRouteLine line) {
        mRouteLine = line;
    }

    /**
     * 路线折线 + 起点标记 + 终点标记
     */
    public void addToMap() {
        if (mRouteLine == null) {
            return;
        }
        List<LatLng> points = mRouteLine.getPoints();
        if (points.size() < 2) {
            return;
        }
        mOverlays.add(mBaiduMap.addOverlay(new PolylineOptions().points(points)));
        mOverlays.add(mBaiduMap.addOverlay(new MarkerOptions().position(points.get(0)).icon(getStartMarker()).zIndex(10)));
        mOverlays.add(mBaiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1))
                .icon(getTerminalMarker()).zIndex(10)));
    }

    public BitmapDescriptor getStartMarker() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.img_navig_start);
    }

    public BitmapDescriptor getTerminalMarker() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.img_navig_stop);
    }

    /**
     * 点击本图层的起点、终点标记时消费该点击
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return mOverlays.contains(marker);
    }
}
