/*
 * Shows a target point on a Baidu map and offers to hand navigation to an installed map app.
 * onCreate reads the target, name, address and a route flag from the intent, starts location
 * updates and prepares a route search. The first fix reaches MyLocationListenner, which saves the
 * start point and address, shows an info window over the target and centers the map. It then
 * either requests a walking route or drops a marker, and finally builds the bottom sheet. A
 * walking result returns through onGetWalkingRouteResult. The sheet's click handler reads
 * startlat, startAdd and mNavigList, which the listener fills.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.MainApplication;
import com.gardaza.app.R;
import com.gardaza.app.service.LocationService;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;
import com.gardaza.app.u.WalkingRouteOverlay;
import com.gardaza.app.view.BottomPopupDialog;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Of the route-plan callbacks, only the walking one does any work, because only walking searches
 * are started.
 */
public class BdMapActivity extends BaseActivity implements OnGetRoutePlanResultListener {
    @Bind(R.id.bdMap)
    MapView mMapView;
    @Bind(R.id.main)
    ConstraintLayout main;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * startlat comes from the device fix and targetLat from the "targetlat" extra; each stays null
     * until it is set.
     */
    LatLng startlat, targetLat;
    MyLocationListenner listenner = new MyLocationListenner();
    /**
     * Stop icon used both for the plain target marker and as the walking route's terminal marker;
     * img_start marks the route's start.
     */
    BitmapDescriptor img_stop = BitmapDescriptorFactory.fromResource(R.mipmap.img_navig_stop);
    BitmapDescriptor img_start = BitmapDescriptorFactory.fromResource(R.mipmap.img_navig_start);
    RoutePlanSearch mSearch = null;
    BottomPopupDialog sheetView;
    BaiduMap mBaiduMap;
    /**
     * startAdd is the address string of the fix and names the start point for navigation.
     */
    String name, address, startAdd;
    /**
     * Read from the "lin" extra with default 0; only the value 1 plans a walking route.
     */
    int isLin;
    private MyLocationData locData;
    private LocationService locationService;

    /**
     * Maps a package name to its sheet label; the values become the bottom sheet entries.
     */
    Map<String, String> map = new ArrayMap<>();
    /**
     * Sheet labels in the order copied from map; tapped positions index into this list.
     */
    List<String> mNavigList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_map);
        ButterKnife.bind(this);
        // The listener uses targetLat for the info window, camera, marker and route, so this extra
        // must be present.
        targetLat = getIntent().getParcelableExtra("targetlat");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        isLin = getIntent().getIntExtra("lin", 0);
        mBaiduMap = mMapView.getMap();

        // show the user's own position on the map
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        // Location runs against the application instance; the listener registered here is removed
        // again in onDestroy.
        locationService = new LocationService(MainApplication.getInstance());
        locationService.registerListener(listenner);
        locationService.start();

        // Search answers arrive in this activity's OnGetRoutePlanResultListener methods.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        showDialog();

    }

    /**
     * Creates the bottom sheet anchored to main. Its callback turns a tapped position into a label
     * and launches the matching app, or shows a toast when that app is missing. It must run before
     * sheetView.setData or showPopup are used.
     */
    private void navig() {
        sheetView = new BottomPopupDialog(this, main, new ViewOnItemClick() {
            @Override
            public void setOnItemClickListener(View view, int postion) {
                // Each tap runs a switch on the label stored at that position, so the labels in
                // mNavigList must match the case strings exactly.
                Logger.tag(" " + mNavigList.get(postion));
                switch (mNavigList.get(postion)) {

                    case "\u767e\u5ea6\u5730\u56fe":
                        // When the app is missing, the early return leaves the sheet open, because
                        // the dismiss below is skipped.
                        if (!isAvilible("com.baidu.BaiduMap")) {
                            U.ShowToast("\u8bf7\u5b89\u88c5\u767e\u5ea6\u5730\u56fe");
                            return;
                        }
                        // The start comes from the device fix and the end from the intent target;
                        // the listener sets startlat and startAdd before the sheet can be opened.
                        NaviParaOption paraOption = new NaviParaOption();
                        paraOption.startName(startAdd);
                        paraOption.startPoint(startlat);
                        paraOption.endName(address);
                        paraOption.endPoint(targetLat);
                        BaiduMapNavigation.openBaiduMapNavi(paraOption, BdMapActivity.this);
                        break;
                    case "\u9ad8\u5fb7\u5730\u56fe":
                        if (!isAvilible("com.autonavi.minimap")) {
                            U.ShowToast("\u8bf7\u5b89\u88c5\u9ad8\u5fb7\u5730\u56fe");
                            return;
                        }
                        Intent intent = null;
                        try {
                            // The navigation request is built as a URI string, with lat and lon
                            // taken from targetLat; a malformed string throws URISyntaxException.
                            intent = Intent.getIntent("androidamap://navi?sourceApplication=" + startAdd + "&poiname=" + targetLat + "&lat=" + targetLat.latitude + "&lon=" + targetLat.longitude + "&dev=0");
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        startActivity(intent);

                        break;
                    default:
                        break;
                }
                // Reached after a launch or for an unmatched label, but not after either early
                // return.
                sheetView.dismiss();
            }
        });
    }

    /**
     * Checks whether an app with the given package name is installed.
     *
     * @param packageName package name to look for
     * @return true if installed, false otherwise
     */
    public boolean isAvilible(String packageName) {
        // getInstalledPackages(0) returns the installed packages; their names are collected so
        // that contains can compare them by equals. A null list leaves packageNames empty, so the
        // result is false.
        PackageManager pm = getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();

        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The route search and the MapView are released here, alongside the location shutdown
        // below.
        mSearch.destroy();
        mMapView.onDestroy();
        // Leaving before the first fix would otherwise keep locating for this screen.
        locationService.unregisterListener(listenner);
        locationService.stop();
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        // Drawing needs a non-null result, NO_ERROR and a route list; any other case shows the
        // not-found toast.
        if (walkingRouteResult != null && walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR
                && walkingRouteResult.getRouteLines() != null) {
            // Only a result with exactly one route line is drawn; with more lines, nothing is
            // drawn and no toast appears.
            if (walkingRouteResult.getRouteLines().size() == 1) {
                // draw the single walking route on the map
                WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaiduMap);
                // The overlay also receives marker clicks on the map.
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(walkingRouteResult.getRouteLines().get(0));
                overlay.addToMap();
            }
        } else {
            Toast.makeText(BdMapActivity.this, "\u62b1\u6b49\uff0c\u672a\u627e\u5230\u7ed3\u679c", Toast.LENGTH_SHORT).show();
        }
        // dismiss() is posted to the UI thread after every walking result, whether or not a route
        // was found.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });

        Logger.tag(" \u627e\u5230\u7ed3\u679c " + walkingRouteResult);

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Receives location updates and sets up the map once the position is known.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix, or one that arrives when mMapView is null, is ignored.
            if (location == null || mMapView == null) {
                return;
            }
            // The info window shows the intent's name and address. Its navigation icon opens the
            // bottom sheet, which navig() creates later in this same call.
            View view = LayoutInflater.from(BdMapActivity.this).inflate(R.layout.bd_layout, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_address = view.findViewById(R.id.tv_address);
            tv_name.setText(name);
            tv_address.setText(address);
            view.findViewById(R.id.img_navig).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheetView.showPopup();
                }
            });


            // The window is anchored at the target, not at the user's position.
            InfoWindow mInfoWindow = new InfoWindow(view, targetLat, -61);
            mBaiduMap.showInfoWindow(mInfoWindow);
            // The start point and address are kept for the navigation options built in navig().
            startlat = new LatLng(location.getLatitude(), location.getLongitude());
            startAdd = location.getAddrStr();

            // Feeds the fix to the map's own-location layer, using the location radius as its
            // accuracy.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            MapStatus.Builder builder = new MapStatus.Builder();
            // center on the target at zoom level 18
            builder.target(targetLat).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            // either plan a walking route or just mark the target
            if (isLin == 1) {
                // Walking search from the fix to the target; its answer comes back in
                // onGetWalkingRouteResult.
                PlanNode stNode = PlanNode.withLocation(startlat);
                PlanNode enNode = PlanNode.withLocation(targetLat);
                mSearch.walkingSearch((new WalkingRoutePlanOption())
                        .from(stNode).to(enNode));
            } else {
                // Without a route, the target gets the stop icon, with zIndex 9 and dragging
                // enabled.
                MarkerOptions markerOptions = new MarkerOptions().position(targetLat).icon(img_stop).zIndex(9).draggable(true);
                mBaiduMap.addOverlay(markerOptions);
            }

            // navigation apps offered in the bottom sheet, keyed by package name
            map.put("com.baidu.BaiduMap", "\u767e\u5ea6\u5730\u56fe");
            map.put("com.autonavi.minimap", "\u9ad8\u5fb7\u5730\u56fe");

            // Location updates stop once a fix has been used for this setup.
            locationService.stop();
            // Copies the labels in the map's iteration order into the list that the sheet shows
            // and the click handler indexes.
            for (String key : map.keySet()) {
                mNavigList.add(map.get(key));
            }
            // navig() creates sheetView, so setData has to come after it.
            navig();
            sheetView.setData(mNavigList);
        }
    }

    /**
     * Supplies this activity's start and stop icons to the walking route overlay through its
     * marker hooks.
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {

            return img_start;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {

            return img_stop;
        }
    }
}
