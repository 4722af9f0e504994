// Stand-in for Baidu's map SDK map controller (com.baidu.mapapi.map.BaiduMap): keeps overlays, the info window, my-location
// data and the map status as plain state and hands clicks and touches to the listeners the app sets. There is no renderer,
// so a tap is delivered with performMarkerClick / performMapPoiClick (touches on the MapView reach OnMapTouchListener).
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final MapView mView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private InfoWindow mInfoWindow;
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private MyLocationConfiguration mMyLocationConfiguration;
    private MapStatus mMapStatus;
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapTouchListener mMapTouchListener;
    private OnMapClickListener mMapClickListener;

    BaiduMap(MapView view) {
        mView = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        mOverlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) {
            added.add(addOverlay(o));
        }
        return added;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        mInfoWindow = infoWindow;
        mView.showInfoView(infoWindow.mView, infoWindow.mYOffset);
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    /** Kept only while my-location display is enabled. */
    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = mMyLocationEnabled ? data : null;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
    }

    /** Applied at once; nothing is animated. */
    public void animateMapStatus(MapStatusUpdate update) {
        mMapStatus = update.mMapStatus;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mMapTouchListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    /** A tap on a marker: only a marker on this map reaches the listener; returns what the listener returns. */
    public boolean performMarkerClick(Marker marker) {
        return mOverlays.contains(marker) && mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker);
    }

    /** A tap on a map POI; returns what the listener returns. */
    public boolean performMapPoiClick(MapPoi poi) {
        return mMapClickListener != null && mMapClickListener.onMapPoiClick(poi);
    }

    void touch(MotionEvent event) {
        if (mMapTouchListener != null) {
            mMapTouchListener.onTouch(event);
        }
    }

    void clear() {
        mOverlays.clear();
        mInfoWindow = null;
        mMyLocationData = null;
    }
}
