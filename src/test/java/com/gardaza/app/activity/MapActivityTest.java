package com.gardaza.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.R;
import com.norbetor.android.analysis.navi.FMNaviAnalyser;
import com.norbetor.android.analysis.navi.FMNaviResult;
import com.norbetor.android.data.FMMapDataManager;
import com.norbetor.android.map.FMGroupInfo;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapInfo;
import com.norbetor.android.map.FMViewMode;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.marker.FMLineMarker;
import com.norbetor.android.map.layer.FMModelLayer;
import com.norbetor.android.map.marker.FMModel;
import com.norbetor.android.map.marker.JniMarker;
import com.norbetor.android.map.marker.FMSegment;
import com.norbetor.android.widget.FMFloorControllerComponent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapActivityTest extends AppTestBase {

    private static final String MID = "10001";
    private static final String TITLE = "上海国际会展中心";

    @Test
    public void openingASiteMapIsRefusedByTheKeyCheck() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        downloadedMap();
        main.showMap(MID, TITLE, "1");
        MapActivity map = follow(main, MapActivity.class);
        idle(100);

        assertEquals(TITLE, map.tvTitle.getText().toString());
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FMMapSDK")) {
            refused |= item.msg.contains("Authentication Error");
        }
        assertTrue("the key check must refuse the map", refused);
        assertEquals(0, map.mFMMap.getDBHandle());
        assertFalse(map.mFMMap.getMapFirstRenderCompleted());
        // the failure listener leaves the map empty: no floor controller, no layers
        assertNull(map.mFloorComponent);
        assertNull(map.modelLayer);
        assertEquals(1, map.mapview.getChildCount());
    }

    @Test
    public void floorsZoomAndThreeDBehindTheCheck() {
        MapActivity map = openedMap();
        FMMap fm = map.mFMMap;
        assertEquals(20f, fm.getZoomLevel(), 0.01f);
        assertEquals(FMViewMode.FMVIEW_MODE_2D, fm.getCurrentFMViewMode());
        float zoomIn = (float) (20 + Math.log(1.5) / Math.log(2));
        click(map, R.id.img_big);
        idle(1000);
        assertEquals(zoomIn, fm.getZoomLevel(), 0.01f);
        click(map, R.id.img_small);
        idle(1000);
        assertEquals(zoomIn - 1, fm.getZoomLevel(), 0.01f);

        // the controller lists the top floor first, under its mode button
        FMFloorControllerComponent floors = map.mFloorComponent;
        floors.getChildAt(1).performClick();
        assertArrayEquals(new int[]{2}, fm.getDisplayGroupIds());
        assertEquals(1, floors.getSelectedPosition());
        assertTrue(map.mImgLayer.containsKey(2));

        floors.getChildAt(0).performClick();
        assertEquals(FMViewMode.FMVIEW_MODE_3D, fm.getCurrentFMViewMode());
        assertArrayEquals(new int[]{1, 2}, fm.getDisplayGroupIds());
        assertEquals(2, fm.getFocusGroupId());
        floors.getChildAt(2).performClick();
        idle(1000);
        assertEquals(1, fm.getFocusGroupId());
        assertEquals(0, floors.getSelectedPosition());

        click(map, R.id.img_3d);
        assertEquals(FMViewMode.FMVIEW_MODE_2D, fm.getCurrentFMViewMode());
        assertArrayEquals(new int[]{1}, fm.getDisplayGroupIds());
        assertEquals(map.getResources().getColor(R.color.color_8888), map.img3d.getCurrentTextColor());
    }

    @Test
    public void boothTapFillsTheSheetAndSetsTheStart() throws Exception {
        final MapActivity map = openedMap();
        FMModel booth = booth(map, "B101", "A馆-12", 12961573.20, 4861822.50);
        map.modelLayer.getOnFMNodeListener().onClick(booth);
        final TextView name = (TextView) map.mSheet.findViewById(R.id.supplier_tv_name);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "青禾家居".equals(name.getText().toString());
            }
        });
        assertEquals(View.VISIBLE, map.mSheet.getVisibility());
        assertTrue(booth.isSelected());

        // the booth's row offers start or end; the start goes to the navigation panel
        View row = shown(map.mSheet.findViewById(R.id.xrv_address), "位置:A馆-12");
        while (row.getId() != R.id.rl_navig) {
            row = (View) row.getParent();
        }
        row.performClick();
        PopupWindow choice = ReflectionHelpers.getField(map.mBehaviorView, "sheetView");
        find(choice.getContentView(), "设为起点").performClick();
        idle(2500);
        assertEquals(View.VISIBLE, map.rlNavig.getVisibility());
        assertEquals("A馆-12", map.etStart.getText().toString());
        assertEquals(1, map.mImgLayer.get(1).getAll().size());
    }

    @Test
    public void searchPicksStartAndEndAndTheRouteIsDrawn() throws Exception {
        MapActivity map = openedMap();
        FMModel start = booth(map, "B101", "A馆-12", 12961573.20, 4861822.50);
        FMModel end = booth(map, "B201", "A馆-20", 12961590.00, 4861830.00);
        click(map, R.id.img_query);
        assertEquals("请选择起点", ShadowToast.getTextOfLatestToast());

        pickBySearch(map, R.id.et_start, "青禾", "设为起点");
        assertEquals("青禾家居", map.etStart.getText().toString());
        click(map, R.id.img_query);
        assertEquals("请选择终点", ShadowToast.getTextOfLatestToast());
        pickBySearch(map, R.id.et_stop, "蓝海", "设为终点");
        assertEquals("蓝海电子", map.etStop.getText().toString());
        assertTrue(start.isSelected() && end.isSelected());

        // the route as the navigation analyser reports it (the kernel stand-in computes none)
        FMNaviResult floor1 = new FMNaviResult();
        ReflectionHelpers.setField(floor1, "groupId", 1);
        floor1.getPointList().add(start.getCenterMapCoord());
        floor1.getPointList().add(new FMMapCoord(12961590.00, 4861822.50));
        floor1.getPointList().add(end.getCenterMapCoord());
        FMNaviAnalyser analyser = unconstructed(FMNaviAnalyser.class);
        ReflectionHelpers.setField(analyser, "naviResults", new ArrayList<>(Collections.singletonList(floor1)));
        ReflectionHelpers.setField(map, "mNaviAnalyser", analyser);
        map.addLineMarker();

        List<FMLineMarker> lines = map.mLineLayer.getAll();
        assertEquals(1, lines.size());
        ArrayList<FMSegment> segments = ReflectionHelpers.getField(lines.get(0), "segments");
        assertEquals(1, segments.get(0).getGroupId());
        assertEquals(3, segments.get(0).getPointList().size());
        assertTrue(lines.get(0).getHandle() != 0);

        click(map, R.id.img_close);
        assertTrue(map.mLineLayer.getAll().isEmpty());
        assertEquals("", map.etStart.getText().toString());
        assertFalse(start.isSelected());
    }

    @Test
    public void supplierListAndCameraNeedNoMap() throws Exception {
        MapActivity map = open();
        click(map, R.id.img_store);
        Intent list = shadowOf(map).getNextStartedActivity();
        assertEquals(SupplierListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("sid"));
        click(map, R.id.ll_camera);
        Intent camera = shadowOf(map).getNextStartedActivity();
        assertEquals(TakePhotosActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(MID, camera.getStringExtra("isInMap"));
    }

    /** A map file for site 1 as a finished download leaves it; the storage permission granted. */
    private static void downloadedMap() throws Exception {
        File file = new File(FMMapDataManager.getFMMapFilePath(MID));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write("fmap".getBytes("UTF-8"));
        out.close();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static MapActivity open() throws Exception {
        downloadedMap();
        MapActivity map = launch(MapActivity.class, new Intent()
                .putExtra("mid", MID).putExtra("title", TITLE).putExtra("sid", "1"));
        idle(100);
        return map;
    }

    /**
     * The refused map, taken on from where a passed check goes on (FMGLRenderer.openMap): the
     * first floor shown, then the activity's own init listener told of success. The site's two
     * floors, which the kernel stand-in cannot read, are the test's data.
     */
    private static MapActivity openedMap() {
        try {
            MapActivity map = open();
            map.mFMMap.setMultiDisplay(new int[]{1}, 0, null);
            map.mFMMap.getOnMapInitListener().onMapInitSuccess(FMMapDataManager.getFMMapFilePath(MID));
            ArrayList<FMGroupInfo> groups = new ArrayList<>();
            for (int id = 1; id <= 2; id++) {
                groups.add(ReflectionHelpers.callConstructor(FMGroupInfo.class,
                        ClassParameter.from(int.class, id), ClassParameter.from(String.class, "f" + id)));
            }
            map.mFloorComponent.setFloorDataFromFMMapInfo(ReflectionHelpers.callConstructor(FMMapInfo.class,
                    ClassParameter.from(ArrayList.class, groups)), 1);
            map.gids = new int[]{1, 2};
            idle(1000);
            assertNotNull(map.modelLayer);
            return map;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A booth model of the map's first floor, with its handle, held by its model layer as map data is. */
    private static FMModel booth(MapActivity map, String fid, String name, double x, double y) {
        FMModel model = ReflectionHelpers.callConstructor(FMModel.class, ClassParameter.from(int.class, 1),
                ClassParameter.from(String.class, fid), ClassParameter.from(String.class, name),
                ClassParameter.from(int.class, 100000), ClassParameter.from(FMMapCoord.class, new FMMapCoord(x, y)));
        FMModelLayer layer = map.mFMMap.getFMLayerProxy().getFMModelLayer(1);
        JniMarker.attach(model, layer.getLayerHandle(), 1, model.getCenterMapCoord());
        ReflectionHelpers.<List<FMModel>>getField(layer, "models").add(model);
        return model;
    }

    private static void pickBySearch(MapActivity map, int field, String keyword, String button) throws Exception {
        click(map, field);
        Intent request = shadowOf(map).getNextStartedActivity();
        assertEquals(field == R.id.et_start ? 1 : 2, request.getIntExtra("type", 0));
        SearchSupActivity search = launch(SearchSupActivity.class, request);
        type(search, R.id.et_search, keyword);
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shown(search.getWindow().getDecorView(), button).performClick();
        assertTrue(search.isFinishing());
        shadowOf(map).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        idle(1000);
    }

    /** The view showing the text once the list has it laid out. */
    private static View shown(final View root, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                idle(50);
                return find(root, text) != null;
            }
        });
        return find(root, text);
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T unconstructed(Class<T> type) throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field f = unsafeClass.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return (T) unsafeClass.getMethod("allocateInstance", Class.class).invoke(f.get(null), type);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void logoOpensTheSupplierOnlyOnceItsDetailsAreIn() throws Exception {
        MapActivity map = openedMap();
        View logo = map.mSheet.findViewById(R.id.supplier_img_logo);
        logo.performClick();
        assertNull(shadowOf(map).getNextStartedActivity());
        map.modelLayer.getOnFMNodeListener().onClick(booth(map, "B101", "A馆-12", 12961573.20, 4861822.50));
        shown(map.mSheet, "青禾家居");
        logo.performClick();
        Intent details = shadowOf(map).getNextStartedActivity();
        assertEquals(SupplierDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("sid"));
        assertEquals(MID, details.getStringExtra("mid"));
    }

    @Test
    public void searchResultOnAnotherFloorIsPickedWhileTheFloorsMove() throws Exception {
        MapActivity map = openedMap();
        FMModel booth = boothOn(map, 2, "B301", "B馆-03", 12961620.00, 4861860.00);
        map.mFloorComponent.getChildAt(0).performClick(); // 3D: floor switches animate
        pickBySearch(map, R.id.et_start, "绿野", "设为起点");
        assertEquals("绿野食品", map.etStart.getText().toString());
        assertTrue(booth.isSelected());
        assertEquals(booth, map.models.get(R.id.img_start));
    }

    @Test
    public void searchResultWithoutABoothOnTheMapSetsNoStart() throws Exception {
        MapActivity map = openedMap();
        pickBySearch(map, R.id.et_start, "青禾", "设为起点");
        assertEquals("", map.etStart.getText().toString());
        FMModel other = booth(map, "B201", "A馆-20", 12961590.00, 4861830.00);
        map.modelLayer.getOnFMNodeListener().onClick(other);
        pickBySearch(map, R.id.et_start, "青禾", "设为起点");
        assertEquals("", map.etStart.getText().toString());
        assertNull(map.models.get(R.id.img_start));
    }

    @Test
    public void mapButtonsDoNothingWithoutStoragePermission() throws Exception {
        MapActivity map = launch(MapActivity.class, new Intent()
                .putExtra("mid", MID).putExtra("title", TITLE).putExtra("sid", "1"));
        assertNull(map.mFMMap);
        click(map, R.id.img_3d);
        click(map, R.id.img_big);
        click(map, R.id.img_small);
        click(map, R.id.img_navig);
        click(map, R.id.img_navig);
        assertEquals(View.GONE, map.rlNavig.getVisibility());
        pickBySearch(map, R.id.et_start, "青禾", "设为起点");
        assertEquals("", map.etStart.getText().toString());
    }

    /** A booth model of the floor, held by that floor's model layer as map data is. */
    private static FMModel boothOn(MapActivity map, int floor, String fid, String name, double x, double y) {
        FMModel model = ReflectionHelpers.callConstructor(FMModel.class, ClassParameter.from(int.class, floor),
                ClassParameter.from(String.class, fid), ClassParameter.from(String.class, name),
                ClassParameter.from(int.class, 100000), ClassParameter.from(FMMapCoord.class, new FMMapCoord(x, y)));
        FMModelLayer layer = map.mFMMap.getFMLayerProxy().getFMModelLayer(floor);
        JniMarker.attach(model, layer.getLayerHandle(), floor, model.getCenterMapCoord());
        ReflectionHelpers.<List<FMModel>>getField(layer, "models").add(model);
        return model;
    }
}
