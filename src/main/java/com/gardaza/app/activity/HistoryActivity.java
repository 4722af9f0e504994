/*
 * Shows one supplier's header (avatar, name, follower count and follow state) above a
 * pull-to-refresh list of that supplier's posts. onCreate reads the supplier id from the intent,
 * fires the details and post-list requests and builds the list. Both replies come back through the
 * shared handler, which fills the header via setData or replaces list. Tapping the follow button
 * sends the follow request and toggles the label and count locally. Tapping the name or avatar
 * opens the supplier's details, and tapping a post opens its details; both finish this screen.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.adapter.SuHisAdapter;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.model.SupplierModel;
import com.gardaza.app.model.SupplierPushEntity;
import com.gardaza.app.model.SupplierPushModel;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.U;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends BaseActivity implements ViewOnItemClick {

    /**
     * Message codes passed to getOkHttpJsonRequest; handleMessage switches on msg.what to decide
     * how to read msg.obj.
     */
    private final static int HANDLER_FLAGLIST = 1;
    private final static int HANDLER_FLAG_ATT = 4;
    private final static int HANDLER_FLAG_SUPPLIERDETAILS = 9;

    @Bind(R.id.img_return)
    ImageView mimgReturn;
    @Bind(R.id.tv_att)
    TextView mtvAtt;
    @Bind(R.id.xre_list)
    XRecyclerView mxreList;
    @Bind(R.id.img_bg)
    ImageView mimgBg;
    @Bind(R.id.img_head)
    RoundedImageView mimgHead;
    @Bind(R.id.tv_su)
    TextView mtvSu;
    @Bind(R.id.tv_num)
    TextView mtvNum;
    /**
     * Created in setList around list, which the list reply later refills in place.
     */
    private SuHisAdapter adapter;

    private List<SupplierPushEntity>list = new ArrayList<>();
    private SupplierEntity entity;

    /**
     * Copied from entity in setData; zanNum and isAtt then serve as the baseline that onClick
     * measures the follow toggle against.
     */
    private String headUrl;
    private String suName;
    private String zanNum;
    /**
     * 1 selects the 已关注 label and any other value the 关注 label; it stays 0 until the details reply
     * arrives.
     */
    private int isAtt;
    private String suId;
    private String mapId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        // getDataByIntent has to run first because getData and getList both put suId into their
        // request maps; a missing extra leaves suId null.
        getDataByIntent();
        getData();
        getList();
        // getList is sent before setList creates adapter, which the list reply uses. handler was
        // built on the main thread, so its messages run only after onCreate returns, and by then
        // adapter exists.
        setList();
        
    }
    public void getDataByIntent(){
        suId = getIntent().getStringExtra("suId");
    }

    /**
     * Called only after entity has been taken from a non-empty details reply.
     */
    public void setData(){
        headUrl = entity.getHeadImage();
        suName = entity.getSuName();
        zanNum = entity.getFans();
        isAtt = entity.getIsAttention();
        GlideUtil.getBackGround(headUrl,mimgHead);
        mtvSu.setText(suName);
        mtvNum.setText(zanNum);
        if (isAtt==1) {
            mtvAtt.setText("已关注");
            mtvAtt.setTextColor(getResources().getColor(R.color.color_ffff));
            mtvAtt.setBackgroundResource(R.mipmap.att_me_bg);
        } else {
            mtvAtt.setText("关注");
            mtvAtt.setBackgroundResource(R.mipmap.bt_attention);
            mtvAtt.setTextColor(getResources().getColor(R.color.color_018c));
        }
    }

    public void setList() {
        adapter = new SuHisAdapter(list, this, this, null);
        iniXrecyclerView(mxreList);
        // mimgBg takes the list's place while adapter has no items.
        mxreList.setEmptyView(mimgBg);
        mxreList.setAdapter(adapter);
        mxreList.setPullRefreshEnabled(true);
        mxreList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getList();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("suId", suId);
        // uid and token are added only for a logged-in user; otherwise the request carries only
        // suId.
        if (isLogin()) {
            map.put("uid", uid);
            map.put("token", token);
        }
            getOkHttpJsonRequest(Constant.SUPPLIER_DETAILS, map, new SupplierModel(), handler, HANDLER_FLAG_SUPPLIERDETAILS);


    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_SUPPLIERDETAILS:
                    SupplierModel sdm = (SupplierModel) msg.obj;
                    // Only the first entity of a non-empty data list is used; an empty or null
                    // list leaves the header unchanged.
                    if (!modelIsNull(sdm)) {
                        if (sdm.getData() != null && sdm.getData().size() > 0) {
                            entity = sdm.getData().get(0);
                            setData();
                        }
                    } else
                        U.ShowToast(sdm.getErrorMsg());
                    break;
                case HANDLER_FLAGLIST:
                    SupplierPushModel shm = (SupplierPushModel) msg.obj;
                    // refreshComplete runs on success and failure alike, so the pull-to-refresh
                    // indicator always stops.
                    mxreList.refreshComplete();
                    if (!modelIsNull(shm)) {
                        // Clearing before adding makes each reply replace the list rather than
                        // append to it, and null data leaves it empty.
                        list.clear();
                        if (shm.getData() != null) {
                            list.addAll(shm.getData());
                        }
                        adapter.updata(list);
                    } else {
                        U.ShowToast(shm.getErrorMsg());
                    }
                    break;
            }
        }
    };

    public void getList(){
        Map<String,String>map = new HashMap<>();
        map.put("suId",suId);
        if (isLogin()){
            map.put("uid",uid);
            map.put("token",token);
        }
        // This screen always sends "type" as "0".
        map.put("type","0");
        getOkHttpJsonRequest(Constant.SUPPLIER_PUSH,map,new SupplierPushModel(),handler,HANDLER_FLAGLIST);
    }

    /**
     * Sends uid and token without a login check, so callers must check isLogin first, as onClick
     * does. handleMessage has no branch for HANDLER_FLAG_ATT, so the reply changes nothing on
     * screen.
     */
    public void att(){
        Map<String,String>map = new HashMap<>();
        map.put("suId",suId);
        map.put("uid",uid);
        map.put("token",token);
        getOkHttpJsonRequest(Constant.USERCOLLECT,map,new BaseBeanModel(),handler,HANDLER_FLAG_ATT);
    }
    @OnClick({R.id.img_return, R.id.tv_att, R.id.tv_su, R.id.img_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.tv_att:
                if (isLogin()) {
                    // zanNum stays null until the supplier details arrive, so a tap before then
                    // is ignored.
                    if (zanNum == null) {
                        break;
                    }
                    // The request goes out and the UI changes at once, without waiting for the
                    // reply; the label currently shown decides which way the toggle goes.
                    att();
                    String attLabel = mtvAtt.getText().toString();
                    // zanNum must be a whole number; an empty or non-numeric count throws
                    // NumberFormatException.
                    int num = Integer.parseInt(zanNum);
                    // zanNum already reflects isAtt from the details reply, so the shown count is
                    // worked out relative to it. With isAtt 0 and zanNum "10", the first tap shows
                    // 已关注 and 11, and the second shows 关注 and 10. With isAtt 1 and "10", the first
                    // tap shows 关注 and 9, and the next shows 已关注 and 10.
                    if (isAtt==1) {
                        if (attLabel.equals("关注")) {
                            mtvAtt.setText("已关注");
                            mtvNum.setText(""+ num);
                            mtvAtt.setTextColor(getResources().getColor(R.color.color_ffff));
                            mtvAtt.setBackgroundResource(R.mipmap.att_me_bg);

                        } else {
                            mtvAtt.setText("关注");
                            mtvNum.setText(""+ (num - 1));
                            mtvAtt.setTextColor(getResources().getColor(R.color.color_018c));
                            mtvAtt.setBackgroundResource(R.mipmap.bt_attention);
                        }

                    } else {
                        if (attLabel.equals("关注")) {
                            mtvAtt.setText("已关注");
                            mtvNum.setText(""+ (num + 1));
                            mtvAtt.setTextColor(getResources().getColor(R.color.color_ffff));
                            mtvAtt.setBackgroundResource(R.mipmap.att_me_bg);
                        } else {
                            mtvAtt.setText("关注");
                            mtvNum.setText(""+ num);
                            mtvAtt.setTextColor(getResources().getColor(R.color.color_018c));
                            mtvAtt.setBackgroundResource(R.mipmap.bt_attention);
                        }
                    }

                } else {
                    // A user who is not logged in is sent to login and no request is made.
                    statrLogin("");
                }
                break;
            case R.id.tv_su:
            case R.id.img_head:
                // The supplier id is passed under the key "sid", not "suId" as this screen
                // receives it.
                Intent intent = new Intent(this, SupplierDetailsActivity.class);
                intent.putExtra("sid", suId);
                startActivity(intent);
                // finish removes this screen, so going back from the details screen does not
                // return here.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setOnItemClickListener(View view, int postion) {
        Intent intent = new Intent();
        intent.setClass(HistoryActivity.this,PushDetailsActivity.class);
        // postion runs one ahead of the list index (postion 1 reads list.get(0)), so it is shifted
        // down by one before the lookup.
        intent.putExtra("mid",list.get(postion-1).getMid());
        startActivity(intent);
        finish();
    }
}
