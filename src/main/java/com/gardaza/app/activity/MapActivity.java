/*
 * Shows an indoor map for the place id passed in the starting intent, lets the user pick start and
 * stop places on it, and draws the shortest route between them. onCreate reads the extras and asks
 * for storage permission. Only once permission is granted does initView open the map, and the
 * map's init callback then sets up the floor switcher, layers and navigation analyser, entering
 * navigation mode if the intent asks for it. A tap on a map model either fills the bottom sheet
 * or, in navigation mode, opens an info window whose start and stop buttons record the model in
 * models and place a marker. Picked places come back either through onActivityResult or as a
 * REFMAP EventBus event, and both paths go through mapData.
 */
package com.gardaza.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbetor.android.FMDevice;
import com.norbetor.android.analysis.navi.FMNaviAnalyser;
import com.norbetor.android.analysis.navi.FMNaviResult;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapUpgradeInfo;
import com.norbetor.android.map.FMMapView;
import com.norbetor.android.map.FMViewMode;
import com.norbetor.android.map.animator.FMLinearInterpolator;
import com.norbetor.android.map.event.OnFMMapInitListener;
import com.norbetor.android.map.event.OnFMNodeListener;
import com.norbetor.android.map.event.OnFMSwitchGroupListener;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.layer.FMImageLayer;
import com.norbetor.android.map.layer.FMLineLayer;
import com.norbetor.android.map.layer.FMModelLayer;
import com.norbetor.android.map.marker.FMImageMarker;
import com.norbetor.android.map.marker.FMLineMarker;
import com.norbetor.android.map.marker.FMModel;
import com.norbetor.android.map.marker.FMNode;
import com.norbetor.android.map.marker.FMSegment;
import com.norbetor.android.widget.FMFloorControllerComponent;
import com.norbetor.android.widget.FMNodeInfoWindow;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gardaza.app.R;
import com.gardaza.app.model.EventData;
import com.gardaza.app.theinterface.ClickModel;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;
import com.gardaza.app.u.ViewHelper;
import com.gardaza.app.view.BottomSheetBehaviorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MapActivity extends BaseActivity {

    /**
     * These views are filled by the generated view binder when ButterKnife.bind runs in onCreate;
     * the public modifier applies to rlMain alone.
     */
    public
    @Bind(R.id.rl_main)
    RelativeLayout rlMain;
    @Bind(R.id.rl_photo_ti)
    RelativeLayout rlPhotoTi;
    @Bind(R.id.rl_navig)
    RelativeLayout rlNavig;
    @Bind(R.id.img_return)
    ImageView imgReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.mapview)
    FMMapView mapview;
    /**
     * Its text colour shows the display mode: setMultiDisplay colours it for 3D and
     * setSingleDisplay greys it for 2D.
     */
    @Bind(R.id.img_3d)
    TextView img3d;
    @Bind(R.id.img_big)
    ImageView imgBig;
    @Bind(R.id.img_small)
    ImageView imgSmall;
    @Bind(R.id.img_navig)
    ImageView imgNavig;
    @Bind(R.id.img_store)
    ImageView imgStore;
    @Bind(R.id.ll_foot)
    LinearLayout llFoot;
    /**
     * Holds the bottom sheet view added in initView. closeNavi hides it while navigation mode is
     * on.
     */
    @Bind(R.id.rl_sheet)
    RelativeLayout mSheet;
    @Bind(R.id.et_start)
    EditText etStart;
    @Bind(R.id.et_stop)
    EditText etStop;
    @Bind(R.id.img_to_photo)
    TextView imgToPhoto;
    @Bind(R.id.img_close_ti)
    ImageView imgCloseTi;


    BottomSheetBehaviorView mBehaviorView;
    FMFloorControllerComponent mFloorComponent;
    Intent intent;
    FMModelLayer modelLayer;
    FMImageLayer imageLayer;
    /**
     * The chosen route ends, keyed by button view id. startId (R.id.img_start) maps to the start
     * model and stopId (R.id.img_stop) maps to the stop model; queryLine needs both keys present.
     */
    Map<Integer, FMModel> models = new ArrayMap<>();
    /**
     * The marker placed for each end, keyed by MarkViewId: 1 for the start marker and 2 for the
     * stop marker.
     */
    Map<Integer, FMImageMarker> marksMap = new ArrayMap<>();
    /**
     * Request code for the search screen. onActivityResult acts only on this code, and only when
     * the result is RESULT_OK.
     */
    final int requestId = 10001;

    String mid;
    String title;//标题
    String fid;
    String sid;
    /**
     * Selects which end the next pick fills. It can come from the intent, from the two search
     * fields, from a model tap (which resets it to 0) or from mapData.
     */
    int isStartOrStop = 0;//1为起点  2为终点

    /**
     * Both stay 0 until showInfoWindow first builds the info window and assigns the button ids.
     * Lookups in models before that therefore find nothing.
     */
    int startId, stopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_layout);
        // Binding has to come before tvTitle is used below. Registering with EventBus here lets
        // REFMAP events reach onEventMainThread.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        intent = getIntent();
        mid = intent.getStringExtra("mid");
        title = intent.getStringExtra("title");
        sid = getIntent().getStringExtra("sid");
        fid = getIntent().getStringExtra("fid");
        // A nonzero value makes the map init callback enter navigation mode and apply this intent
        // through bottomNavig.
        isStartOrStop = getIntent().getIntExtra("isStartOrStop", 0);

        tvTitle.setText(title);

        // The map is only opened after storage permission is granted; if it is denied, mFMMap
        // stays null and the map-dependent clicks do nothing.
        PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        initView();
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        Toast.makeText(MapActivity.this, "缺少必要的权限", Toast.LENGTH_LONG).show();
                    }
                },
                PERMISSIONS_STORAGE);
    }

    private static String[] PERMISSIONS_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Null until initView runs after storage permission is granted; the null checks elsewhere
     * cover the case where permission was denied.
     */
    FMMap mFMMap;

    private void initView() {
        // The tip panel is shown while "prompt" reads 0. The close button on that panel saves 1
        // under the same key, so this check and that click must use the same key.
        if (U.getPreferences("prompt", 0) == 0) {
            rlPhotoTi.setVisibility(View.VISIBLE);
        }

        // The bottom sheet view is built and added before the map opens, because model taps later
        // load data into it.
        mBehaviorView = new BottomSheetBehaviorView(this);
        mSheet.addView(mBehaviorView.getView());
        mFMMap = mapview.getFMMap();
        // Setup that needs a loaded map, such as the layers, the floor switcher and the analyser,
        // waits for onMapInitSuccess below.
        mFMMap.openMapById(mid, true);

        mFMMap.setOnFMMapInitListener(new OnFMMapInitListener() {
            @Override
            public void onMapInitSuccess(String s) {
                // The map starts at zoom level 20 in 2D mode.
                mFMMap.setZoomLevel(20, true);
                mFMMap.setFMViewMode(FMViewMode.FMVIEW_MODE_2D);
                // Analyser and layer failures are only logged, so the rest of the init callback
                // still runs. If the analyser lookup fails, mNaviAnalyser stays null.
                try {
                    mNaviAnalyser = FMNaviAnalyser.getFMNaviAnalyserById(mid);
                } catch (Exception e) {
                    Logger.tag("导航分析器异常 " + e.toString());
                }
                initFloorControllerComponent();      //支持多楼层切换器初始化
                try {
                    initLayer();
                } catch (Exception e) {
                    Logger.tag(" 地图 " + e.toString());
                }

                // The screen was opened with a start or stop request, so it enters navigation mode
                // and places the requested model.
                if (isStartOrStop != 0) {
                    bottomNavig(getIntent());
                }
                Logger.tag("加载成功" + s);
            }

            @Override
            public void onMapInitFailure(String mid, int code) {
                Logger.tag("加载失败" + mid + " 错误码 " + code);
            }

            @Override
            public boolean onUpgrade(FMMapUpgradeInfo fmMapUpgradeInfo) {
                // Always answers false to the upgrade callback.
                return false;
            }
        });
    }

    /**
     * Shows a progress dialog and turns on navigation mode by simulating a tap on the navigation
     * button. It then posts mapData and the dialog dismissal to run 2000 ms later on the
     * main-thread handler. mapData clicks the navigation button again only if isNavig is still
     * false.
     */
    public void bottomNavig(final Intent intent) {
        showDialog();
        imgNavig.performClick();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mapData(intent);
                dismiss();
            }
        }, 2000);
    }

    /**
     * A single handler for every bound click, dispatched by view id. img_navig and img_close both
     * go to closeNavi, which toggles navigation mode. ll_camera and img_to_photo both open
     * TakePhotosActivity with the map id under the isInMap extra.
     */
    @OnClick({R.id.img_return, R.id.ll_msg, R.id.ll_foot, R.id.ll_me, R.id.img_navig, R.id.img_store, R.id.img_3d
            , R.id.img_big, R.id.img_small, R.id.ll_camera, R.id.img_close_ti, R.id.et_start, R.id.img_qiehuan, R.id.et_stop
            , R.id.img_query, R.id.img_to_photo, R.id.img_close})
    public void onViewClicked(View view) {
        // Without storage permission the map was never opened, so its view buttons do nothing.
        if (mFMMap == null && (view.getId() == R.id.img_3d || view.getId() == R.id.img_big || view.getId() == R.id.img_small)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_return:
                // Each of the four tab codes restarts MainActivity, finishes this screen and posts
                // the code string on EventBus.
                outActivity("HOME_CODE");
                break;
            case R.id.ll_msg:
                outActivity("MSG_CODE");
                break;
            case R.id.ll_foot:
                outActivity("FOOT_CODE");
                break;
            case R.id.ll_me:
                outActivity("ME_CODE");
                break;
            case R.id.img_navig:
                closeNavi();
                break;
            case R.id.img_store:
                startActivity(new Intent(this, SupplierListActivity.class).putExtra("sid", sid));
                break;
            case R.id.img_3d:
                // Acts as a toggle: from 3D it drops back to a single floor in 2D, and otherwise
                // it shows all floors in 3D.
                if (mFMMap.getCurrentFMViewMode() == FMViewMode.FMVIEW_MODE_3D) {
                    setSingleDisplay();
                } else {
                    setMultiDisplay();
                }
                break;
            case R.id.img_big:
                mFMMap.zoomIn();
                break;
            case R.id.img_small:
                mFMMap.zoomOut();
                break;
            case R.id.ll_camera:
            case R.id.img_to_photo:
                Intent photoIntent = new Intent(this, TakePhotosActivity.class);
                photoIntent.putExtra("isInMap", mid);
                startActivity(photoIntent);
                break;
            case R.id.img_close_ti:
                rlPhotoTi.setVisibility(View.GONE);
                U.savePreferences("prompt", 1);
                break;
            // Records which end is being chosen, then opens the search screen with type 1 and the
            // sid. The search result comes back through onActivityResult under requestId.
            case R.id.et_start:
                isStartOrStop = 1;
                startForActivite(SearchSupActivity.class, new Intent().putExtra("type", isStartOrStop).putExtra("sid", sid), requestId);

                break;
            case R.id.img_qiehuan:
                changeLine();
                break;
            case R.id.et_stop:
                // Same as the start field, but with type 2, so a returned place fills the stop
                // end.
                isStartOrStop = 2;
                startForActivite(SearchSupActivity.class, new Intent().putExtra("type", isStartOrStop).putExtra("sid", sid), requestId);

                break;
            case R.id.img_query:
                queryLine();
                break;
            case R.id.img_close:
                closeNavi();
                break;
        }
    }

    /**
     * True while navigation mode is shown. It decides whether a model tap opens the route info
     * window or loads the bottom sheet.
     */
    boolean isNavig;

    /**
     * Toggles navigation mode. Turning it on shows the route panel and hides the bottom sheet.
     * Turning it off removes the drawn line and all markers, deselects the chosen models, empties
     * both text fields and refreshes the map.
     */
    private void closeNavi() {
        if (!isNavig) {
            isNavig = true;
            rlNavig.setVisibility(View.VISIBLE);
            mSheet.setVisibility(View.GONE);
            imgNavig.setImageResource(R.mipmap.img_navig_true);
        } else {
            isNavig = false;
            // The line layer exists only once the map has opened.
            if (mLineLayer != null) {
                mLineLayer.removeAll();
            }
            for (FMImageLayer marker : mImgLayer.values()) {
                marker.removeAll();
            }
            for (FMModel model : models.values()) {
                model.setSelected(false);
            }
            // Clearing models means queryLine asks for a start again. marksMap keeps its entries
            // until the next pick overwrites them.
            models.clear();

            etStart.setText(null);
            etStop.setText(null);
            if (mFMMap != null) {
                mFMMap.updateMap();
            }
            rlNavig.setVisibility(View.GONE);
            imgNavig.setImageResource(R.mipmap.img_navig_false);
        }

    }

    /**
     * Builds the floor switcher and places it on the map view. A floor pick is accepted only when
     * no floor animation is running: onItemSelected returns false while mAnimateEnded is false,
     * and switchFloor clears and sets that flag around its animation.
     */
    private void initFloorControllerComponent() {
        mFloorComponent = new FMFloorControllerComponent(this);
        mFloorComponent.setVisibility(View.VISIBLE);
        mFloorComponent.setOnFMFloorControllerComponentListener(new FMFloorControllerComponent.OnFMFloorControllerComponentListener() {
            @Override
            public void onSwitchFloorMode(View v, FMFloorControllerComponent.FMFloorMode fmFloorMode) {
                if (fmFloorMode == FMFloorControllerComponent.FMFloorMode.SINGLE) {
                    setSingleDisplay();
                } else {
                    setMultiDisplay();
                }
            }

            @Override
            public boolean onItemSelected(int gid, String s) {
                boolean flag = false;
                if (mAnimateEnded) {
                    switchFloor(gid);
                    flag = true;
                }
                return flag;
            }
        });

        //默认为单层显示模式
        mFloorComponent.setFloorMode(FMFloorControllerComponent.FMFloorMode.SINGLE);
        //设置切换楼层数据源，默认选择为第1层
        int groupId = 1;
        // The floor data comes from the opened map, with group 1 preselected, so this must run
        // only after map init has succeeded.
        mFloorComponent.setFloorDataFromFMMapInfo(mFMMap.getFMMapInfo(), groupId);
        // The position is 5 by 130 units scaled by the device density. For example, at density 2.0
        // the switcher is placed at x=10 and y=260.
        int x = (int) (5 * FMDevice.getDeviceDensity());
        int y = (int) (130 * FMDevice.getDeviceDensity());
        // 将控件添加到MapView中
        mapview.addComponent(mFloorComponent, x, y);
    }

    /**
     * Binds the model layer of the focused floor, makes sure that floor has an image layer cached
     * in mImgLayer, and creates the single line layer once. It runs after map init and after each
     * animated floor switch, so every newly focused floor's model layer receives the tap listener.
     */
    private void initLayer() {
        // 模型层，用来加载模型数据
        modelLayer = mFMMap.getFMLayerProxy().getFMModelLayer(mFMMap.getFocusGroupId());


        // On the first call imageLayer is still null, so a layer is always created and cached.
        // After that, a floor reuses its cached layer. For example, focusing floor 1, then 2, then
        // 1 creates layers for floors 1 and 2, and the return to floor 1 reuses the first layer.
        if (imageLayer != null && mImgLayer.containsKey(mFMMap.getFocusGroupId())) {
            imageLayer = mImgLayer.get(mFMMap.getFocusGroupId());
        } else {
            imageLayer = mFMMap.getFMLayerProxy().createFMImageLayer(mFMMap.getFocusGroupId());
            mFMMap.addLayer(imageLayer);

            mImgLayer.put(mFMMap.getFocusGroupId(), imageLayer);
        }
        // One line layer serves every floor, because each route segment carries its own group id.
        if (mLineLayer == null) {
            mLineLayer = mFMMap.getFMLayerProxy().getFMLineLayer();
            mFMMap.addLayer(mLineLayer);
        }
        modelLayer.setOnFMNodeListener(new OnFMNodeListener() {
            @Override
            public boolean onClick(FMNode fmNode) {
                FMModel model = (FMModel) fmNode;
                // Taps on models of any floor other than the focused one are ignored.
                if (mFMMap.getFocusGroupId() == model.getGroupId()) {
                    Logger.tag(" 类型 " + model.getDataType());
                    // Models of data type 300000 are skipped. Any other tap resets isStartOrStop
                    // to 0.
                    if (model.getDataType() != 300000) {
                        isStartOrStop = 0;
                        if (isNavig) {
                            showInfoWindow(model);
                        } else {

                            // Asks the bottom sheet to load data for the model's FID. In the
                            // callback, the previously highlighted model is deselected and
                            // replaced by this one; h equal to 0 hides the sheet, and any other
                            // value shows it and highlights the model.
                            mBehaviorView.getData(model.getFID(), mid, new ClickModel() {
                                @Override
                                public void dataIsNull(int h) {
                                    if (mClickModel != null) {
                                        mClickModel.setSelected(false);
                                    }
                                    mClickModel = model;
                                    if (h == 0) {
                                        mSheet.setVisibility(View.GONE);
                                    } else {
                                        mSheet.setVisibility(View.VISIBLE);
                                        model.setSelected(true);
                                        model.setColor(getResources().getColor(R.color.color_018c));
                                    }
                                    mFMMap.updateMap();
                                }
                            });
                        }
                        Logger.tag(" node " + fmNode.toString());
                    }
                }

                return false;
            }

            @Override
            public boolean onLongPress(FMNode fmNode) {
                return false;
            }
        });
    }

    protected FMLineLayer mLineLayer;
    private int mStartGroupId;
    protected int mEndGroupId;
    private FMMapCoord mStartCoord, mEndCoord;

    /**
     * Reads the two chosen models, copies their centre coordinates and floor ids into the fields
     * the analyser call reads, runs the analysis, and then nulls the coordinates. The old line is
     * removed first, so a missing end leaves the map with no route at all.
     */
    private void queryLine() {

        if (mLineLayer != null) {
            mLineLayer.removeAll();
            // startId and stopId are 0 before the info window exists, so this lookup finds nothing
            // and the toast asks the user for a start.
            if (models.get(startId) == null) {
                U.ShowToast("请选择起点");
                return;
            }
            if (models.get(stopId) == null) {
                U.ShowToast("请选择终点");
                return;
            }
            mStartCoord = models.get(startId).getCenterMapCoord();
            mStartGroupId = models.get(startId).getGroupId();


            mEndCoord = models.get(stopId).getCenterMapCoord();
            mEndGroupId = models.get(stopId).getGroupId();
//                    调用导航接口
            analyzeNavigation();


            mStartCoord = null;
            mEndCoord = null;

        }
    }

    private FMNaviAnalyser mNaviAnalyser;

    /**
     * 创建导航器分析动线数据
     */
    private void analyzeNavigation() {
        // Requests the shortest route across floors. Only a result of 1 draws a line; any other
        // result draws nothing.
        int res = mNaviAnalyser.analyzeNavi(mStartGroupId, mStartCoord, mEndGroupId, mEndCoord, FMNaviAnalyser.FMNaviModule.MODULE_SHORTEST);

        if (1 == res) {
            //添加动线图层
            addLineMarker();
        }
    }

    /**
     * Turns each analyser result into one segment tagged with its floor, and puts all segments
     * into one line marker of width 3. For example, a route over two floors gives two segments in
     * a single marker.
     */
    protected void addLineMarker() {
        ArrayList<FMNaviResult> results = mNaviAnalyser.getNaviResults();
        ArrayList<FMSegment> segments = new ArrayList<>();

        for (FMNaviResult r : results) {
            int groupId = r.getGroupId();
            FMSegment s = new FMSegment(groupId, r.getPointList());
            segments.add(s);
        }
        FMLineMarker lineMarker = new FMLineMarker(segments);
        lineMarker.setLineWidth(3);

        mLineLayer.addMarker(lineMarker);
    }

    private FMNodeInfoWindow mInfoWindow;
    View mInfo;
    /**
     * False between the before and after callbacks of switchFloor and setSingleDisplay; the floor
     * switcher refuses selections while it is false.
     */
    private boolean mAnimateEnded = true;
    /**
     * The model the info window was last opened on. The start and stop buttons copy it into
     * models.
     */
    private FMModel mClickedModel;
    /**
     * The model highlighted through the bottom sheet path. It is deselected when another model is
     * tapped on that path.
     */
    private FMModel mClickModel;
    /**
     * Set to 1 by the start button and 2 by the stop button, and used as the key into marksMap.
     */
    int MarkViewId;

    ImageView mStartImg;
    ImageView mStopImg;
    Handler handler = new Handler();

    /**
     * Highlights the model and opens the info window on it. First it deselects the previously
     * clicked model, unless that model is one of the chosen ends, so route ends stay highlighted.
     * The window and its two buttons are created on the first call, which is also where startId
     * and stopId get their values.
     */
    private void showInfoWindow(FMModel fmNode) {
        if (mClickedModel != null && !models.containsValue(mClickedModel)) {
            mClickedModel.setSelected(false);
        }

        mClickedModel = fmNode;
        fmNode.setSelected(true);
        fmNode.setColor(getResources().getColor(R.color.color_018c));
        if (mInfoWindow == null) {
            mInfoWindow = new FMNodeInfoWindow(mFMMap.getFMMapView(), R.layout.layout_info_window);
            mInfo = mInfoWindow.getView();

            startId = R.id.img_start;
            stopId = R.id.img_stop;

            mStartImg = mInfo.findViewById(startId);
            mStopImg = mInfo.findViewById(stopId);
            mStartImg.setOnClickListener(navigBt);
            mStopImg.setOnClickListener(navigBt);

        }
        mInfoWindow.setPosition(mFMMap.getFocusGroupId(), mClickedModel.getCenterMapCoord());
        //展示InfoWindow
        if (mInfoWindow.isOpened()) {
            // Closing first lets an already open window move to the new model.
            mInfoWindow.close();
        }
        mInfoWindow.openOnTarget(mClickedModel);
        mInfo.setVisibility(View.VISIBLE);
        mFMMap.updateMap();

    }

    /**
     * Handles the info window's start and stop buttons. It writes the model's name into the
     * matching field and places a start or stop marker. If that end was picked before, the old
     * model is deselected and its old marker is removed from whichever floor layer holds it before
     * the entries are replaced. For example, picking A as the start and then B leaves
     * models[img_start]=B and only B's start marker.
     */
    View.OnClickListener navigBt = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_start:
                    MarkViewId = 1;
                    etStart.setText(mClickedModel.getName());
                    mMarker = getMark(R.mipmap.img_navig_start);
                    break;
                case R.id.img_stop:
                    MarkViewId = 2;
                    etStop.setText(mClickedModel.getName());
                    mMarker = getMark(R.mipmap.img_navig_stop);
                    break;
            }

            if (models.containsKey(v.getId())) {
                models.get(v.getId()).setSelected(false);
                if (marksMap.get(MarkViewId) != null)
                    for (FMImageLayer layer : mImgLayer.values()) {
                        if (layer.contains(marksMap.get(MarkViewId)))
                            layer.removeMarker(marksMap.get(MarkViewId));
                    }
                mFMMap.updateMap();
            }

            models.put(v.getId(), mClickedModel);
            marksMap.put(MarkViewId, mMarker);
            // Hides the window contents after a pick; showInfoWindow makes them visible again.
            mInfo.setVisibility(View.GONE);
        }
    };

    Map<Integer, FMImageLayer> mImgLayer = new ArrayMap<>();
    FMImageMarker mMarker;

    /**
     * Builds a marker with the given image at the clicked model's centre and sizes it 81 by 91. It
     * adds the marker to the model's floor image layer only when that layer is cached; on a floor
     * that has never been focused, the marker is returned without being added to any layer.
     */
    private FMImageMarker getMark(int img) {
        FMImageMarker marker = ViewHelper.buildImageMarker(getResources(), mClickedModel.getCenterMapCoord(),
                img);
        // 设置Marker的大小
        marker.setMarkerWidth(81);
        marker.setMarkerHeight(91);
        if (mImgLayer.get(mClickedModel.getGroupId()) != null)
            mImgLayer.get(mClickedModel.getGroupId()).addMarker(marker);
        return marker;
    }


    /**
     * 切换起始地点
     */
    private void changeLine() {
        // Swapping needs both ends filled in; isEmpty is applied to the field text.
        if (isEmpty(etStart.getText().toString()) || isEmpty(etStop.getText().toString())) {
            return;
        }
        FMModel model = models.get(startId);
        models.put(startId, models.get(stopId));
        models.put(stopId, model);


        for (FMImageLayer layer : mImgLayer.values()) {
            layer.removeAll();
        }
        mLineLayer.removeAll();


        showInfoWindow(models.get(startId));
        models.remove(startId);
        mStartImg.performClick();

        showInfoWindow(models.get(stopId));
        models.remove(stopId);
        mStopImg.performClick();
    }


    /**
     * {@link FMFloorControllerComponent.OnFMFloorControllerComponentListener#onItemSelected(int, String)}
     * 回调中调用切换楼层方法，判断动画是否切换完成，false表示动画还未完成。
     *
     * @param gid GroupID
     */
    void switchFloor(int gid) {
        // Animates the focus to floor gid. mAnimateEnded is false while the animation runs, and
        // afterwards initLayer runs so the new floor's model layer gets the tap listener and an
        // image layer.
        mFMMap.setFocusByGroupIdAnimated(gid, new FMLinearInterpolator(), new OnFMSwitchGroupListener() {
            @Override
            public void beforeGroupChanged() {
                mAnimateEnded = false;
            }

            @Override
            public void afterGroupChanged() {
                mAnimateEnded = true;
                try {
                    initLayer();
                } catch (Exception e) {
                    Logger.tag(" 地图2 " + e.toString());
                }
            }
        });
    }


    /**
     * 多层切换控件3D切换按钮处理
     */
    void setSingleDisplay() {
        // Returns to 2D showing only the focused floor, and greys the 3D label.
        mFMMap.setFMViewMode(FMViewMode.FMVIEW_MODE_2D);
        img3d.setTextColor(getResources().getColor(R.color.color_8888));
        int[] gids = new int[]{mFMMap.getFocusGroupId()};
        mFMMap.setMultiDisplay(gids, 0, new OnFMSwitchGroupListener() {
            @Override
            public void beforeGroupChanged() {
                mAnimateEnded = false;
            }

            @Override
            public void afterGroupChanged() {
                mAnimateEnded = true;
            }
        });
    }

    int[] gids;

    /**
     * 多层切换控件3D切换按钮处理
     */
    void setMultiDisplay() {
        mFMMap.setFMViewMode(FMViewMode.FMVIEW_MODE_3D);
        img3d.setTextColor(getResources().getColor(R.color.color_018c));
        // The map's floor ids are read once and then kept in gids.
        if (gids == null) {
            gids = mFMMap.getMapGroupIds();
        }

        // Finds the index in gids of the floor selected in the switcher, and falls back to index 0
        // when nothing matches. For example, gids {1,2,3} with floor 2 selected gives focus 1.
        FMFloorControllerComponent.FloorData fd = mFloorComponent.getFloorData(mFloorComponent.getSelectedPosition());
        int focus = 0;
        for (int i = 0; i < gids.length; i++) {
            if (gids[i] == fd.getGroupId()) {
                focus = i;
                break;
            }

        }
        mFMMap.setMultiDisplay(gids, focus, new OnFMSwitchGroupListener() {
            @Override
            public void beforeGroupChanged() {
                mAnimateEnded = true;
            }

            @Override
            public void afterGroupChanged() {
                mAnimateEnded = true;
            }
        });
    }


    /**
     * Opens MainActivity, finishes this screen with the custom transition, and posts the code on
     * EventBus after starting the new screen.
     */
    private void outActivity(String code) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        overridePendingTransition(R.anim.an_in, R.anim.an_out);
        EventBus.getDefault().post(code);
    }

    int mGroupId;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The map is destroyed only if it was ever opened.
        if (mFMMap != null) {
            mFMMap.onDestroy();
        }
        finish();
        overridePendingTransition(R.anim.an_in, R.anim.an_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestId:
                    String mapId = data.getStringExtra("mid");
                    // Only a result carrying a nonempty mid is applied.
                    if (!isEmpty(mapId)) {
                        mapData(data);

                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Applies a picked place. It switches to the place's floor, centres the map on the given
     * coordinates, and opens the info window on the model whose FID matches. It then enters
     * navigation mode if needed and presses the start or stop button for that model.
     */
    public void mapData(Intent data) {
        // Without storage permission there is no map to place the result on.
        if (mFMMap == null) {
            return;
        }
        String name = data.getStringExtra("suName");
        fid = data.getStringExtra("fid");
        String groupId = data.getStringExtra("groupId");
        // A missing groupId or "0" falls back to floor 1, while "3" gives floor 3. A value that is
        // not a number makes Integer.valueOf throw.
        if (isEmpty(groupId) || groupId.equals("0")) {
            mGroupId = 1;
        } else {
            mGroupId = Integer.valueOf(groupId);
        }

        switchFloor(mGroupId);
        // scoord becomes the centre's x and ecoord its y; each defaults to 0 when absent.
        double scoord = data.getDoubleExtra("scoord", 0);
        double ecoord = data.getDoubleExtra("ecoord", 0);
        FMMapCoord center = new FMMapCoord();
        center.x = scoord;
        center.y = ecoord;
        mFMMap.moveToCenter(center, true);

        // The target floor's own model layer: modelLayer changes only once an animated switch ends.
        List<FMModel> all = mFMMap.getFMLayerProxy().getFMModelLayer(mGroupId).getAll();
        FMModel found = null;
        for (FMModel fmModel : all) {

            if (fmModel.getFID().equals(fid)) {
                found = fmModel;
                showInfoWindow(fmModel);
                break;
            }
        }
        // The intent's mode replaces the current one only when it is nonzero.
        if (data.getIntExtra("isStartOrStop", 0) != 0) {
            isStartOrStop = data.getIntExtra("isStartOrStop", 0);
        }
        if (!isNavig) {
            imgNavig.performClick();

        }
        // Without the place's model there is nothing to set as start or stop.
        if (isEmpty(name) || found == null) {
            return;
        }
        // Any mode other than 1, including 0, fills the stop end.
        if (isStartOrStop == 1) {
            // The button press stores the model, places its marker and writes its name; the name
            // from the intent then overwrites that text.
            mStartImg.performClick();


            etStart.setText(name);
        } else {
            mStopImg.performClick();
            etStop.setText(name);
        }

    }


    //==============================================接收EventBus 消息=================================================//
    @Subscribe
    public void onEventMainThread(EventData data) {
        // Only REFMAP events are handled, and their payload must be an Intent with the extras that
        // mapData reads.
        switch (data.getType()) {
            case "REFMAP":
                if (data.getObj() != null) {
                    mapData((Intent) data.getObj());

                } else {
                    Logger.tag("导航数据为空");
                }
                break;
        }
    }

}
