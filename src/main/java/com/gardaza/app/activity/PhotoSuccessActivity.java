/*
 * Shows the result of a successful photo recognition: the matched suppliers parsed from the "json"
 * extra, the captured photo with a rectangle for the selected match, and that supplier's name,
 * fans and booth. onCreate parses the extras, initView renders the first match and builds the list
 * adapter and the start/end bottom sheet, and saveRoom stores the photo and every supplier on a
 * background thread. Tapping a list entry replaces mEntity and pos, which the later clicks read.
 * The sheet sends the selected supplier's map data either as an EventBus "REFMAP" event or by
 * starting MapActivity.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.adapter.ImgSpotAdapter;
import com.gardaza.app.model.EventData;
import com.gardaza.app.model.ImageEntity;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.model.SupplierModel;
import com.gardaza.app.roomdata.AppDataBase;
import com.gardaza.app.roomdata.ImageDao;
import com.gardaza.app.u.DateUtil;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;
import com.gardaza.app.view.BottomPopupDialog;
import com.gardaza.app.view.RecoDialog;
import com.gardaza.app.view.XRoundImage;
import com.gardaza.app.view.roundImage.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
*  Function: 识别成功页
 */
public class PhotoSuccessActivity extends BaseActivity implements ViewOnItemClick {

    @Bind(R.id.img_clo)
    ImageView mimgClo;
    @Bind(R.id.img_show)
    XRoundImage mimgShow;
    @Bind(R.id.tv_num)
    TextView mtvNum;
    @Bind(R.id.rec_list)
    RecyclerView mReList;
    @Bind(R.id.img_lead)
    RoundedImageView mimgLead;
    @Bind(R.id.tv_sum)
    TextView mtvSum;
    @Bind(R.id.tv_title)
    TextView mtvTitle;
    @Bind(R.id.main)
    RelativeLayout main;
    @Bind(R.id.tv_fans)
    TextView tv_fans; //粉丝数
    @Bind(R.id.tv_name)
    TextView tv_name; //商家名
    @Bind(R.id.tv_type)
    TextView tv_type; //展位名
    @Bind(R.id.search_list_img_head)
    RoundedImageView headImage; //商家头像

    /**
     * The raw extra is kept so tv_sum can forward it unchanged to PhotoFailActivity.
     */
    String json;
    /**
     * The currently selected supplier. It starts as the first entry, is replaced on each list
     * click, and is read by the navigation sheet, the share dialog and saveRoom.
     */
    SupplierEntity mEntity;
    String localImgPath;
    private String recognitionResult;
    Gson gson = new Gson();
    /**
     * A single shared instance: setIntentData fills it, and both the EventBus path and the
     * startActivity path send it.
     */
    Intent intent = new Intent();
    private ImgSpotAdapter mImgAdapter;

    BottomPopupDialog sheetView;
    private List<SupplierEntity> supList = new ArrayList<>();
    ImageDao imageDao;
    /**
     * Compared with the selected supplier's map id to decide whether to refresh an open map
     * instead of starting a new one.
     */
    String isInMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_spot);
        ButterKnife.bind(this);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.color_1f1f));
        imageDao = AppDataBase.getDatabase(this).getImageDao();
        json = getIntent().getStringExtra("json");
        localImgPath = getIntent().getStringExtra("path");
        recognitionResult=getIntent().getStringExtra("recognitionResult");
        // The extra must parse to a SupplierModel with a non-empty data list, because initView
        // reads index 0.
        SupplierModel model = gson.fromJson(json, SupplierModel.class);
        supList.addAll(model.getData());
        isInMap=getIntent().getStringExtra("isInMap");
        initView();
        // This call must follow initView, because the background task reads mEntity, which
        // initView assigns.
        saveRoom();
    }

    private void initView() {
        mEntity = supList.get(0);
        // If setRectDate throws, the error is ignored, so the photo still loads without a
        // highlight rectangle.
        try {
            mimgShow.setRectDate(mEntity.getX(), mEntity.getY(), mEntity.getW(), mEntity.getH());
        } catch (Exception e) {
        }
        GlideUtil.getBackGround(localImgPath, mimgShow);
        GlideUtil.getBackGround(mEntity.getHeadImage(),headImage);
        tv_name.setText(mEntity.getSuName());
        tv_fans.setText(mEntity.getFans());
        tv_type.setText(mEntity.getBoothName());
        // For example, three matches display "共3个匹配对象".
        mtvNum.setText("共" + supList.size() + "个匹配对象");
        mImgAdapter = new ImgSpotAdapter(supList, this, this, null);
        iniXrecyclerViewH(mReList);
        mReList.setAdapter(mImgAdapter);
        sheetView = new BottomPopupDialog(this, main, new ViewOnItemClick() {
            @Override
            public void setOnItemClickListener(View view, int postion) {
                // Navigation needs the supplier's x axis, y axis and map id; if any of them is
                // empty, a toast appears and the sheet stays open.
                if (isEmpty(mEntity.getxAxis()) || isEmpty(mEntity.getyAxis())
                    || isEmpty(mEntity.getMapId()) || isEmpty(mEntity.getyAxis())
                        ){
                    U.ShowToast("供应商暂未入住");
                } else {
                    setIntentData();
                    // The item position follows navigList order: position 0 ("设为起点") sends 1, and
                    // position 1 ("设为终点") sends 2.
                    intent.putExtra("isStartOrStop", postion + 1);
                    // When the map id in isInMap equals the supplier's, the filled intent goes out
                    // as a REFMAP event. Either path then closes the sheet and finishes this
                    // screen.
                    if(!isEmpty(isInMap)&&isInMap.equals(mEntity.getMapId())){
                        EventBus.getDefault().post(new EventData().setType("REFMAP").setObj(intent));
                    }else {
                        intent.setClass(PhotoSuccessActivity.this, MapActivity.class);
                        startActivity(intent);
                    }
                    sheetView.dismiss();
                    finish();
                }
            }
        });
        List<String> navigList = new ArrayList<>();
        navigList.add("设为起点");
        navigList.add("设为终点");
        sheetView.setData(navigList);
    }

    private void setIntentData() {
        // The axis strings are parsed as doubles and sent as scoord and ecoord; a non-numeric
        // value makes Double.valueOf throw.
        double scoord = Double.valueOf(mEntity.getxAxis());
        double ecoord = Double.valueOf(mEntity.getyAxis());
        // The "title" extra carries the site name and is added only when the supplier name is
        // non-empty.
        if (!isEmpty(mEntity.getSuName()))
            intent.putExtra("title", mEntity.getSiteName());
        intent.putExtra("suName", mEntity.getSuName());
        intent.putExtra("groupId", mEntity.getFloorId());
        intent.putExtra("scoord", scoord);
        intent.putExtra("ecoord", ecoord);
        intent.putExtra("sid", mEntity.getSid());
        intent.putExtra("mid", mEntity.getMapId());
        intent.putExtra("fid", mEntity.getBoothId());
    }


    private RecoDialog dialog;

    // 推荐APP下载
    public void recommendApp() {
        // The dialog is built once, so its link uses the success id of whichever entity was
        // selected when it was first shown.
        if (dialog == null) {
            dialog = new RecoDialog(this, main,"示例应用","一款基于深度学习技术，融合图像识别、定位导航、信息推送三大功能模块的互联网应用软件。", "http://images.example/Uploads/Editor/120.png",
                    Constant.RECOGNITION + mEntity.getSusccessId());
        }
        dialog.show();
    }

    @OnClick({R.id.img_share, R.id.rl_su_detile, R.id.tv_retake, R.id.img_lead, R.id.tv_sum})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                recommendApp();
                break;
            case R.id.tv_retake:
                // Retake opens the camera screen and finishes this one, so back does not return to
                // this result.
                startActivity(new Intent(this, TakePhotosActivity.class));
                finish();
                break;
            case R.id.tv_sum:
                // The same photo path, json and recognition result are passed on, so
                // PhotoFailActivity can rebuild its view from them.
                Intent sum = new Intent(this, PhotoFailActivity.class);
                sum.putExtra("path", localImgPath);
                sum.putExtra("json", json);
                sum.putExtra("recognitionResult",recognitionResult);
                startActivity(sum);
                finish();
                break;
            case R.id.img_lead:
                sheetView.showPopup();
                break;
            case R.id.rl_su_detile://跳转商家详情
            case R.id.search_list_img_head://跳转商家详情
                Intent intent = new Intent();
                intent.setClass(this, SupplierDetailsActivity.class);
                // This reads pos, the index of the last tapped list entry (0 until a tap), rather
                // than mEntity.
                intent.putExtra("sid", supList.get(pos).getSuId());
                intent.putExtra("mid", supList.get(pos).getMapId());
                intent.putExtra("isInMap",isInMap);
                startActivity(intent);
                break;
        }
    }

    /**
     * Starts at 0 to match initView's choice of the first supplier.
     */
    private int pos = 0;

    /**
     * Called by ImgSpotAdapter on a tap. It repeats initView's header update for the tapped entry
     * and records its index for the details click.
     */
    @Override
    public void setOnItemClickListener(View view, int postion) {
        mEntity = supList.get(postion);
        GlideUtil.getBackGround(mEntity.getHeadImage(),headImage);
        tv_name.setText(mEntity.getSuName());
        tv_fans.setText(mEntity.getFans());
        tv_type.setText(mEntity.getBoothName());
        pos = postion;
        try {
            mimgShow.setRectDate(mEntity.getX(), mEntity.getY(), mEntity.getW(), mEntity.getH());
        } catch (Exception e) {
        }
    }

    /**
     * 存入本地数据库
     */
    private void saveRoom() {

        // The file hashing and inserts run on the io scheduler; the success callback runs on the
        // main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                File file = new File(localImgPath);
                ImageEntity entity = new ImageEntity();
                // The MD5 of the photo file is the key that ties this image row to each supplier
                // row inserted below.
                entity.setImgMd5(U.getFileMD5(file));
                // The current time in seconds is passed to DateUtil as a string, and the day it
                // derives is stored as the image time.
                String time = DateUtil.getDate(System.currentTimeMillis() / 1000 + "", "");
                String date = DateUtil.GetToday(time);
                if(isEmpty(mEntity.getSiteName())){
                    entity.setImgSite("未知场地");
                }else {
                    entity.setImgSite(mEntity.getSiteName());
                }
                entity.setImgTime(date);
                entity.setImgPath(localImgPath);
                imageDao.addImg(entity);
                for (int i=0;i<supList.size();i++){
                    SupplierEntity supplierEntity=supList.get(i);
                    supplierEntity.setImgMd5(entity.getImgMd5());
                    imageDao.addSupplier(supplierEntity);
                }
                // A single empty string signals that all inserts finished.
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) {
                Logger.tag("数据库存储成功");
                // After the rows are stored, the plain string "REFIMG" is posted on the default
                // EventBus.
                EventBus.getDefault().post("REFIMG");
            }
        });
    }
}
