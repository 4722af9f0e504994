/*
 * Shows a Baidu map of nearby sites with a bottom-sheet list and a single-site card. After the
 * location permission is answered either way, initView sets up the map, starts the shared location
 * service and registers the orientation sensor. Each location fix in MyLocationListenner reloads
 * the nearby list through getField, recentres the map and stops the service. Tapping a marker or
 * returning from the search screen calls getSite, which swaps the list sheet for the rlSite card;
 * a location fix or a POI tap swaps it back. meLat, latEntity and the isRun/handler hint timer are
 * shared across these callbacks.
 */
package com.gardaza.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.NestedScrollView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.Constant;
import com.gardaza.app.MainApplication;
import com.gardaza.app.R;
import com.gardaza.app.activity.BdMapActivity;
import com.gardaza.app.activity.MainActivity;
import com.gardaza.app.activity.SearchSiteActivity;
import com.gardaza.app.adapter.FieldListAdapter;
import com.gardaza.app.model.FieldEntity;
import com.gardaza.app.model.FieldModel;
import com.gardaza.app.service.LocationService;
import com.gardaza.app.task.ApiServer;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;
import com.gardaza.app.view.roundImage.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Description: 首页
 */
public class Fm_Home extends BaseFragment implements ViewOnItemClick, SensorEventListener {
  @Bind(R.id.bdMap)
  MapView mMapView;
  @Bind(R.id.img_current)
  ImageView m_imgCurrent;
  @Bind(R.id.img_serach)
  ImageView m_imgSerach;
  @Bind(R.id.tv_number)
  TextView tvNumber;
  @Bind(R.id.xRecycleView)
  XRecyclerView xRecycleView;
  @Bind(R.id.bottom_sheet)
  NestedScrollView bottomSheet;
  @Bind(R.id.img_ficon)
  RoundedImageView imgFicon;
  @Bind(R.id.tv_name)
  TextView tvName;
  @Bind(R.id.tv_address)
  TextView tvAddress;
  @Bind(R.id.tv_distance)
  TextView tvDistance;
  @Bind(R.id.img_to)
  ImageView imgTo;
  @Bind(R.id.rl_site)
  RelativeLayout rlSite;
  @Bind(R.id.img_hint)
  ImageView imgHint;

  /**
   * Taken from the application in initView, so the fragment shares one location service with the
   * rest of the app.
   */
  private LocationService locationService;
  /**
   * The same instance is registered in initView and unregistered in onDestroyView, so both calls
   * act on one listener.
   */
  public MyLocationListenner mListener = new MyLocationListenner();
  MainActivity baseActivity;
  BottomSheetBehavior behavior;
  FieldListAdapter mFieldListAdapter;
  List<FieldEntity> mFieldList = new ArrayList<>();
  //地图
  BaiduMap mBaiduMap;
  LatLng meLat;

  /**
   * Icon for the user's own position, passed into the location configuration built on each fix.
   */
  BitmapDescriptor latImg = BitmapDescriptorFactory
      .fromResource(R.mipmap.lca2);
  private SensorManager mSensorManager;
  /**
   * Heading in whole degrees from the sensor's x value. It goes into the location data on every
   * fix and on every accepted sensor change.
   */
  private int mCurrentDirection = 0;
  private MyLocationData locData;

  /**
   * Accuracy radius of the last fix, reused when onSensorChanged rebuilds the location data.
   */
  private float mCurrentAccracy;
  private static String[] PERMISSIONS = new String[]{
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION
  };

  /**
   * Pixel sizes for 334 dp and 50 dp, computed in initView. peekH2 becomes the sheet's peek height
   * after its first expansion.
   */
  int peekH1;
  int peekH2;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.home_layout, container, false);
    ButterKnife.bind(this, view);
    // initView runs on both outcomes, so the map and list still appear without the grant.
    // Everything that needs behavior, mBaiduMap or baseActivity depends on this callback having
    // fired.
    PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
      @Override
      public void permissionGranted(@NonNull String[] permission) {
        initView();
      }

      @Override
      public void permissionDenied(@NonNull String[] permission) {
        U.ShowToast("定位权限被拒绝");
        initView();
      }
    }, PERMISSIONS);

    return view;
  }

  private void initView() {
    // The cast requires the host to be MainActivity, whose helpers (dataIsNull, modelIsNull,
    // iniXrecyclerView, showMap) are used throughout.
    baseActivity = (MainActivity) getActivity();
    behavior = BottomSheetBehavior.from(bottomSheet);
    // Not hideable, so the sheet can only be collapsed or expanded, never swiped off screen.
    behavior.setHideable(false);
    // 地图初始化
    mBaiduMap = mMapView.getMap();
    mBaiduMap.setMyLocationEnabled(true);
    mMapView.showScaleControl(false);
    mMapView.showZoomControls(false);
    // The service outlives this view, which is why onDestroyView must unregister mListener.
    locationService = MainApplication.getInstance().locationService;
    locationService.registerListener(mListener);
    locationService.start();
    // 初始化传感器
    mSensorManager = (SensorManager) baseActivity.getSystemService(Context.SENSOR_SERVICE);
    // Orientation events reach onSensorChanged at UI rate until onDestroy removes the listener.
    mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);

    peekH1 = U.dip2px(getContext(), 334.0F); // dp 转 px
    peekH2 = U.dip2px(getContext(), 50.0F); // dp 转 px

    initListener();
  }

  private void initListener() {

    mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
      @Override
      public boolean onMarkerClick(Marker marker) {
        // Marker titles hold site ids, set in getField and onActivityResult. The title is
        // therefore passed straight to getSite as the sid.
        Logger.tag(" 场地 " + marker.getTitle());
        if (marker != null) {
          // If the hint is hidden, this starts the 5000 ms timer that shows it. isRun marks the
          // runnable as pending, so onPause and onResume can cancel and repost it.
          if (imgHint.getVisibility() == View.GONE) {
            isRun = true;
            handler.postDelayed(runnable, 5000);
          }
          // 防止网络没打开的时候; a marker picked from search before any fix has no distance to
          // ask for
          if (U.CheckNetworkConnected() && meLat != null) {
            getSite(meLat.latitude + "", meLat.longitude + "", marker.getTitle());
          }

        }
        // Returning false leaves the click unconsumed, so the map's own marker handling still
        // runs.
        return false;
      }
    });
    mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
      @Override
      public void onTouch(MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
          case MotionEvent.ACTION_MOVE:
            // A drag sets isCurrLocation to 1, which stops the heading updates in onSensorChanged
            // until the next fix sets it back to 0.
            MainApplication.getInstance().isCurrLocation = 1;
            break;
        }
      }
    });

    //监听地图事件
    mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
      @Override
      public void onMapClick(LatLng latLng) {
        Logger.tag("点击地图 onMapClick");

      }

      @Override
      public boolean onMapPoiClick(MapPoi mapPoi) {
        // A POI tap restores the list sheet if the site card is showing; the sheet and the card
        // are kept mutually exclusive.
        if (bottomSheet.getVisibility() == View.GONE) {
          bottomSheet.setVisibility(View.VISIBLE);
          rlSite.setVisibility(View.GONE);
        }
        Logger.tag("点击地图 onMapPoiClick");
        return false;
      }
    });

    //设置monitor，监听状态
    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull View bottomSheet, int newState) {
        Logger.tag("onStateChanged " + newState);
        switch (newState) {
          case BottomSheetBehavior.STATE_EXPANDED:
            // After the first expansion the peek height drops to peekH2, so later collapses leave
            // a 50 dp strip. Nothing here raises it again.
            behavior.setPeekHeight(peekH2);
            break;
          default:
            break;
        }
      }

      @Override
      public void onSlide(@NonNull View bottomSheet, float slideOffset) {
      }
    });
  }

  /**
   * Fetches one site's details and, on success, shows it in the rlSite card in place of the list
   * sheet; a failed request is only logged.
   */
  private void getSite(String lat, String lng, String id) {
    Map<String, String> map = new ArrayMap<>();
    map.put("latitude", lat);
    map.put("longitude", lng);
    map.put("sid", id);

    Logger.tag("参数 " + map.toString());

    Logger.tag("地址 index.php?s=/Api/Service/getSiteInfo");
    // The request runs on the io scheduler and its results arrive on the main thread, which the
    // view updates in accept require.
    ApiServer.getDefaultService().postForm("index.php?s=/Api/Service/getSiteInfo", map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBody>() {
      @Override
      public void accept(ResponseBody responseBody) throws Exception {
        String json = responseBody.string();
        FieldModel model = new Gson().fromJson(json, FieldModel.class);
        // dataIsNull checks the model and its data before element 0 is read. latEntity then
        // becomes the site that the navigate and card buttons act on.
        if (!baseActivity.dataIsNull(model, model.getData())) {
          latEntity = model.getData().get(0);
          GlideUtil.getBackGround(latEntity.getHeadImage(), imgFicon);
          tvName.setText(latEntity.getSiteName());
          tvAddress.setText(latEntity.getAddress());
          // Distance is shown as returned, in metres; for example, 350 displays as 离我350米.
          tvDistance.setText("离我" + latEntity.getDistance() + "米");
          // The swap happens only while the list sheet is visible. If the card is already up, its
          // contents are just refreshed in place.
          if (bottomSheet.getVisibility() == View.VISIBLE) {
            bottomSheet.setVisibility(View.GONE);
            rlSite.setVisibility(View.VISIBLE);
          }
        }
        Logger.tag(" 选择的场地 " + json);
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        Logger.tag(" 场地详情失败 " + throwable);
      }
    });
  }

  /**
   * Builds a fresh adapter over mFieldList on every fix, then replaces the list's contents on
   * success. When offline, no request is sent and the new adapter keeps showing the previous list.
   */
  private void getField(String lat, String lng) {
    Map<String, String> map = new ArrayMap<>();
    map.put("latitude", lat);
    map.put("longitude", lng);
    baseActivity.iniXrecyclerView(xRecycleView);
    mFieldListAdapter = new FieldListAdapter(mFieldList, baseActivity, this, null);
    xRecycleView.setAdapter(mFieldListAdapter);
    xRecycleView.setPullRefreshEnabled(false);
    if (U.CheckNetworkConnected()) {
      ApiServer.getDefaultService().postForm(Constant.GET_SITELIST, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBody>() {
        @Override
        public void accept(ResponseBody responseBody) throws Exception {
          String json = responseBody.string();
          FieldModel model = new Gson().fromJson(json, FieldModel.class);
          if (!baseActivity.modelIsNull(model)) {
            mFieldList.clear();
            mFieldList.addAll(model.getData());
            mFieldListAdapter.update(mFieldList);
            // The count label and the adapter both follow mFieldList, which is replaced wholesale
            // rather than merged.
            tvNumber.setText(mFieldList.size() + "");

            int size = mFieldList.size();

            for (int i = 0; i < size; i++) {
              // Site coordinates arrive as strings and are parsed with Double.valueOf. Each
              // marker's title is the site id, which the marker click handler reads back.
              LatLng latLng = new LatLng(Double.valueOf(mFieldList.get(i).getLat()), Double.valueOf(mFieldList.get(i).getLng()));
              OverlayOptions option = new MarkerOptions().position(latLng).icon(fieldIcon).zIndex(9).draggable(true).title(mFieldList.get(i).getSid());
              options.add(option);
            }

            mBaiduMap.addOverlays(options);
            Logger.tag(" 附近场地列表 " + json);
          }

        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          Logger.tag(" 附近场地列表失败 " + throwable);
        }
      });
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // initView, which registers it, may not have run yet if the permission answer never came.
    if (mSensorManager != null) {
      mSensorManager.unregisterListener(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reposts the hint timer that onPause removed, but only if it had not fired yet (isRun still
    // true) and the hint is still hidden. The delay restarts at the full 5000 ms.
    if (isRun && imgHint.getVisibility() == View.GONE) {
      handler.postDelayed(runnable, 5000);
    }
    Logger.tag("主页显示");
  }

  /**
   * Marker icon shared by list sites and search results.
   */
  BitmapDescriptor fieldIcon = BitmapDescriptorFactory
      .fromResource(R.mipmap.field);

  List<OverlayOptions> options = new ArrayList<>();
  /**
   * Request code that ties the search screen's result back to onActivityResult.
   */
  int SITE = 1001;

  @Override
  public void onPause() {
    super.onPause();
    // Cancels the pending timer while paused. isRun stays true so that onResume can post it again.
    if (isRun) {
      handler.removeCallbacks(runnable);
    }
    Logger.tag("主页隐藏");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unregisters from the application-wide service before the map is destroyed and
    // ButterKnife.unbind nulls the view fields. onReceiveLocation also returns early once mMapView
    // is null.
    MainApplication.getInstance().locationService.unregisterListener(mListener);
    mMapView.onDestroy();
    ButterKnife.unbind(this);
  }

  @OnClick({R.id.img_to, R.id.img_current, R.id.img_serach, R.id.rl_bottom, R.id.rl_site})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_to:
        // Navigation works only after a site has been chosen through a marker, a search result or
        // the list.
        if (latEntity != null) {
          clickMap(latEntity);
        }
        break;
      case R.id.img_current:
        Logger.tag("重新定位");
        // The next fix recentres the map, reloads the list and resets isCurrLocation to 0. Hiding
        // the hint means the next marker tap restarts the hint timer.
        locationService.start();
        imgHint.setVisibility(View.GONE);
        break;
      case R.id.img_serach:
        startActivityForResult(new Intent(getActivity(), SearchSiteActivity.class), SITE);
        break;
      case R.id.rl_site:
        if (latEntity != null) {
          baseActivity.showMap(latEntity.getMapId(), latEntity.getSiteName(), latEntity.getSid());
        }
        break;
      case R.id.rl_bottom:
        // Toggles the sheet between its two resting states. Any state other than collapsed,
        // including mid-drag, leads to a collapse.
        if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
          behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
          behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK && requestCode == SITE) {
      // Setting isCurrLocation to 1 freezes heading updates while the map is centred on the chosen
      // site instead of the user.
      MainApplication.getInstance().isCurrLocation = 1;
      latEntity = (FieldEntity) data.getSerializableExtra("field");
      final LatLng siteLatLng = new LatLng(Double.valueOf(latEntity.getLatitude()), Double.valueOf(latEntity.getLongitude()));
      OverlayOptions options = new MarkerOptions().position(siteLatLng).icon(fieldIcon).zIndex(9).draggable(true).title(latEntity.getSid());
      mBaiduMap.addOverlay(options);
      // meLat is set only by a location fix; with no fix yet the site card is not fetched.
      if (meLat != null) {
        getSite(meLat.latitude + "", meLat.longitude + "", latEntity.getSid());
      }
      // The zoom to the site is delayed by 1000 ms on the fragment's handler. Zoom 20 is closer
      // than the 18 used for a location fix.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          MapStatus.Builder builder = new MapStatus.Builder();
          builder.target(siteLatLng).zoom(20.0f);
          mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
      }, 1000);
    }

    Logger.tag(" " + resultCode);
  }

  @Override
  public void setOnItemClickListener(View v, int position) {
    // Positions are one ahead of mFieldList indices, so position 1 maps to index 0.
    latEntity = mFieldList.get(position - 1);
    baseActivity.showMap(latEntity.getMapId(), latEntity.getSiteName(), latEntity.getSid());
  }

  public class MyLocationListenner implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
      // map view 销毁后不在处理新接收的位置
      if (location == null || mMapView == null) {
        return;
      }
      // Each fix reloads the nearby list around the new position.
      getField(location.getLatitude() + "", location.getLongitude() + "");
      mCurrentAccracy = location.getRadius();
      mCurrentLat = location.getLatitude();
      mCurrentLon = location.getLongitude();
      locData = new MyLocationData.Builder()
          .accuracy(location.getRadius())
          // 此处设置开发者获取到的方向信息，顺时针0-360
          .direction(mCurrentDirection).latitude(mCurrentLat)
          .longitude(mCurrentLon).build();
      // FOLLOWING mode keeps the map on the user as the location data changes. Both colour
      // arguments use the same resource.
      MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true,
          latImg, getResources().getColor(R.color.color_000000),
          getResources().getColor(R.color.color_000000));

      mBaiduMap.setMyLocationConfiguration(config);
      mBaiduMap.setMyLocationData(locData);
      Logger.tag("" + location.toString());
      // meLat is assigned only here. getSite uses it as the origin for the site's distance.
      meLat = new LatLng(location.getLatitude(), location.getLongitude());
      MapStatus.Builder builder = new MapStatus.Builder();
      builder.target(meLat).zoom(18.0f);
      mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
      // Only one fix is taken per start; img_current starts the service again.
      locationService.stop();
      // Back to 0 so that onSensorChanged resumes rotating the position marker.
      MainApplication.getInstance().isCurrLocation = 0;
      if (bottomSheet.getVisibility() == View.GONE) {
        bottomSheet.setVisibility(View.VISIBLE);
        rlSite.setVisibility(View.GONE);
      }

    }
  }

  // 定位纬度
  private double mCurrentLat = 0.0;
  // 定位经度
  private double mCurrentLon = 0.0;
  /**
   * True from a marker tap until the hint runnable has run.
   */
  boolean isRun;
  /**
   * The currently selected site, set by getSite, by a search result or by a list tap.
   */
  FieldEntity latEntity;
  Handler handler = new Handler();
  Runnable runnable = new Runnable() {
    @Override
    public void run() {
      // Clearing isRun stops pause and resume from reposting a timer that has already fired.
      isRun = false;
      imgHint.setVisibility(View.VISIBLE);
    }
  };

  @Override
  public void onSensorChanged(SensorEvent event) {
    // Heading is applied only while isCurrLocation is 0, meaning the map is following the user.
    if (MainApplication.getInstance().isCurrLocation == 0) {
      double x = event.values[SensorManager.DATA_X];

      // Ignores changes of 1 degree or less. For example, lastX 90.4 with x 91.2 is skipped, while
      // x 91.6 sets the direction to 91. lastX updates on every event, so a slow drift in
      // sub-degree steps never triggers an update.
      if (Math.abs(x - lastX) > 1.0) {
        // 此处设置开发者获取到的方向信息，顺时针0-360
        mCurrentDirection = (int) x;
        locData = new MyLocationData.Builder()
            .accuracy(mCurrentAccracy)
            .latitude(mCurrentLat)
            .longitude(mCurrentLon)
            .direction(mCurrentDirection).build();
        mBaiduMap.setMyLocationData(locData);
      }
      lastX = x;

    }
  }

  // 上次传感器方向值
  private Double lastX = 0.0;

  /**
   * Opens BdMapActivity with the site's coordinates, name and address. Integer.valueOf throws
   * NumberFormatException if the distance is not a whole number.
   */
  public void clickMap(FieldEntity site) {
    double dlati = Double.valueOf(site.getLat());
    double dlongi = Double.valueOf(site.getLng());
    LatLng siteLatLng = new LatLng(dlati, dlongi);
    Intent intent = new Intent(getActivity(), BdMapActivity.class);
    intent.putExtra("targetlat", siteLatLng);
    intent.putExtra("name", site.getSiteName());
    intent.putExtra("address", site.getAddress());
    // Only sites under 10000 m get lin = 1; for example, 9500 sets it and 12000 does not.
    if (Integer.valueOf(site.getDistance()) < 10000) {
      intent.putExtra("lin", 1);
    }
    startActivity(intent);
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }
}
