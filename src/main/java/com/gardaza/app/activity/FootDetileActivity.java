/*
 * Shows saved images in a square, swipeable pager, together with a bottom thumbnail strip and a
 * list of the suppliers linked to the current image. onCreate reads the imgId extra, loads every
 * image from the Room database on an io thread and positions the lists at the image with that id.
 * The shared fields mCurrImg and currPos then track the selected image, and pager swipes,
 * thumbnail taps and deletion all update them. Each change calls selectSupplier, which reloads
 * supList off the main thread and refreshes the supplier list. Deleting removes the image and its
 * suppliers and posts "REFIMG" on EventBus.
 */
package com.gardaza.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.MainApplication;
import com.gardaza.app.R;
import com.gardaza.app.adapter.FootBottomImgAdapter;
import com.gardaza.app.adapter.FootImgDetileAdapter;
import com.gardaza.app.adapter.ImgSpotAdapter;
import com.gardaza.app.model.ImageEntity;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.roomdata.AppDataBase;
import com.gardaza.app.u.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FootDetileActivity extends BaseActivity implements ViewOnItemClick {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_del)
    ImageView imgDel;
    @Bind(R.id.rv_img)
    RecyclerView rvImg;
    @Bind(R.id.rv_sub)
    RecyclerView rvSub;
    @Bind(R.id.rv_hor)
    RecyclerView rvHor;
    
    /**
     * Both image adapters are built over mImgList and are refreshed with upData whenever that list
     * changes.
     */
    FootImgDetileAdapter mAdapter;
    FootBottomImgAdapter mBottomAdapter;
    /**
     * list holds the raw DAO result; mImgList is the copy the adapters show.
     */
    List<ImageEntity> list;
    AppDataBase appDataBase;
    Intent mIntent;
    /**
     * Id of the image to open first, from the imgId extra; it is 0 if the extra is absent.
     */
    int imgId;

    private ImgSpotAdapter mSupplierAdapter;
    /**
     * Suppliers of mCurrImg; selectSupplier clears and refills this on an io thread, then hands it
     * to mSupplierAdapter.
     */
    private List<SupplierEntity> supList = new ArrayList<>();

    List<ImageEntity> mImgList = new ArrayList<>();
    /**
     * Written only by the second pager scroll listener, which logs it; nothing else in this class
     * reads it.
     */
    int index;

    /**
     * Selected image and its index in mImgList. The initial load, pager, thumbnail taps and
     * deletion set both together; selectSupplier and deleteImg read them.
     */
    ImageEntity mCurrImg;
    int currPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_detile);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_1f1f));
        appDataBase = AppDataBase.getDatabase(this);
        mIntent=getIntent();
        imgId=mIntent.getIntExtra("imgId",0);
        // getImgList runs before initView, but its result reaches the main thread only after
        // onCreate returns, so initView has already created the adapters it updates.
        getImgList();
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Makes the pager square, with width and height both equal to the screen width: e.g. 1080
        // by 1080 on a screen 1080 pixels wide.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                MainApplication.getInstance().getScreenInfo(this).widthPixels,
                MainApplication.getInstance().getScreenInfo(this).widthPixels);
        rvImg.setLayoutParams(params);

        // PagerSnapHelper snaps each fling to one item, so when scrolling stops a single image
        // fills the pager and findFirstCompletelyVisibleItemPosition returns it.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvImg);
        iniXrecyclerViewH(rvImg);
        mAdapter = new FootImgDetileAdapter(mImgList, this, null, null);
        rvImg.setAdapter(mAdapter);
        rvImg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动停止时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取当前完整显示的第一张的索引
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    int first = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
                    //保存当前图片及其位置
                    mCurrImg= mImgList.get(first);
                    currPos = first;
                    selectSupplier();
                    // Keeps the thumbnail strip in step with the pager by scrolling it to the same
                    // index.
                    rvHor.scrollToPosition(first);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        iniXrecyclerViewH(rvHor);
        // Passing this as the item listener routes thumbnail taps to setOnItemClickListener below.
        mBottomAdapter = new FootBottomImgAdapter(mImgList, this, this, null);
        rvHor.setAdapter(mBottomAdapter);


        iniXrecyclerViewH(rvSub);
        // Supplier taps go to onItemClick, which opens the supplier's detail screen.
        mSupplierAdapter = new ImgSpotAdapter(supList, this, onItemClick, null,1);
        rvSub.setAdapter(mSupplierAdapter);

        // 滚动时获取索引,
        rvImg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Unlike the listener above, this takes the first even partly visible item and
                // runs on every state change, not only when idle.
                index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                Logger.tag(" 页面onScrollStateChanged " + index);

            }
        });

    }

    @OnClick({R.id.tv_title, R.id.img_del})
    public void onViewClicked(View view) {
        // Only img_del has an action; taps on tv_title reach this method but match no case.
        switch (view.getId()) {
            case R.id.img_del:
                deleteImg();
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void getImgList() {
        mImgList.clear();
        // The subscribe body runs on an io thread (subscribeOn) and accept runs on the main thread
        // (observeOn), so the database read stays off the UI thread while adapter and scroll calls
        // happen on it.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                list = appDataBase.getImageDao().getAllImage();
                supList.clear();
                mImgList.clear();
                mImgList.addAll(list);
                // Linear search for the image whose _id equals imgId: with ids [4, 7, 9] and imgId
                // 7, i is 1. If no id matches, nothing is emitted and this call never fills the
                // adapters.
                for (int i=0;i<mImgList.size();i++) {
                    if(imgId==mImgList.get(i).get_id()){
                        mCurrImg=mImgList.get(i);
                        currPos=i;
                        selectSupplier();
                        emitter.onNext(i);
                        break;
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer pos) {
                        // 初始化图片视图
                        mAdapter.upData(mImgList);
                        // 初始化底部图片视图
                        mBottomAdapter.upData(mImgList);
                        // Opens the pager at the image matched above.
                        rvImg.scrollToPosition(pos);

                    }
                });
    }

    /**
     * 查询当前图片对应的供应商
     */
    @SuppressLint("CheckResult")
    private void selectSupplier() {
        // Each call starts its own query, and the query reads mCurrImg on the io thread, so it
        // uses whatever mCurrImg holds when that thread runs.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                supList.clear();
                // Suppliers are matched by the image's MD5, not its id.
                supList.addAll(appDataBase.getImageDao().getAllSupplier(mCurrImg.getImgMd5()));
                // The emitted value is ignored; it only tells the main thread to refresh the
                // supplier list.
                emitter.onNext(0);
            }
        })
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer pos) {
                        mSupplierAdapter.upData(supList);
                    }
                });
    }

    /**
     * 删除图片及对应的供应商数据
     */
    private void deleteImg() {
        // With no images there is nothing to delete, so the tap does nothing.
        if(mImgList.size()!=0){
            // supList was loaded for mCurrImg by the last selectSupplier, so those supplier rows
            // are deleted together with the image.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) {
                    // 删除图片
                    appDataBase.getImageDao().deleteImage(mCurrImg);
                    // 删除图片所对应的供应商
                    appDataBase.getImageDao().deleteSupplier(supList);
                    emitter.onNext("");
                }
            }).doOnNext(new Consumer<String>() {
                @Override
                public void accept(String result) {
                    // 删除当前选中图片
                    mImgList.remove(currPos);
                    // After a delete the selection moves to the first remaining image: deleting
                    // index 3 of 5 leaves 4 images and selects index 0.
                    if(mImgList.size()>0){
                        currPos=0;
                        mCurrImg= mImgList.get(currPos);
                    }
                    selectSupplier();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String result) {
                            // 初始化所有视图
                            mAdapter.upData(mImgList);
                            mBottomAdapter.upData(mImgList);
                            // Shows the image that mCurrImg and currPos now point at.
                            rvImg.scrollToPosition(currPos);
                            //发射刷新图片信息
                            EventBus.getDefault().post("REFIMG");
                        }
                    });
        }
    }

    /**
     * 底部图片点击
     */
    @Override
    public void setOnItemClickListener(View view, int postion) {
        // Makes the tapped thumbnail current, reloads its suppliers and moves the pager to it.
        Logger.tag("底部位置" + postion);
        currPos = postion;
        mCurrImg = mImgList.get(currPos);
        selectSupplier();
        rvImg.scrollToPosition(postion);
    }

    /**
     * 进入供应商详情页面
     */
    ViewOnItemClick onItemClick = new ViewOnItemClick() {
        @Override
        public void setOnItemClickListener(View view, int postion) {
            Intent intent = new Intent(FootDetileActivity.this, SupplierDetailsActivity.class);
            intent.putExtra("sid", supList.get(postion).getSuId());
            intent.putExtra("mid", supList.get(postion).getMapId());
            intent.putExtra("boothId", supList.get(postion).getBoothId());
            startActivity(intent);
        }
    };
}
