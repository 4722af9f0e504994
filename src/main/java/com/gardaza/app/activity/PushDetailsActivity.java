/*
 * Shows one push message, identified by the "mid" extra: its sender, time, title, text, media and
 * like count, plus a paged grid of the users who liked it. onCreate starts two requests, and their
 * responses come back to the shared handler. The handler dispatches on msg.what to fill the views
 * through setData and setImg, or to fill the like-users adapter. A like tap sends a request; on
 * success the handler toggles the icon and computes the shown count from the loaded count and
 * zanFlag. It then reloads the like users and posts a "ZANREFRESH" event.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.adapter.PushZanAdapter;
import com.gardaza.app.adapter.SuPuImgDetailsAdapter;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.PushZanModel;
import com.gardaza.app.model.SupplierImgsEntity;
import com.gardaza.app.model.SupplierPushEntity;
import com.gardaza.app.model.SupplierPushModel;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.U;
import com.gardaza.app.u.Utils;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送详情
 */
public class PushDetailsActivity extends BaseActivity implements ViewOnItemClick {

    /**
     * Request flags: each is passed with a request and comes back as msg.what, so the values must
     * differ from one another.
     */
    private static final int HANDLER_FLAG_SUPPLIERPUSH=3;

    private static final int HANDLER_FLAG_HEADUSERS=4;

    private static final int HANDLER_FLAG_HEADUSERS_MORE=9;

    private static final int HANDLER_FLAG_ZAN=5;


    /**
     * Fields annotated with Bind are filled by ButterKnife.bind in onCreate and are null before
     * that call.
     */
    @Bind(R.id.img_return)
    ImageView mimgReturn;
    @Bind(R.id.tv_his)
    TextView mtvHis;
    @Bind(R.id.supplier_img_push_logo)
    RoundedImageView msupplierImgPushLogo;
    @Bind(R.id.supplier_tv_push_name)
    TextView msupplierTvPushName;
    @Bind(R.id.supplier_tv_push_time)
    TextView msupplierTvPushTime;
    @Bind(R.id.supplier_tv_push_title)
    TextView msupplierTvPushTitle;
    @Bind(R.id.supplier_tv_push_content)
    TextView msupplierTvPushContent;
    @Bind(R.id.supplier_vv_show)
    VideoView msupplierVvShow;
    @Bind(R.id.supplier_img_play)
    ImageView msupplierImgPlay;
    @Bind(R.id.supplier_rlv_show)
    XRecyclerView msupplierRlvShow;
    @Bind(R.id.tv_num)
    TextView mtvNum;
    @Bind(R.id.img_zan)
    ImageView mimgZan;

    private SuPuImgDetailsAdapter adapterImg;
    /**
     * Raw data list of the push response; only its first element is used.
     */
    private List list=new ArrayList();
    private List<SupplierImgsEntity> listImg=new ArrayList<>();

    /**
     * Users who liked the push; the adapter gets this same list instance, and the handler clears
     * or appends to it before calling updata.
     */
    private List listUsers=new ArrayList();
    @Bind(R.id.xre_list)
    XRecyclerView mxreList;
    private PushZanAdapter adapterZan;

    /**
     * zanNum is the like count text as loaded and is never changed by taps; the like handler
     * derives the shown count from it.
     */
    private String mapId,zanNum;

    /**
     * Copied from the loaded entity by setData; suId feeds the supplier and history screens, and
     * isZan is the liked state at load time.
     */
    private String type,mediaType,headImage,suName,strTime,title,
            content,coverImage,isZan,suId;

    private String mid;
    @Bind(R.id.img_video_bg)
    ImageView mimgVideobg;
    @Bind(R.id.scr)
    ScrollView mScr;
    @Bind(R.id.rel_su)
    RelativeLayout mrelSu;
    /**
     * Next page to request on load-more; page 1 always comes from getUsersList, which resets this
     * to 2 on success.
     */
    private int page=2;
    private int count=10;
    /**
     * Holds only the latest load-more batch, so its size tells whether that page came back empty.
     */
    private List listTemp=new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_details);
        ButterKnife.bind(this);
        // Read before the requests below, since both put mid in their parameters.
        mid=getIntent().getStringExtra("mid");
        // Posted so it runs after layout has measured the content, leaving the screen scrolled to
        // the top.
        mScr.post(new Runnable() {
            @Override public void run() {  mScr.fullScroll(ScrollView.FOCUS_UP); }
        });
        initView();
        getData();
        getUsersList();
    }

    private SupplierPushEntity entity;



    /**
     * Copies the entity fields, loads both images with GlideUtil and sets the texts; it does
     * nothing until the push response has set entity.
     */
    public void setData(){
        if(entity!=null){
            headImage=entity.getHeadImage();
            suName=entity.getSuName();
            strTime=entity.getCreateTime();
            title=entity.getTitle();
            content=entity.getContent();
            zanNum=entity.getZan();
            type=entity.getType();
            mediaType=entity.getMediaType();
            isZan=entity.getIsZan();
            suId=entity.getSuId();
            coverImage=entity.getCoverImage();
            mapId=entity.getMapId();
            GlideUtil.getBackGround(headImage,msupplierImgPushLogo);
            GlideUtil.getBackGround(coverImage,mimgVideobg);
            msupplierTvPushName.setText(suName);
            if(!TextUtils.isEmpty(strTime)){
                // createTime is a numeric string, parsed to a long and formatted by
                // Utils.longTime2Str; an empty value leaves the time view as it was.
                msupplierTvPushTime.setText(Utils.longTime2Str(Long.parseLong(strTime)));
            }

            msupplierTvPushTitle.setText(title);
            msupplierTvPushContent.setText(content);
            mtvNum.setText(zanNum);


            if(type!=null&&type!=""){
               switch (type){
                   case "1":

                       break;
                   case "2":


                       break;

               }
            }
            if(mediaType!=null&&mediaType!=""){
                // Each listed case sets all four media views: text hides them all, images show
                // only the grid, and video shows the player, play button and cover. A value not
                // listed keeps the layout's visibilities.
                switch (mediaType){
                    //1:文本 2：图片 3：视频
                    case "1":
                        msupplierVvShow.setVisibility(View.GONE);
                        msupplierImgPlay.setVisibility(View.GONE);
                        msupplierRlvShow.setVisibility(View.GONE);
                        mimgVideobg.setVisibility(View.GONE);


                        break;
                    case "2":
                        msupplierVvShow.setVisibility(View.GONE);
                        msupplierImgPlay.setVisibility(View.GONE);
                        msupplierRlvShow.setVisibility(View.VISIBLE);
                        mimgVideobg.setVisibility(View.GONE);
                        // The grid is built only when the entity carries an image list.
                        listImg=entity.getImages();
                        if(listImg!=null){
                            setImg();
                      }
                        break;
                    case "3":
                        msupplierVvShow.setVisibility(View.VISIBLE);
                        msupplierImgPlay.setVisibility(View.VISIBLE);
                        msupplierRlvShow.setVisibility(View.GONE);
                        mimgVideobg.setVisibility(View.VISIBLE);
                        break;

                }
            }

            // zanFlag mirrors the icon: 2 when it shows liked, 1 when not; the like handler flips
            // it after each successful request.
            if(isZan.equals("1")){
                mimgZan.setImageResource(R.mipmap.zan_yes);
                zanFlag=2;
            }else{
                mimgZan.setImageResource(R.mipmap.zan_no);
                zanFlag=1;
            }

        }
    }

    /**
     * Needs a non-empty listImg, since an empty list leaves the grid with no adapter;
     * iniXrecyclerViewGrid gets 3 here and 7 for the like-users list.
     */
    public void setImg(){
        if(listImg.size()>0){
            adapterImg=new SuPuImgDetailsAdapter(listImg,this,null,null);
            iniXrecyclerViewGrid(msupplierRlvShow,3);
            //下拉刷新 加载更多关闭
            msupplierRlvShow.setPullRefreshEnabled(false);
            msupplierRlvShow.setLoadingMoreEnabled(false);
            msupplierRlvShow.setAdapter(adapterImg);
        }
    }

    /**
     * A Handler built with no arguments uses the looper of the thread that creates it, which for
     * an activity field is the main thread, so each case may touch views directly.
     */
    Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case HANDLER_FLAG_SUPPLIERPUSH:

                    SupplierPushModel spm=(SupplierPushModel)msg.obj;
                    if(!modelIsNull(spm)){
                        list=spm.getData();
                        // Only the first element of the returned data is shown.
                        entity=(SupplierPushEntity) list.get(0);
                        setData();
                    }else{
                        U.ShowToast(spm.getErrorMsg());
                    }

                    break;
                case HANDLER_FLAG_HEADUSERS:

                    PushZanModel pzm=(PushZanModel) msg.obj;
                    if(!modelIsNull(pzm)){
                        listUsers.clear();
                        listUsers.addAll(pzm.getData());
                        adapterZan.updata(listUsers);
                        mxreList.refreshComplete();
                        // A fresh page 1 was loaded, so the next load-more asks for page 2.
                        page=2;
                    }else{
                        U.ShowToast(pzm.getErrorMsg());
                    }

                    break;
                case HANDLER_FLAG_HEADUSERS_MORE:

                    PushZanModel more=(PushZanModel) msg.obj;
                    if(!modelIsNull(more)){
                        listUsers.addAll(more.getData());
                        listTemp.clear();
                        listTemp.addAll(more.getData());
                        adapterZan.updata(listUsers);
                        mxreList.loadMoreComplete();
                        // page advances only on a non-empty batch, so an empty page is asked for
                        // again next time. Example: page 2 returns 10 users and page becomes 3;
                        // page 3 returns none, so the toast shows and page stays 3.
                        if(listTemp.size()>0){
                            ++page;
                        }else{
                            U.ShowToast("已无更多数据");
                        }

                    }else{
                        U.ShowToast(more.getErrorMsg());
                    }

                    break;
                case HANDLER_FLAG_ZAN:
                    BaseBeanModel zan=(BaseBeanModel) msg.obj;
                    // A state code of 0 means success, and the like-user list is then reloaded
                    // from page 1.
                    if(zan.getStateCode()==0){
                        getUsersList();
                    int num=Integer.parseInt(zanNum);
                    // The shown count is computed from the loaded count, not added up tap by tap.
                    // With zanNum 5 and isZan not "1", a tap shows 6 and sets zanFlag to 2, and a
                    // second tap shows 5 again. With isZan "1", the two values are 5 and 4.
                    if(isZan.equals("1")) {
                        if(zanFlag==1){
                            mimgZan.setImageResource(R.mipmap.zan_yes);
                            mtvNum.setText((num)+"");
                            zanFlag=2;
                        }else{
                            mimgZan.setImageResource(R.mipmap.zan_no);
                            mtvNum.setText((num-1)+"");
                            zanFlag=1;
                        }
                    }else{
                        if(zanFlag==1){
                            mimgZan.setImageResource(R.mipmap.zan_yes);
                            mtvNum.setText((num+1)+"");
                            zanFlag=2;
                        }else{
                            mimgZan.setImageResource(R.mipmap.zan_no);
                            mtvNum.setText((num)+"");
                            zanFlag=1;
                        }

                    }
                        // Posts a plain string event on the default EventBus so its subscribers
                        // can refresh their like data.
                        EventBus.getDefault().post("ZANREFRESH");
                    }else{
                        U.ShowToast(zan.getErrorMsg());
                    }

                    break;

            }
        }
    };

    public void initView(){

        // The adapter and the handler share listUsers, so changes made in the handler reach the
        // grid on screen.
        adapterZan=new PushZanAdapter(listUsers,this,this,null);
        iniXrecyclerViewGrid(mxreList,7);
        mxreList.setPullRefreshEnabled(true);
        // Pull-to-refresh reloads page 1, and load-more fetches the page held in page.
        mxreList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getUsersList();
            }

            @Override
            public void onLoadMore() {
                getMoreUsersList();
            }
        });

        mxreList.setAdapter(adapterZan);
    }

    public void getData(){
        Map<String,String> map=new HashMap<>();
        map.put("mid",mid);
        // uid and token go out only when logged in; zan() sends them unconditionally but is called
        // only after isLogin passes.
        if(isLogin()){
            map.put("uid",uid);
            map.put("token",token);
        }
        getOkHttpJsonRequest(Constant.GETPUSHINFO,map,new SupplierPushModel(),handler,HANDLER_FLAG_SUPPLIERPUSH);

    }

    public void getUsersList(){
        Map<String,String> map=new HashMap<>();
        map.put("mid",mid);
        map.put("count",count+"");
        map.put("page","1");
        getOkHttpJsonRequest(Constant.PUSHZANUSER,map,new PushZanModel(),handler,HANDLER_FLAG_HEADUSERS);

    }

    public void getMoreUsersList(){
        Map<String,String> map=new HashMap<>();
        map.put("mid",mid);
        map.put("count",count+"");
        map.put("page",""+page);
        getOkHttpJsonRequest(Constant.PUSHZANUSER,map,new PushZanModel(),handler,HANDLER_FLAG_HEADUSERS_MORE);
    }

    /**
     * Either 1 or 2; it starts at 1 and setData sets it from isZan.
     */
    private int zanFlag=1;

    public void zan(){
        Map<String,String> map=new HashMap<>();
        map.put("uid",uid);
        map.put("token",token);
        map.put("mid",mid);
        getOkHttpJsonRequest(Constant.PUSHZAN,map,new BaseBeanModel(),handler,HANDLER_FLAG_ZAN);

    }


    /**
     * Item clicks on the like-users grid arrive here and are ignored.
     */
    @Override
    public void setOnItemClickListener(View view, int postion) {

    }

    /**
     * Shared click handler for the five views that the binder wires up.
     */
    @OnClick({R.id.img_return, R.id.tv_his, R.id.supplier_img_play, R.id.img_zan,R.id.rel_su})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
            // Opens the supplier with suId as the "sid" extra and closes this screen, while the
            // history case keeps it open.
            case R.id.rel_su:
                Intent intent=new Intent(PushDetailsActivity.this,SupplierDetailsActivity.class);
                intent.putExtra("sid",suId);
                startActivity(intent);
                finish();
                break;

            case R.id.tv_his:
                Intent history=new Intent(PushDetailsActivity.this,HistoryActivity.class);
                history.putExtra("suId",suId);
                startActivity(history);

                break;
            case R.id.supplier_img_play:
                Intent play=new Intent(PushDetailsActivity.this,PlayVideoActivity.class);
                // Plays the path of the first video entry, which needs entity to be loaded with at
                // least one video.
                play.putExtra("path",entity.getVideo().get(0).getVideo());
                startActivity(play);


                break;
            case R.id.img_zan:
                if(isLogin()){

                        // The like handler parses zanNum, which stays null until the push details
                        // arrive, so a tap before then is ignored.
                        if(zanNum!=null){
                            zan();
                        }


                }else{
                    statrLogin("");
                    }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the video view's playback when the screen is destroyed.
        msupplierVvShow.stopPlayback();
    }
}
