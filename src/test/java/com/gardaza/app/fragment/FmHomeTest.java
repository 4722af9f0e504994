package com.gardaza.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.gardaza.app.AppTestBase;
import com.gardaza.app.R;
import com.gardaza.app.activity.BdMapActivity;
import com.gardaza.app.activity.MainActivity;
import com.gardaza.app.activity.SearchSiteActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FmHomeTest extends AppTestBase {
    private MainActivity mMain;
    private Fm_Home mHome;

    @Before
    public void openHomeAtAFix() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.1925);
        fix.setLongitude(121.3040);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        mMain = launch(MainActivity.class, null);
        mHome = tab(mMain, Fm_Home.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mHome.mFieldList.size() == 3;
            }
        });
    }

    @Test
    public void fixShowsNearbySitesAsMarkersAndList() throws Exception {
        assertEquals("3", mHome.tvNumber.getText().toString());
        assertEquals(3, markers().size());
        View first = row(mHome.xRecycleView, 1);
        assertEquals("上海国际会展中心", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        int metres = Integer.parseInt(mHome.mFieldList.get(0).getDistance());
        assertTrue("distance " + metres, metres > 100 && metres < 125);
        assertEquals("离我" + metres + "米", ((TextView) first.findViewById(R.id.tv_distance)).getText().toString());
    }

    @Test
    public void markerTapShowsTheSiteCardWithDistanceFromTheUser() throws Exception {
        tapSite("1");
        assertEquals("上海国际会展中心", mHome.tvName.getText().toString());
        assertEquals("离我" + mHome.mFieldList.get(0).getDistance() + "米", mHome.tvDistance.getText().toString());
    }

    @Test
    public void routeButtonShowsWalkingRouteAndNavigationChoice() throws Exception {
        tapSite("1");
        mHome.imgTo.performClick();
        final BdMapActivity route = follow(mMain, BdMapActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (Object o : overlays(route.findViewById(R.id.bdMap))) {
                    if (o instanceof Polyline) {
                        return true;
                    }
                }
                return false;
            }
        });
        assertEquals("上海国际会展中心", ((TextView) route.findViewById(R.id.bdMap).findViewById(R.id.tv_name)).getText().toString());
        route.findViewById(R.id.img_navig).performClick();
        LinearLayout items = (LinearLayout) ((LinearLayout) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if ("百度地图".equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
            }
        }
        waitForToast("请安装百度地图");
    }

    @Test
    public void pickedSearchResultIsMarkedAndShown() throws Exception {
        mHome.m_imgSerach.performClick();
        Intent request = shadowOf(mMain).getNextStartedActivityForResult().intent;
        final SearchSiteActivity search = launch(SearchSiteActivity.class, request);
        ((EditText) search.findViewById(R.id.et_search)).setText("北京");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.findViewById(R.id.ll_search).getVisibility() == View.VISIBLE;
            }
        });
        row((RecyclerView) search.findViewById(R.id.xlv_list), 1).performClick();
        shadowOf(mMain).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "北京国际展览中心".equals(mHome.tvName.getText().toString());
            }
        });
        assertEquals(View.VISIBLE, mHome.rlSite.getVisibility());
        assertEquals(4, markers().size());
    }

    private void tapSite(String sid) throws Exception {
        for (Marker m : markers()) {
            if (sid.equals(m.getTitle())) {
                mHome.mBaiduMap.performMarkerClick(m);
            }
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mHome.rlSite.getVisibility() == View.VISIBLE;
            }
        });
    }

    private List<Marker> markers() throws Exception {
        return (List<Marker>) overlays(mHome.mMapView);
    }

    private static List<?> overlays(View mapView) throws Exception {
        Field f = BaiduMap.class.getDeclaredField("mOverlays");
        f.setAccessible(true);
        return (List<?>) f.get(((com.baidu.mapapi.map.MapView) mapView).getMap());
    }

    @Test
    public void homeBeforeAnyFixOrPermissionAnswer() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : lm.getAllProviders()) {
            shadowOf(lm).setLastKnownLocation(provider, null);
        }
        MainActivity main = launch(MainActivity.class, null);
        Fm_Home home = tab(main, Fm_Home.class);
        home.m_imgSerach.performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        final SearchSiteActivity search = launch(SearchSiteActivity.class, request);
        ((EditText) search.findViewById(R.id.et_search)).setText("北京");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.ll_search).getVisibility() == View.VISIBLE);
        row((RecyclerView) search.findViewById(R.id.xlv_list), 1).performClick();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        List<Marker> picked = (List<Marker>) overlays(home.mMapView);
        assertEquals(1, picked.size());
        home.mBaiduMap.performMarkerClick(picked.get(0));
        settle();
        assertEquals(View.GONE, home.rlSite.getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
    }

    @Test
    public void leavingTheRouteBeforeAFixStopsLocating() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        tapSite("1");
        for (String provider : lm.getAllProviders()) {
            shadowOf(lm).setLastKnownLocation(provider, null);
        }
        List<LocationListener> before = new ArrayList<>(shadowOf(lm).getLocationUpdateListeners());
        mHome.imgTo.performClick();
        ActivityController<BdMapActivity> route = Robolectric.buildActivity(BdMapActivity.class,
                shadowOf(mMain).getNextStartedActivity()).setup();
        route.pause().stop().destroy();
        assertTrue(before.containsAll(shadowOf(lm).getLocationUpdateListeners()));
    }
}
