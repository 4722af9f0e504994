/*
 * Shows one supplier's profile: a header with logo, name, industry, fan count and follow button,
 * an image gallery, a list of booths to navigate to, and a list of pushed items. onCreate reads
 * the supplier, map and booth ids from the Intent, builds the lists and the navigation bottom
 * sheet, then sends three requests. All responses return to one Handler, which switches on the
 * HANDLER_FLAG constants and fills the lists that initView created. Tapping a booth stores it in
 * entity before the sheet opens, and the sheet callback reads entity to build the map Intent.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.adapter.SupplierBoothAdapter;
import com.gardaza.app.adapter.SupplierImgsAdapter;
import com.gardaza.app.adapter.SupplierPushAdapter;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.EventData;
import com.gardaza.app.model.SupplierBoothEntity;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.model.SupplierImgsEntity;
import com.gardaza.app.model.SupplierImgsModel;
import com.gardaza.app.model.SupplierModel;
import com.gardaza.app.model.SupplierPushEntity;
import com.gardaza.app.model.SupplierPushModel;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;
import com.gardaza.app.view.ActionBar;
import com.gardaza.app.view.BottomPopupDialog;
import com.gardaza.app.view.RecoDialog;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is passed as the item-click listener to all three adapters and as the click
 * listener for the bound views, so both callbacks below dispatch on view id.
 */
public class SupplierDetailsActivity extends BaseActivity implements ViewOnItemClick, View.OnClickListener {

    /**
     * Index of the gallery image to open full screen; it is read from the large image's tag when
     * that image is clicked.
     */
    private int position;
    private String headImg;
    /**
     * Fan count kept as the server's string; the follow handler parses it with Integer.parseInt to
     * work out the new count.
     */
    private String fans;
    private String latitude;
    private String boothName;
    private String address;
    private String introducts;
    /**
     * Follow state from the details response. SetData treats 2 as not followed and any other value
     * as followed, and the follow handler uses 1 to decide whether fans already includes this
     * user.
     */
    private int isAttention;
    private String longitude;
    /**
     * The four flags are passed as the message what of each request so the shared Handler can tell
     * which response arrived; they must stay distinct.
     */
    private static final int HANDLER_FLAG_ATT = 4;
    private static final int HANDLER_FLAG_SUPPLIERDETAILS = 1;
    private static final int HANDLER_FLAG_SUPPLIERIMGS = 2;
    private static final int HANDLER_FLAG_SUPPLIERPUSH = 3;
    @Bind(R.id.supplier_img_logo)
    RoundedImageView msupplierImgLogo;
    @Bind(R.id.supplier_tv_name)
    TextView msupplierTvName;
    @Bind(R.id.supplier_tv_type)
    TextView msupplierTvType;
    @Bind(R.id.supplier_tv_num)
    TextView msupplierTvNum;
    @Bind(R.id.img_show_large)
    ImageView mimg_show_large;
    @Bind(R.id.xrl_imgs)
    RecyclerView mxrl_imgs;
    @Bind(R.id.xrv_address)
    RecyclerView mxrvAddress;
    @Bind(R.id.xrl_push)
    XRecyclerView mxrlPush;
    @Bind(R.id.tv_introducts)
    TextView mtvIntroducts;
    @Bind(R.id.supplier_tv_more_content)
    ImageView msupplierTvMoreContent;
    @Bind(R.id.supplier_bt_attention)
    TextView matt;
    @Bind(R.id.lin_navi)
    LinearLayout mlinNavi;
    @Bind(R.id.lin_imgs)
    LinearLayout mlinImgs;
    @Bind(R.id.lin_push)
    LinearLayout mlinPush;
    @Bind(R.id.ll_main)
    LinearLayout llMain;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    /**
     * mSuId is sent with every request; mMapId and boothId are optional filters for the details
     * request.
     */
    String mSuId;
    String mMapId;
    /**
     * Id of the map the caller is showing, if any. The navigation sheet compares it with the
     * chosen booth's map id to decide whether to open a new map screen or refresh the existing
     * one.
     */
    String isInMap;
    private String boothId;
    private String type;
    private String siteName;
    ActionBar supplier_details_actionbar;
    private List<SupplierImgsEntity> imgList;
    private SupplierImgsAdapter imgAdapter;
    private List<SupplierPushEntity> listPush;
    private SupplierPushAdapter adapterPush;
    private List<SupplierBoothEntity> mNaviList;
    private SupplierBoothAdapter mNaviAdapter;
    BottomPopupDialog sheetView;
    /**
     * Booth chosen in the navigation list. It is set in setOnItemClickListener before the sheet is
     * shown and read by the sheet's callback, so the sheet must not be opened any other way.
     */
    SupplierBoothEntity entity;
    private RecoDialog dialog;
    private String suName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_details);
        // Binding has to come before anything touches the annotated fields; initView and the
        // handlers all depend on them.
        ButterKnife.bind(this);
        mSuId = getIntent().getStringExtra("sid");
        mMapId = getIntent().getStringExtra("mid");
        boothId = getIntent().getStringExtra("boothId");
        isInMap = getIntent().getStringExtra("isInMap");
        initActionBar();
        // initView must run before the three requests because it creates the lists and adapters
        // that the Handler appends to.
        initView();
        getContent();
        getImgs();
        getPush();
    }

    public void initActionBar() {
        supplier_details_actionbar = findViewById(R.id.supplier_details_actionbar);
        // The title is a fixed string. The back icon finishes the screen and the share icon opens
        // the recommend dialog, with the two told apart by the clicked view's id.
        supplier_details_actionbar.initActionBar("中科院综合服务楼", R.mipmap.pic_back_icon, R.mipmap.share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.img_return:
                        finish();
                        break;
                    case R.id.img_share:
                        recommendApp();
                        break;
                }
            }
        });
    }

    //一键推荐源起导航APP
    public void recommendApp() {
        // The dialog is created on first use and reused afterwards, so its share link keeps the
        // mSuId from that first call; mSuId is only set in onCreate.
        if (dialog == null) {
            dialog = new RecoDialog(SupplierDetailsActivity.this, llMain,
                    "源起导航App",
                    "一款基于深度学习技术，融合图像识别、定位导航、信息推送三大功能模块的互联网应用软件。",
                    "http://images.example/Uploads/Editor/120.png",
                    Constant.SERVICEDETAIL + mSuId);
        }
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Builds the details request. mapId and boothId are added only when non-empty, and uid and
     * token only when logged in, so an anonymous user can still load the profile.
     */
    public void getContent() {
        Map<String, String> map = new HashMap<>();
        map.put("suId", mSuId);
        if (!isEmpty(mMapId)) {
            map.put("mapId", mMapId);
        }
        if (!isEmpty(boothId)) {
            map.put("boothId", boothId);
        }
        if (isLogin()) {
            map.put("uid", uid);
            map.put("token", token);
        }
        getOkHttpJsonRequest(Constant.SUPPLIER_DETAILS, map,
                new SupplierModel(), handler, HANDLER_FLAG_SUPPLIERDETAILS);
    }

    /**
     * Unlike getContent, this request and the next two always send uid and token, whatever the
     * login state.
     */
    public void getImgs() {
        Map<String, String> map = new HashMap<>();
        map.put("suId", mSuId);
        map.put("uid", uid);
        map.put("token", token);
        getOkHttpJsonRequest(Constant.SUPPLIER_IMGS, map,
                new SupplierImgsModel(), handler, HANDLER_FLAG_SUPPLIERIMGS);
    }

    /**
     * Asks for pushed items with type fixed at "0"; the response fills listPush under
     * HANDLER_FLAG_SUPPLIERPUSH.
     */
    public void getPush() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("suId", mSuId);
        map.put("uid", uid);
        map.put("token", token);
        getOkHttpJsonRequest(Constant.SUPPLIER_PUSH, map,
                new SupplierPushModel(), handler, HANDLER_FLAG_SUPPLIERPUSH);
    }

    /**
     * Sends the follow request to USERCOLLECT with no follow or unfollow flag; the reply handler
     * decides which way to show it from the button's current label.
     */
    public void att() {
        Map<String, String> map = new HashMap<>();
        map.put("suId", mSuId);
        map.put("uid", uid);
        map.put("token", token);
        getOkHttpJsonRequest(Constant.USERCOLLECT, map,
                new BaseBeanModel(), handler, HANDLER_FLAG_ATT);
    }

    /**
     * Runs the responses on the main thread. Each branch casts msg.obj to the model type that the
     * matching request passed in, so a flag and its model class must be changed together.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_SUPPLIERDETAILS:
                    SupplierModel sdm = (SupplierModel) msg.obj;
                    if (!modelIsNull(sdm)) {
                        // Only the first entity in the data list is used; a null model, an empty
                        // list, a null entity or an entity with no booths all hide the navigation
                        // section.
                        List<SupplierEntity> temp = sdm.getData();
                        if (temp.size() > 0) {
                            SupplierEntity entity = temp.get(0);
                            if (entity != null) {
                                SetData(entity);
                                if (entity.getBooth() != null && entity.getBooth().size() > 0) {
                                    // Booths are appended rather than replacing the list, so the
                                    // details request is expected to succeed only once per screen.
                                    mNaviList.addAll(entity.getBooth());
                                    mNaviAdapter.upData(mNaviList);
                                    mlinNavi.setVisibility(View.VISIBLE);
                                } else {
                                    mlinNavi.setVisibility(View.GONE);
                                }
                            } else {
                                mlinNavi.setVisibility(View.GONE);
                            }
                        } else {
                            mlinNavi.setVisibility(View.GONE);
                        }
                    } else {
                        mlinNavi.setVisibility(View.GONE);
                    }
                    break;
                case HANDLER_FLAG_SUPPLIERIMGS:
                    SupplierImgsModel sim = (SupplierImgsModel) msg.obj;
                    if (!modelIsNull(sim)) {
                        List<SupplierImgsEntity> temp = sim.getData();
                        if (temp.size() > 0) {
                            imgList.addAll(temp);
                            imgAdapter.update(imgList);
                            // The first image is shown large, and tag 0 records its index so that
                            // clicking the large image opens the full-screen viewer at that
                            // position.
                            GlideUtil.getBackGround(imgList.get(0).getHeadImage(), mimg_show_large);
                            mimg_show_large.setTag(0);
                            mlinImgs.setVisibility(View.VISIBLE);
                            mxrl_imgs.setVisibility(View.VISIBLE);
                        } else {
                            mlinImgs.setVisibility(View.GONE);
                        }
                    }
                    break;
                case HANDLER_FLAG_SUPPLIERPUSH:
                    SupplierPushModel spm = (SupplierPushModel) msg.obj;
                    if (!modelIsNull(spm)) {
                        List<SupplierPushEntity> temp = spm.getData();
                        if (temp.size() > 0) {
                            listPush.addAll(temp);
                            // Pushes are appended to listPush and handed to the adapter with false
                            // as the second argument.
                            adapterPush.updata(listPush, false);
                            mlinPush.setVisibility(View.VISIBLE);
                        } else {
                            mlinPush.setVisibility(View.GONE);
                        }
                    } else {
                        mlinPush.setVisibility(View.GONE);
                    }
                    break;
                case HANDLER_FLAG_ATT:
                    BaseBeanModel bbm = (BaseBeanModel) msg.obj;
                    if (!modelIsNull(bbm)) {
                        // The new state is chosen from the button's current label, not from
                        // isAttention, which stays at its loaded value. isAttention only tells
                        // whether the server's fan count already includes this user.
                        String attLabel = matt.getText().toString();
                        int count = Integer.parseInt(fans);
                        // Example with fans "10" and isAttention 1: the count already includes
                        // this user, so unfollowing shows 9 and following again shows 10. With
                        // isAttention 2, following shows 11 and unfollowing shows 10.
                        if (isAttention == 1) {
                            if (attLabel.equals("关注")) {
                                matt.setText("已关注");
                                matt.setBackgroundResource(R.mipmap.att_me_bg);
                                matt.setTextColor(getResources().getColor(R.color.color_ffff));
                                msupplierTvNum.setText("" + (count));
                            } else {
                                matt.setText("关注");
                                matt.setBackgroundResource(R.mipmap.bt_attention);
                                matt.setTextColor(getResources().getColor(R.color.color_018c));
                                msupplierTvNum.setText("" + (count - 1));
                            }
                        } else {
                            if (attLabel.equals("关注")) {
                                matt.setText("已关注");
                                matt.setBackgroundResource(R.mipmap.att_me_bg);
                                matt.setTextColor(getResources().getColor(R.color.color_ffff));
                                msupplierTvNum.setText("" + (count + 1));
                            } else {
                                matt.setText("关注");
                                matt.setBackgroundResource(R.mipmap.bt_attention);
                                matt.setTextColor(getResources().getColor(R.color.color_018c));
                                msupplierTvNum.setText("" + count);
                            }
                        }
                        // Posts the string "SULISTREFRESH" on the default EventBus so that
                        // subscribers to String events can reload their supplier lists after a
                        // follow change.
                        EventBus.getDefault().post("SULISTREFRESH");
                    }
            }
        }
    };

    /**
     * Copies the entity's fields into the activity, because the follow handler and other code read
     * fans and isAttention later, then fills the header views.
     */
    public void SetData(SupplierEntity entity) {
        headImg = entity.getHeadImage();
        fans = entity.getFans();
        longitude = entity.getLongitude();
        latitude = entity.getLatitude();
        boothName = entity.getBoothName();
        address = entity.getAddress();
        introducts = entity.getIntro();
        isAttention = entity.getIsAttention();
        suName = entity.getSuName();
        siteName = entity.getSiteName();
        type = entity.getIndustry();

        GlideUtil.getGlideHead(headImg, msupplierImgLogo);
        msupplierTvNum.setText(fans);
        msupplierTvName.setText(suName);
        // An empty industry shows the placeholder text "暂未填写" instead of a blank line.
        msupplierTvType.setText(TextUtils.isEmpty(type)?"暂未填写":type);
        mtvIntroducts.setText(introducts);
        // The expand arrow is hidden when getLineCount reports fewer than four lines; onClick
        // collapses the introduction to four lines.
        if (mtvIntroducts.getLineCount() < 4) {
            msupplierTvMoreContent.setVisibility(View.GONE);
        } else {
            msupplierTvMoreContent.setVisibility(View.VISIBLE);
        }
        // The label set here ("关注" for unfollowed, "已关注" otherwise) is what the follow handler
        // compares against, so the texts in both places must match.
        if (isAttention == 2) {
            matt.setText("关注");
            matt.setTextColor(getResources().getColor(R.color.color_018c));
            matt.setBackgroundResource(R.mipmap.bt_attention);
        } else {
            matt.setText("已关注");
            matt.setTextColor(getResources().getColor(R.color.color_ffff));
            matt.setBackgroundResource(R.mipmap.att_me_bg);
        }
    }

    public void initView() {
        imgList = new ArrayList<>();
        // The gallery is horizontal and the booth list vertical, set up by the base class helpers
        // before each adapter is attached.
        iniXrecyclerViewH(mxrl_imgs);
        imgAdapter = new SupplierImgsAdapter(imgList, this, this, null);
        mxrl_imgs.setAdapter(imgAdapter);

        mNaviList = new ArrayList<>();
        mNaviAdapter = new SupplierBoothAdapter(mNaviList, this, this, null);
        iniXrecyclerViewV(mxrvAddress);
        mxrvAddress.setAdapter(mNaviAdapter);

        listPush = new ArrayList<>();
        adapterPush = new SupplierPushAdapter(listPush, this, this, null);
        iniXrecyclerView(mxrlPush);
        // The push list has refresh, load-more and nested scrolling turned off, so it scrolls with
        // the page and shows only what getPush returned.
        mxrlPush.setPullRefreshEnabled(false);
        mxrlPush.setLoadingMoreEnabled(false);
        mxrlPush.setNestedScrollingEnabled(false);
        mxrlPush.setAdapter(adapterPush);

        List<String> navigList = new ArrayList<>();
        navigList.add("设为起点");
        navigList.add("设为终点");
        // The sheet shows two choices in navigList order, and the callback receives their index.
        sheetView = new BottomPopupDialog(SupplierDetailsActivity.this, llMain, new ViewOnItemClick() {
            @Override
            public void setOnItemClickListener(View view, int postion) {
                // If any map coordinate or the map id is empty, a toast is shown and the screen
                // stays open; otherwise the coordinates are parsed as doubles for the map screen.
                if (isEmpty(entity.getxAxis()) || isEmpty(entity.getyAxis()) || isEmpty(entity.getMapId())
                        || isEmpty(entity.getyAxis())) {
                    U.ShowToast("供应商暂未入住");
                } else {
                    Intent intent = new Intent();
                    double scoord = Double.valueOf(entity.getxAxis());
                    double ecoord = Double.valueOf(entity.getyAxis());
                    if (!isEmpty(entity.getSuName())) {
                        intent.putExtra("title", entity.getSiteName());
                    }
                    // Index 0 ("设为起点") becomes isStartOrStop 1 and index 1 ("设为终点") becomes 2.
                    intent.putExtra("isStartOrStop", postion + 1);
                    intent.putExtra("suName", entity.getBoothName());
                    intent.putExtra("groupId", entity.getFloorId());
                    intent.putExtra("scoord", scoord);
                    intent.putExtra("ecoord", ecoord);
                    intent.putExtra("sid", entity.getSid());
                    intent.putExtra("mid", entity.getMapId());
                    intent.putExtra("fid", entity.getBoothId());

                    // If no map id was passed in, or the booth is on a different map, MapActivity
                    // is started; otherwise the same Intent is posted as a "REFMAP" EventData so
                    // the map that is already open can update itself.
                    if (isEmpty(isInMap) || !isInMap.equals(entity.getMapId())) {
                        intent.setClass(SupplierDetailsActivity.this, MapActivity.class);
                        startActivity(intent);
                    } else {
                        EventData<Intent> data = new EventData<>();
                        data.setType("REFMAP").setObj(intent);
                        EventBus.getDefault().post(data);
                    }
                    sheetView.dismiss();
                    // The details screen closes after either path, leaving the user on the map.
                    SupplierDetailsActivity.this.finish();
                }
            }
        });
        sheetView.setData(navigList);
    }

    /**
     * Receives item clicks from the three adapters and tells them apart by the id of the clicked
     * view.
     */
    @Override
    public void setOnItemClickListener(View view, int postion) {
        switch (view.getId()) {
            case R.id.rl_navig:
                // The tapped booth has to be stored before showPopup, because the sheet callback
                // reads entity.
                entity = mNaviList.get(postion);
                sheetView.showPopup();
                Logger.tag("导航");
                break;
            case R.id.lin_push:
                Intent push = new Intent(this, PushDetailsActivity.class);
                // Push rows are read at postion minus one, so the position reported for these rows
                // is one ahead of the listPush index.
                String mid = listPush.get((postion - 1)).getMid();
                push.putExtra("mid", mid);
                startActivity(push);
                break;
            case R.id.supplier_img_show_item:
                // Shows the tapped thumbnail in the large view and records its index in the tag so
                // that a later click on the large image opens at that picture.
                GlideUtil.getBackGround(imgList.get(postion).getHeadImage(), mimg_show_large);
                mimg_show_large.setTag(postion);
                break;
            case R.id.tv_event:
                String text = ((TextView) view).getText().toString();
                // Chooses the target screen by the button's text; any other text does nothing.
                switch (text) {
                    case "活动报名":
                        Intent event = new Intent(this, EventActivity.class);
                        startActivity(event);
                        break;
                    case "奖品兑换":
                        Intent reward = new Intent(this, RewardActivity.class);
                        startActivity(reward);
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.supplier_bt_attention, R.id.img_show_large, R.id.tv_introducts, R.id.supplier_tv_more_content})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_show_large:
                // The tag holds the index set by the image handler or by a thumbnail tap.
                position = (int) mimg_show_large.getTag();
                Intent intent = new Intent(this, SupplierImgShowActivity.class);
                // The whole image list is sent as one Serializable extra together with the start
                // index.
                intent.putExtra("list", (Serializable) imgList);
                intent.putExtra("position", position);
                startActivity(intent);
                break;
            case R.id.supplier_bt_attention:
                // Without a login, the login flow is started instead of the follow request, since
                // att sends uid and token.
                if (isLogin()) {
                    att();
                } else {
                    statrLogin("");
                }
                break;
            case R.id.tv_introducts:
            case R.id.supplier_tv_more_content:
                // Tapping the introduction or its arrow toggles isMore. Expanding raises maxLines
                // to the current line count only when that count is above four; collapsing always
                // sets four lines.
                int lineCount = mtvIntroducts.getLineCount();
                if (!isMore) {
                    isMore = true;
                    msupplierTvMoreContent.setImageResource(R.mipmap.stop_more);
                    if (lineCount > 4) {
                        mtvIntroducts.setMaxLines(lineCount);
                    }
                } else {
                    isMore = false;
                    msupplierTvMoreContent.setImageResource(R.mipmap.show_more);
                    mtvIntroducts.setMaxLines(4);
                }
                break;
        }
    }

    /**
     * False means the introduction is collapsed and the arrow shows show_more; true means it is
     * expanded and the arrow shows stop_more.
     */
    private boolean isMore = false;
}
