/*
 * Shows one supplier's page: its header and booth list, plus two tabs, one for scene images
 * filtered by review status and one for sent push messages. onCreate reads suId from the intent
 * and requests the supplier details; that response fills the header, builds the booth list and the
 * navigation sheet, and starts the first scene request. Each network request carries a flag, and
 * the Handler switches on that flag to refill the matching list and refresh its adapter. The field
 * isWhich records which tab is active, so item clicks open either a scene image detail or a push
 * detail, while clicks on a booth row open the start/end navigation sheet.
 */
package com.gardaza.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.gardaza.app.adapter.ScenesImgsAdapter;
import com.gardaza.app.adapter.SuHisAdapter;
import com.gardaza.app.adapter.SupplierBoothAdapter;
import com.gardaza.app.model.ScenesImgEntity;
import com.gardaza.app.model.ScenesImgModel;
import com.gardaza.app.model.SupplierBoothEntity;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.model.SupplierModel;
import com.gardaza.app.model.SupplierPushEntity;
import com.gardaza.app.model.SupplierPushModel;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;
import com.gardaza.app.view.BottomPopupDialog;
import com.gardaza.app.view.SuMainMenuDialog;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuMainActivity extends BaseActivity implements View.OnClickListener ,ViewOnItemClick{
    @Bind(R.id.img_return)
    ImageView mimgReturn;
    @Bind(R.id.img_logo)
    RoundedImageView mimgLogo;
    @Bind(R.id.tv_suname)
    TextView mtvSuname;
    @Bind(R.id.tv_name)
    TextView mtvName;
    @Bind(R.id.img_edit)
    ImageView mimgEdit;
    @Bind(R.id.tv_his)
    TextView mtvHis;
    @Bind(R.id.xre_navilist)
    XRecyclerView mxreNavilist;
    @Bind(R.id.tv_scenes)
    TextView mtvScenes;
    @Bind(R.id.tv_push)
    TextView mtvPush;
    @Bind(R.id.tv_upscens)
    TextView mtvUpscens;
    @Bind(R.id.tv_all)
    TextView mtvAll;
    @Bind(R.id.xre_imglist)
    XRecyclerView mxreImglist;
    @Bind(R.id.lin_all)
    LinearLayout mlinAll;
    @Bind(R.id.xre_atclist)
    XRecyclerView mxreAtclist;


    /**
     * These labels are displayed in mtvAll and are also the case values that tv_all switches on,
     * so changing a label here changes both what is shown and what is matched.
     */
    public static final String ALL="全部";
    public static final String UPWAITCHK="上传待审核";
    public static final String UNCHK="审核未通过";
    public static final String OKCHK="审核通过";
    public static final String DELWAITCHK="删除待审核";
    public static final String OKDEL="已删除";
    public static final String UNOKDEL="删除未通过";

    /**
     * The three flags are passed to getOkHttpJsonRequest together with handler and are matched
     * against msg.what in handleMessage, so each value must stay distinct.
     */
    private static final int HANDLER_FLAG_UPSCENS=1;
    private static final int HANDLER_FLAGLIST=2;
    /**
     * Read from the tapped scene image just before they are put into the detail intent.
     */
    private String startTime,url,status,imageId;
    /**
     * Shared with adapter, which setScenes creates; it is refilled in place so the adapter keeps
     * working on the same list object.
     */
    private List<ScenesImgEntity> list=new ArrayList<>();
    private List<SupplierPushEntity> listHis=new ArrayList<>();
    private ScenesImgsAdapter adapter;
    private SuHisAdapter adapterList;
    private String suId;
    /**
     * Created in setBaseData, so it is null until the supplier details response has arrived.
     */
    BottomPopupDialog  sheetView;
    private SupplierBoothAdapter mNaviAdapter;
    /**
     * Assigned in setBaseData when the details response arrives; until then it is null and booth
     * rows cannot be indexed.
     */
    private List<SupplierBoothEntity> mNaviList;
    private static final int HANDLER_FLAG_SUPPLIERDETAILS=3;
    private String headIcon,suName,name;
    private SuMainMenuDialog mdialog;
    /**
     * Set when a booth row is tapped and read by the navigation sheet's item listener, so the
     * sheet always acts on the most recently tapped booth.
     */
    SupplierBoothEntity boothEntity;
    /**
     * Created on the first call to sendPushMsg and reused on later calls, so the same dialog
     * instance is shown each time.
     */
    private AlertDialog.Builder mBuilder;
    private Dialog mDialg;

    /**
     * handleMessage casts msg.obj to the model class that matches the flag, so each request must
     * pass the model type that its flag's case expects.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
             switch (msg.what){
                 case HANDLER_FLAG_UPSCENS:
                     ScenesImgModel sim=(ScenesImgModel) msg.obj;
                     // When modelIsNull reports false the data is used; otherwise the model's
                     // error message is shown as a toast.
                     if (!modelIsNull(sim)){
                         List<ScenesImgEntity> temp=sim.getData();
                         // A null data list leaves the previous entries and the adapter as they
                         // were; a non-null list, even an empty one, replaces them.
                         if (temp!=null){
                             list.clear();
                             list.addAll(temp);
                             adapter.updata(list);
                         }
                     }else{
                         U.ShowToast(sim.getErrorMsg());
                     }

                     break;
                 // Push history responses come only from getPushList, which runs when the push tab
                 // is selected.
                 case HANDLER_FLAGLIST:
                     SupplierPushModel shm=(SupplierPushModel) msg.obj;
                     if (!modelIsNull(shm)){
                         listHis.clear();
                         // As in the scene case, a null data field leaves the list empty.
                         if (shm.getData()!=null){
                             listHis.addAll(shm.getData());
                         }
                         // The adapter is refreshed even when data is null, so the tab then shows
                         // an empty list.
                         adapterList.updata(listHis);
                     }else{
                         U.ShowToast(shm.getErrorMsg());
                     }

                     break;
                 // Only the first supplier entity in the response is used; an empty or null list
                 // skips the header, the booths and the first scene request.
                 case HANDLER_FLAG_SUPPLIERDETAILS:
                     SupplierModel sdm=(SupplierModel) msg.obj;
                     if (!modelIsNull(sdm)){
                         List<SupplierEntity> temp=sdm.getData();
                         if (temp!=null&&temp.size()>0){
                             SupplierEntity entity=temp.get(0);
                             if (entity!=null){
                                 // setBaseData must run before the addAll below, because it is
                                 // what creates mNaviList and mNaviAdapter.
                                 setBaseData(entity);
                                 if (entity.getBooth()!=null){
                                     // Booths are appended to the list that setBaseData has just
                                     // created, so each details response shows only its own
                                     // booths.
                                     mNaviList.addAll(entity.getBooth());
                                     mNaviAdapter.upData(mNaviList);
                                 }
                             }
                         }
                     }else{
                         U.ShowToast(sdm.getErrorMsg());
                     }

                     break;
             }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_su_main);
        ButterKnife.bind(this);
        getDataByIntent();
        getContent();
        initMenu();
        initData();
        setScenes();
        setList();
    }

    public void getDataByIntent(){
        // When the extra is missing this is null, and the requests then send a null suId.
        suId=getIntent().getStringExtra("suId");
    }
    public void setScenes(){
        // The adapter is given this activity as the item-click target, so image taps arrive in
        // setOnItemClickListener.
        adapter=new ScenesImgsAdapter(list,this,this,null);
        // Lays the images out in a grid with 4 columns; pull-to-refresh and load-more are turned
        // off, so the list changes only through getScens.
        iniXrecyclerViewGrid(mxreImglist,4);
        mxreImglist.setPullRefreshEnabled(false);
        mxreImglist.setLoadingMoreEnabled(false);
        mxreImglist.setAdapter(adapter);
    }
    /**
     * Runs for each successful details response. Besides filling the header, it builds a new booth
     * list, adapter and navigation sheet, then requests all scenes (type 0) and marks the scenes
     * tab as active.
     */
    public void setBaseData(SupplierEntity entity){
        headIcon=entity.getHeadImage();
        suName=entity.getSuName();
        name=entity.getTragetName();
        GlideUtil.getBackGround(headIcon,mimgLogo);
        mtvSuname.setText(suName);
        mtvName.setText(name);
        mNaviList=new ArrayList<>();
        mNaviAdapter=new SupplierBoothAdapter(mNaviList,this,this,null);
        iniXrecyclerView(mxreNavilist);
        mxreNavilist.setAdapter(mNaviAdapter);
//        导航
        List<String> navigList=new ArrayList<>();
        navigList.add("设为起点");
        navigList.add("设为终点");
        // The sheet offers two entries, so postion is 0 for the first entry and 1 for the second.
        sheetView=new BottomPopupDialog(this, mlinAll, new ViewOnItemClick() {
            @Override
            public void setOnItemClickListener(View view, int postion) {
                // Navigation starts only when the booth has both axis values; otherwise the tap
                // does nothing and the sheet stays open.
                if (!isEmpty(boothEntity.getxAxis())&&!isEmpty(boothEntity.getyAxis())){
                    Intent intent=new Intent(SuMainActivity.this,MapActivity.class);
                    // The axis strings are parsed as doubles and passed on as scoord and ecoord.
                    double scoord= Double.valueOf(boothEntity.getxAxis());
                    double ecoord= Double.valueOf(boothEntity.getyAxis());
                    if (! isEmpty(boothEntity.getSuName())){
                        intent.putExtra("title",boothEntity.getSiteName());
                    }
                    // Maps sheet position 0 to 1 and position 1 to 2 for MapActivity.
                    intent.putExtra("isStartOrStop",postion+1);
                    intent.putExtra("suName",boothEntity.getBoothName());
                    intent.putExtra("groupId",boothEntity.getFloorId());
                    intent.putExtra("scoord",scoord);
                    intent.putExtra("ecoord",ecoord);
                    intent.putExtra("sid",boothEntity.getSid());
                    intent.putExtra("mid",boothEntity.getMapId());
                    intent.putExtra("fid",boothEntity.getBoothId());
                    startActivity(intent);
                    sheetView.dismiss();
                }

            }
        });
        sheetView.setData(navigList);
        // Starts the first scene request with the all-status filter, matching the ALL label that
        // mtvAll shows by default.
        getScens(0);
        isWhich=0;
    }

    /**
     * Like setScenes, the history adapter reports item taps to this activity and has refresh and
     * paging turned off.
     */
    public void setList(){
        adapterList=new SuHisAdapter(listHis,this,this,null);
        iniXrecyclerView(mxreAtclist);
        mxreAtclist.setPullRefreshEnabled(false);
        mxreAtclist.setLoadingMoreEnabled(false);
        mxreAtclist.setAdapter(adapterList);
    }
    /**
     * Requests the supplier details with the session uid and token; the response goes to the
     * HANDLER_FLAG_SUPPLIERDETAILS case.
     */
    public void getContent(){
        Map<String, String> map = new HashMap<>();
        map.put("suId",suId);
        map.put("uid",uid);
        map.put("token",token);
        getOkHttpJsonRequest(Constant.SUPPLIER_DETAILS,map,new SupplierModel(),handler,HANDLER_FLAG_SUPPLIERDETAILS);
    }
    /**
     * type is a status filter from 0 to 6, in the order of the labels ALL through UNOKDEL. For
     * example, choosing the UNCHK entry sends type "2". Unlike the other requests, this one sends
     * no uid or token.
     */
    public void getScens(int type){
        Map<String, String> map = new HashMap<>();
        map.put("suId",suId);
        map.put("type",""+type);
        getOkHttpJsonRequest(Constant.GETSCENARIO,map,new ScenesImgModel(),handler,HANDLER_FLAG_UPSCENS);
    }
    /**
     * Always requests type "0"; the response goes to the HANDLER_FLAGLIST case.
     */
    public void getPushList(){
        Map<String, String> map = new HashMap<>();
        map.put("suId",suId);
        map.put("uid",uid);
        map.put("token",token);
        map.put("type","0");
        getOkHttpJsonRequest(Constant.SUPPLIER_PUSH,map,new SupplierPushModel(),handler,HANDLER_FLAGLIST);
    }
    /**
     * Offers two choices, a push message or a reward, each of which closes the dialog and opens
     * its own screen with suId.
     */
    public void sendPushMsg(){
        if (mBuilder==null){
            mBuilder=new AlertDialog.Builder(this);
        }
        if (mDialg==null){
            mDialg=mBuilder.create();
        }
        // The custom layout is set after show(), since showing an AlertDialog installs its own
        // content, which would otherwise replace this layout; the listeners are then attached
        // again on each call.
        mDialg.show();
        mDialg.setContentView(R.layout.dialog_publish_push);
        mDialg.findViewById(R.id.tv_push_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialg.dismiss();
                Intent msg=new Intent(SuMainActivity.this,SendPushActivity.class);
                msg.putExtra("suId",suId);
                msg.putExtra("class","SuMainActivity");
                startActivity(msg);
            }
        });
        mDialg.findViewById(R.id.tv_push_prize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialg.dismiss();
                Intent prize=new Intent(SuMainActivity.this,SendRewardActivity.class);
                prize.putExtra("suId",suId);
                startActivity(prize);
            }
        });
        mDialg.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialg.dismiss();
            }
        });
    }
    /**
     * Removes the underline drawable from the push tab so that the scenes tab starts out as the
     * selected one.
     */
    public void initData(){
        mtvPush.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
    }
    /**
     * The menu is built once. Each entry sets the filter label, closes the menu and requests
     * scenes with that entry's status index, so the label and the request stay in step.
     */
    public void initMenu(){
        if (mdialog==null){
            mdialog=new SuMainMenuDialog(this, mlinAll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     switch (v.getId()){
                         case R.id.tv_all:
                             mtvAll.setText(ALL);
                             mdialog.dismiss();
                             getScens(0);
                             break;
                         case R.id.tv_upwaitchk:
                             mtvAll.setText(UPWAITCHK);
                             mdialog.dismiss();
                             getScens(1);
                             break;
                         case R.id.tv_unchk:
                             mtvAll.setText(UNCHK);
                             mdialog.dismiss();
                             getScens(2);
                             break;
                         case R.id.tv_okchk:
                             mtvAll.setText(OKCHK);
                             mdialog.dismiss();
                             getScens(3);
                             break;
                         case R.id.tv_delwaitchk:
                             mtvAll.setText(DELWAITCHK);
                             mdialog.dismiss();
                             getScens(4);
                             break;
                         case R.id.tv_okdel:
                             mtvAll.setText(OKDEL);
                             mdialog.dismiss();
                             getScens(5);
                             break;
                         case R.id.tv_unokdel:
                             mtvAll.setText(UNOKDEL);
                             mdialog.dismiss();
                             getScens(6);
                             break;
                     }
                }
            });
        }

    }
    /**
     * -1 means no tab is active yet, so item taps on non-booth views are ignored until setBaseData
     * or a tab click sets it to 0 (scenes) or 1 (push).
     */
    private int isWhich=-1;
    @OnClick({R.id.img_return,R.id.tv_his,R.id.img_edit,R.id.tv_scenes,R.id.tv_push,R.id.tv_all,
    R.id.tv_upscens})
    @Override
    public void onClick(View view) {
        // All seven views given click listeners when the activity's views are bound arrive here
        // and are told apart by id.
        switch (view.getId()){
            case R.id.img_return:
                finish();
                break;
            case R.id.tv_his:
                Intent his=new Intent(this,BooHisActivity.class);
                his.putExtra("suId",suId);
                startActivity(his);
                break;
            case R.id.img_edit:
                Intent edit=new Intent(this,ToBeSuActivity.class);
                edit.putExtra("class","SuMainActivity");
                startActivity(edit);
                break;
            case R.id.tv_scenes:
                // Selecting the scenes tab moves the underline and highlight color to it, shows
                // the filter and image grid, and resets the filter to all.
                mtvScenes.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.mipmap.choiced_018c);
                mtvScenes.setTextColor(getResources().getColor(R.color.color_018c));
                mtvPush.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                mtvPush.setTextColor(getResources().getColor(R.color.color_9999));
                mtvUpscens.setText("上传场景");
                mtvAll.setVisibility(View.VISIBLE);
                mxreAtclist.setVisibility(View.GONE);
                mxreImglist.setVisibility(View.VISIBLE);
//                全部
                getScens(0);
                // Set so that later item taps are read from the scene list.
                isWhich=0;
                mdialog.setTextColor(0);
                mdialog.dismiss();
                mtvAll.setText(ALL);
                break;
            case R.id.tv_push:
                mtvScenes.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                mtvScenes.setTextColor(getResources().getColor(R.color.color_9999));
                mtvPush.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.mipmap.choiced_018c);
                mtvPush.setTextColor(getResources().getColor(R.color.color_018c));
                // The button label doubles as the tab state: tv_upscens later reads it back to
                // choose between uploading and publishing.
                mtvUpscens.setText("发布推送");
                mtvAll.setVisibility(View.GONE);
                mxreAtclist.setVisibility(View.VISIBLE);
                mxreImglist.setVisibility(View.GONE);
                getPushList();
                isWhich=1;
                break;
            case R.id.tv_upscens:
                String upLabel=mtvUpscens.getText().toString();
                Intent up=new Intent();
                // Matches the exact label set by the scenes tab; any other text, such as the push
                // tab's label, opens the publish dialog.
                if (upLabel.equals("上传场景")){
                    up.setClass(this,UpScenesActivity.class);
                    up.putExtra("suId",suId);
                    startActivity(up);
                    // This screen is closed after the upload screen is opened, so returning from
                    // it does not come back to this instance.
                    finish();
                }else{
                    sendPushMsg();
                }

                break;
            case R.id.tv_all:
                // Opens the filter menu and highlights the entry that matches the current label.
                // For example, when the label is OKCHK, entry 3 is highlighted, the same index
                // that choosing that entry sends to getScens. A label matching no case highlights
                // nothing.
                mdialog.show();
//                选中
                String filterLabel=mtvAll.getText().toString();
                switch (filterLabel){
                    case ALL:
                        mdialog.setTextColor(0);
                        break;
                    case UPWAITCHK:
                        mdialog.setTextColor(1);
                        break;
                    case UNCHK:
                        mdialog.setTextColor(2);
                        break;
                    case OKCHK:
                        mdialog.setTextColor(3);
                        break;
                    case DELWAITCHK:
                        mdialog.setTextColor(4);
                        break;
                    case OKDEL:
                        mdialog.setTextColor(5);
                        break;
                    case UNOKDEL:
                        mdialog.setTextColor(6);
                        break;
                }
                break;
        }
    }

    @Override
    public void setOnItemClickListener(View view, int postion) {
        // Booth rows (rl_navig) open the navigation sheet; any other item view is treated as a
        // scene or push entry depending on isWhich.
        if (view.getId()!=R.id.rl_navig){
            Intent intent=new Intent();
            if (isWhich==0){
                // The adapter position is shifted down by one before indexing, so position 1 reads
                // the first entry in list.
                startTime=list.get(postion-1).getCreateAt();
                url=list.get(postion-1).getHeadImage();
                status=list.get(postion-1).getStatus();
                imageId=list.get(postion-1).getImageId();
                intent.setClass(this,SuScImgDetActivity.class);
                intent.putExtra("startTime",startTime);
                intent.putExtra("url",url);
                intent.putExtra("status",status);
                intent.putExtra("imageId",imageId);
                startActivity(intent);
            }else if (isWhich==1){
                // A push entry of type "2" opens the reward screen; any other type opens the push
                // detail screen. Both receive the entry's mid.
                if (listHis.get(postion-1).getType().equals("2")){
                    intent.setClass(this,RewardActivity.class);
                }else{
                    intent.setClass(this,PushDetailsActivity.class);
                }
                intent.putExtra("mid",listHis.get(postion-1).getMid());
                startActivity(intent);
            }

        }else{
            // Stores the tapped booth before showing the sheet, because the sheet's item listener
            // reads boothEntity when an entry is chosen.
            boothEntity=mNaviList.get(postion-1);
            sheetView.showPopup();
            Logger.tag("导航");
        }

    }
}
