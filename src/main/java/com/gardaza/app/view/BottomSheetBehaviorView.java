/*
 * Drives the supplier panel shown in a bottom sheet on the map screen. getData sends a details
 * request whose reply reaches the handler as message 1. That reply fills the header and booth
 * list, then chains an images request answered as message 2. Tapping a booth row opens a
 * two-option popup whose choice is packed into an Intent for the activity's bottomNavig. The
 * follow button sends a request whose reply, message 4, flips the follow state.
 */
package com.gardaza.app.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.activity.BaseActivity;
import com.gardaza.app.activity.MapActivity;
import com.gardaza.app.activity.SupplierDetailsActivity;
import com.gardaza.app.adapter.SupplierBoothAdapter;
import com.gardaza.app.adapter.SupplierImgsAdapter;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.SupplierBoothEntity;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.model.SupplierImgsEntity;
import com.gardaza.app.model.SupplierImgsModel;
import com.gardaza.app.model.SupplierModel;
import com.gardaza.app.theinterface.ClickModel;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.U;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomSheetBehaviorView implements ViewOnItemClick{
    /**
     * Message code for the follow reply; the details and images replies use the literal codes 1
     * and 2.
     */
    private static final int HANDLER_FLAG_ATT = 4;
    private View view;
    @Bind(R.id.supplier_img_logo)
    RoundedImageView supplierImgLogo;
    @Bind(R.id.supplier_tv_name)
    TextView supplierTvName;
    @Bind(R.id.supplier_tv_type)
    TextView supplierTvType;
    @Bind(R.id.supplier_tv_num)
    TextView supplierTvNum;
    @Bind(R.id.supplier_bt_attention)
    TextView supplierBtAttention;
    /**
     * The constructor casts its argument to MapActivity, so building this view from any other
     * activity throws.
     */
    MapActivity activity;
    @Bind(R.id.xrv_address)
    RecyclerView xrvAddress;
    /**
     * Backs the booth list adapter; it is refilled on each details reply and indexed by the tapped
     * row position.
     */
    private List<SupplierBoothEntity> mNavig = new ArrayList<>();
    private List<SupplierImgsEntity> mImgList = new ArrayList<>();
    private SupplierBoothAdapter mNavigAdapter;
    BottomSheetBehavior behavior;
    BottomPopupDialog sheetView;
    /**
     * entity is the last supplier loaded and stays null until the first successful details reply.
     * entityPopup is the booth row last tapped and is read when a popup option is picked.
     */
    SupplierEntity entity, entityPopup;
    /**
     * Request parameters shared between calls. getData clears and refills the map, and the details
     * reply adds suId and reuses it. So the images request also carries boothId, mapId and, when
     * set, uid and token.
     */
    Map<String, String> map = new HashMap<>();
    @Bind(R.id.img_show_large)
    RoundedImageView imgShowLarge;
    @Bind(R.id.xrl_imgs)
    RecyclerView xrlImgs;
    private SupplierImgsAdapter mImgListAdapter;
    @Bind(R.id.ll_img)
    LinearLayout llImg;
    /**
     * Received from getData; it is told 0 when a booth has no supplier and 1 after one is shown.
     */
    ClickModel model;
    String mId;

    public BottomSheetBehaviorView(BaseActivity context) {
        this.activity = (MapActivity) context;
        view = LayoutInflater.from(context).inflate(R.layout.behav_layout, null);
        // The behavior comes from the bottom_sheet child of the inflated layout and is made
        // non-hideable.
        behavior = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet));
        behavior.setHideable(false);
        // Binding must come before the adapters are attached, since the RecyclerView fields are
        // null until then.
        ButterKnife.bind(this, view);
        mNavigAdapter = new SupplierBoothAdapter(mNavig, context, this, null);
        context.iniXrecyclerViewV(xrvAddress);
        xrvAddress.setAdapter(mNavigAdapter);
        context.iniXrecyclerViewH(xrlImgs);
        mImgListAdapter = new SupplierImgsAdapter(mImgList, context, this, null);
        xrlImgs.setAdapter(mImgListAdapter);
        supplierImgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity field stays null until a details response arrives; a logo tap before
                // then does nothing.
                if (entity == null)
                    return;
                Intent intent = new Intent(activity, SupplierDetailsActivity.class);
                intent.putExtra("sid", entity.getSuId());
                intent.putExtra("mid", mId);
                activity.startActivity(intent);
            }
        });

        // The order of these options fixes the index the popup reports, so inserting an option
        // would shift the isStartOrStop values sent.
        List<String> options = new ArrayList<>();
        options.add("设为起点");
        options.add("设为终点");
        sheetView = new BottomPopupDialog(activity, activity.rlMain, new ViewOnItemClick() {
            @Override
            public void setOnItemClickListener(View view, int postion) {
                // Without both coordinates nothing is sent and the popup stays open.
                if (activity.isEmpty(entityPopup.getxAxis())||activity.isEmpty(entityPopup.getyAxis())){
                    return;
                }
                Intent intent = new Intent();
                // Both numbers come from the tapped booth, its x axis and its y axis.
                // Double.valueOf throws on text that is not a number.
                double scoord = Double.valueOf(entityPopup.getxAxis());

                double ecoord = Double.valueOf(entityPopup.getyAxis());
                if (!activity.isEmpty(entityPopup.getSiteName()))
                    intent.putExtra("title", entityPopup.getSiteName());
                // position 0 sets the start point, position 1 the end point
                intent.putExtra("isStartOrStop", postion+1);
                intent.putExtra("suName",entityPopup.getBoothName());
                intent.putExtra("groupId", entityPopup.getFloorId());
                intent.putExtra("scoord", scoord);
                intent.putExtra("ecoord", ecoord);
                intent.putExtra("sid", entityPopup.getSid());
                intent.putExtra("mid", entityPopup.getMapId());
                intent.putExtra("fid", entityPopup.getBoothId());
                activity.bottomNavig(intent);
                sheetView.dismiss();
            }
        });
        sheetView.setData(options);
    }

    public View getView() {
        return view;
    }

    /**
     * Created without a looper argument, so it handles messages on the thread that builds this
     * object. msg.what is the code passed to getOkHttpJsonRequest and msg.obj the parsed model.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            SupplierModel sdm;
            switch (msg.what) {
                case 1:
                    sdm = (SupplierModel) msg.obj;
                    // When dataIsNull flags the reply, the panel keeps its earlier contents, the
                    // ClickModel gets 0 and a toast says the booth has no supplier.
                    if (activity.dataIsNull(sdm, sdm.getData())) {
                        model.dataIsNull(0);
                        U.ShowToast("该展位没有设置供应商");
                        return;
                    }
                    // Only the first supplier in the reply is shown.
                    entity = sdm.getData().get(0);
                    setSupData(entity);
                    mNavig.clear();
                    mNavig.addAll(entity.getBooth());
                    mNavigAdapter.upData(mNavig);
                    map.put("suId", entity.getSuId());
                    // The images request goes out only once a supplier is known, through the
                    // shared map that now holds its suId. model.dataIsNull(1) follows without
                    // waiting for that reply.
                    activity.getOkHttpJsonRequest(Constant.SUPPLIER_IMGS, map, new SupplierImgsModel(), handler, 2);
                    model.dataIsNull(1);
                    break;
                case 2:
                    SupplierImgsModel sim = (SupplierImgsModel) msg.obj;
                    // On a flagged images reply the whole image section is hidden, while mImgList
                    // keeps its previous items.
                    if (activity.dataIsNull(sim, sim.getData())) {
                        llImg.setVisibility(View.GONE);
                        return;
                    }
                    mImgList.clear();
                    mImgList.addAll(sim.getData());
                    mImgListAdapter.update(mImgList);
                    GlideUtil.getBackGround(mImgList.get(0).getHeadImage(), imgShowLarge);
                    llImg.setVisibility(View.VISIBLE);
                    xrlImgs.setVisibility(View.VISIBLE);
                    break;
                case HANDLER_FLAG_ATT:
                    BaseBeanModel bbm = (BaseBeanModel) msg.obj;
                    if (activity.modelIsNull(bbm))
                        return;
                    // isAttention holds the follow state as loaded from the server and attFlag the
                    // current one. Each success flips attFlag and changes the fan count by one,
                    // for example "12" becomes "13" on follow. The text must be a plain integer or
                    // parseInt throws.
                    if (isAttention == 2) {
                        if (attFlag == 2) {
                            attFlag = 1;
                            supplierBtAttention.setText("已关注");
                            supplierBtAttention.setTextColor(activity.getResources().getColor(R.color.color_ffff));
                            supplierBtAttention.setBackgroundResource(R.mipmap.att_me_bg);
                            supplierTvNum.setText((Integer.parseInt(supplierTvNum.getText().toString()) + 1) + "");
                        } else {
                            attFlag = 2;
                            supplierBtAttention.setText("关注");
                            supplierBtAttention.setTextColor(activity.getResources().getColor(R.color.color_018c));
                            supplierBtAttention.setBackgroundResource(R.mipmap.bt_attention);
                            supplierTvNum.setText((Integer.parseInt(supplierTvNum.getText().toString()) - 1) + "");
                        }
                    } else {
                        if (attFlag == 1) {//已经关注过了
                            attFlag = 2;
                            supplierBtAttention.setText("关注");
                            supplierBtAttention.setTextColor(activity.getResources().getColor(R.color.color_018c));
                            supplierBtAttention.setBackgroundResource(R.mipmap.bt_attention);
                            supplierTvNum.setText((Integer.parseInt(supplierTvNum.getText().toString()) - 1) + "");
                        } else {
                            attFlag = 1;
                            supplierBtAttention.setText("已关注");
                            supplierBtAttention.setTextColor(activity.getResources().getColor(R.color.color_ffff));
                            supplierBtAttention.setBackgroundResource(R.mipmap.att_me_bg);
                            supplierTvNum.setText((Integer.parseInt(supplierTvNum.getText().toString()) + 1) + "");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Fills the header from a supplier and records suId and isAttention for later follow requests.
     * attFlag becomes 1 when isAttention is 1 and 2 for any other value, which matches the button
     * style set here. The fan text set here is the number that message 4 later parses and adjusts.
     */
    public void setSupData(SupplierEntity entity) {
        String headImg = entity.getHeadImage();
        String fans = entity.getFans();
        String name = entity.getSuName();
        String type = entity.getIndustry();
        isAttention = entity.getIsAttention();
        suId = entity.getSuId();
        if (isAttention == 1) {
            attFlag = 1;
            supplierBtAttention.setText("已关注");
            supplierBtAttention.setTextColor(activity.getResources().getColor(R.color.color_ffff));
            supplierBtAttention.setBackgroundResource(R.mipmap.att_me_bg);
        } else {
            attFlag = 2;
            supplierBtAttention.setText("关注");
            supplierBtAttention.setTextColor(activity.getResources().getColor(R.color.color_018c));
            supplierBtAttention.setBackgroundResource(R.mipmap.bt_attention);
        }
        GlideUtil.getGlideHead(headImg, supplierImgLogo);
        supplierTvName.setText(name);
        supplierTvNum.setText(fans);
        supplierTvType.setText(TextUtils.isEmpty(type) ? "暂未填写" : type);
    }

    /**
     * Shared click handler for both adapters. Only booth rows, id rl_navig, are handled, and taps
     * on image items fall through.
     */
    @Override
    public void setOnItemClickListener(View view, int postion) {
        switch (view.getId()) {
            case R.id.rl_navig:
                // The popup is shown before entityPopup is set; the option is only read later,
                // when the user picks one.
                sheetView.showPopup();
                entityPopup = mNavig.get(postion);
                break;
        }
    }


    /**
     * Starts loading a booth's supplier and keeps mid for the details screen and the callback. The
     * shared map is rebuilt so no earlier suId remains, and uid and token are added only when the
     * activity's uid is not empty. The reply arrives as message 1.
     */
    public void getData(String boothId, String mid, ClickModel sheet) {
        mId = mid;
        model = sheet;
        map.clear();
        map.put("boothId", boothId);
        map.put("mapId", mid);
        if (!activity.isEmpty(activity.uid)) {
            map.put("uid", activity.uid);
            map.put("token", activity.token);
        }
        activity.getOkHttpJsonRequest(Constant.SUPPLIER_DETAILS, map, new SupplierModel(), handler, 1);
    }

    private String suId;
    /**
     * Follow state from the server, copied in setSupData; message 4 reads it together with
     * attFlag.
     */
    private int isAttention;
    // 1 = followed, 2 = not followed, -1 = not loaded yet
    private int attFlag = -1;

    /**
     * A logged-out user is sent to login, and the follow request goes out only through att.
     */
    @OnClick(R.id.supplier_bt_attention)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.supplier_bt_attention:
                if (activity.isLogin())
                    att();
                else
                    activity.statrLogin("");
                break;
        }
    }

    /**
     * Uses a local map rather than the shared field, so a follow request leaves the details and
     * images parameters untouched. The reply comes back as message 4.
     */
    public void att() {
        Map<String, String> map = new HashMap<>();
        map.put("suId", suId);
        map.put("uid", activity.uid);
        map.put("token", activity.token);
        activity.getOkHttpJsonRequest(Constant.USERCOLLECT, map, new BaseBeanModel(), handler, HANDLER_FLAG_ATT);
    }
}
