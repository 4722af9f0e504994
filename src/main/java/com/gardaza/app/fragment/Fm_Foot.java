/*
 * Lists the stored images in a four-column grid split into sections, grouped either by time or by
 * site, and lets the user select images and delete them. getImgList reads all images off the main
 * thread and then, on the main thread, rebuilds the parallel lists mHeadList and mImgList. Tag,
 * selectGroup and removeGroup record selections in mapTag and per-section counts in mHeadTag, then
 * refresh the delete button. deleteImg removes the selected images from storage and from the
 * sections before handing the reduced lists to the adapter. A posted "REFIMG" string triggers a
 * reload.
 */
package com.gardaza.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.R;
import com.gardaza.app.adapter.SampleAdapter;
import com.gardaza.app.adapter.StickyHeaderGridLayoutManager;
import com.gardaza.app.model.ImageEntity;
import com.gardaza.app.u.Logger;
import com.gardaza.app.view.BottomPopupDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Fm_Foot extends BaseFragment {

    @Bind(R.id.xr_view)
    RecyclerView xrView;

    SampleAdapter mSampleAdapter;
    @Bind(R.id.tv_type)
    TextView tvType;

    //底部弹窗的选项
    List<String> mGroupOptions = new ArrayList<>();

    //分区使用的数据
    List<List<ImageEntity>> mImgList = new ArrayList<>();
    /**
     * One representative image per section: mImgList.get(i) is the section headed by
     * mHeadList.get(i), so both lists must be changed together.
     */
    List<ImageEntity> mHeadList = new ArrayList<>();
    /**
     * Only used by ascAddress to spot sites that already have a header.
     */
    List<String> mSites = new ArrayList<>();

    List<ImageEntity> mImgCopy = new ArrayList<>();//选中删除的集合
    /**
     * The key is "section,index" and the value is {section, index}. Both are positions in
     * mImgList, so they are only valid until the list is rebuilt, which clears them.
     */
    public Map<String, int[]> mapTag = new ArrayMap<>();//存放选中图片的position

    /**
     * Tag counts a section with no entry yet as 0.
     */
    public Map<Integer, Integer> mHeadTag = new ArrayMap<>();//存放每个头选中个数 key为 头的索引 ,value 为对应头的个数

    BottomPopupDialog sheetView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.llmain)
    LinearLayout llmain;
    @Bind(R.id.tv_delete)
    TextView tvDelete;


    List<ImageEntity> list;
    /**
     * 0 groups by time and any other value groups by site. It also indexes mGroupOptions.
     */
    int pos;
    @Bind(R.id.img_bg)
    ImageView mimgBg;


    // 每行列数
    private static final int SPAN_SIZE = 4;
    private StickyHeaderGridLayoutManager mLayoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.foot_layout, container, false);//关联布局文件
        ButterKnife.bind(this, view);
        // Registered with the view and unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        // 网格布局
        mLayoutManager = new StickyHeaderGridLayoutManager(SPAN_SIZE);

        mLayoutManager.setHeaderBottomOverlapMargin(5);

        // 设置每个item所占用位置个数
        mLayoutManager.setSpanSizeLookup(new StickyHeaderGridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int localSectionIndex, int localIndex) {
                // Each image takes one of the SPAN_SIZE columns, so a full row holds four images.
                return 1;
            }
        });

        mSampleAdapter = new SampleAdapter(mHeadList, mImgList, this);
        xrView.setLayoutManager(mLayoutManager);
        xrView.setAdapter(mSampleAdapter);

        mGroupOptions.add("按时间");
        mGroupOptions.add("按场地");

        // navig must run first, since it creates sheetView, which the next line uses.
        navig();
        sheetView.setData(mGroupOptions);

        getImgList();

        return view;
    }

    /**
     * A new header starts whenever an image's time is not contained in the previous header's time
     * string, so runs of equal consecutive times share one header. The second pass scans the whole
     * list for each header and collects images whose time equals it. With times [A, A, B] this
     * gives headers A and B, with sections of two and one images.
     */
    private void ascTime() {
        String tag = "";
        for (ImageEntity d : list) {
            if (!tag.contains(d.getImgTime())) {
                mHeadList.add(d);
                tag = d.getImgTime();
            }
        }
        for (ImageEntity i : mHeadList) {
            List<ImageEntity> section = new ArrayList<>();
            for (int m = 0, n = list.size(); m < n; m++) {
                if (list.get(m).getImgTime().equals(i.getImgTime())) {
                    section.add(list.get(m));
                }
            }
            mImgList.add(section);
        }
    }

    /**
     * The first image of each site gets a header, in list order. Each section then collects every
     * image whose site equals its header's. With sites [X, Y, X] the headers are X and Y, with
     * sections of two and one images.
     */
    private void ascAddress() {
        mSites.clear();
        for (ImageEntity d : list) {
            if (!mSites.contains(d.getImgSite())) {
                mHeadList.add(d);
                mSites.add(d.getImgSite());
            }
        }
        for (ImageEntity i : mHeadList) {
            List<ImageEntity> section = new ArrayList<>();
            for (int m = 0, n = list.size(); m < n; m++) {
                if (list.get(m).getImgSite().equals(i.getImgSite())) {
                    section.add(list.get(m));
                }
            }
            mImgList.add(section);
        }
    }

    @SuppressLint("CheckResult")
    public void getImgList() {
        //存储当前需要展示的集合
        //耗时操作
        Observable.create(new ObservableOnSubscribe<List<ImageEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImageEntity>> e) throws Exception {
                // Only the read runs off the main thread; the sections are rebuilt in the callback,
                // so overlapping loads neither interleave nor add sections twice.
                e.onNext(getImageDao().getAllImage());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ImageEntity>>() {
            //回调
            @Override
            public void accept(List<ImageEntity> images) throws Exception {
                list = images;
                mHeadList.clear();
                mImgList.clear();
                // Selected positions belong to the old sections, so the selection goes with them.
                mapTag.clear();
                mHeadTag.clear();
                if (pos == 0) {
                    ascTime();
                } else {
                    ascAddress();
                }
                Logger.tag("本地存储成功");
                // An empty result shows the placeholder image in place of the grid, and the
                // adapter update happens only for a non-empty one.
                if (list.size() > 0) {
                    mSampleAdapter.upDate(mHeadList, mImgList, pos);
                    if (xrView != null) {
                        mimgBg.setVisibility(View.GONE);
                        xrView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (xrView != null) {
                        mimgBg.setVisibility(View.VISIBLE);
                        xrView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //订阅方法,当接收到事件的时候,会触发该方法,查询数据库
    @Subscribe
    public void onEventMainThread(String type) {
        // Only the "REFIMG" string reloads the list; any other posted string is ignored.
        switch (type) {
            case "REFIMG":
                getImgList();
                break;
        }
    }


    @SuppressLint("CheckResult")
    private void deleteImg() {
        //耗时操作
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Every selected {section, index} is resolved and deleted from storage before
                // anything leaves the sections, because removing by index here would shift the
                // positions of later selections in the same section.
                mImgCopy.clear();
                for (int[] s : mapTag.values()) {
                    if (!mImgList.get(s[0]).isEmpty()) {
                        if (mImgList.get(s[0]).get(s[1]) != null) {
                            ImageEntity imageEntity = mImgList.get(s[0]).get(s[1]);
                            imageDao.deleteImage(imageEntity);
                            mImgCopy.add(imageEntity);
                        }
                    }
                }

                //从分组中移除已删除的图片
                for (int[] s : mapTag.values()) {
                    // Removal is by object, not by index. A section with several selections is
                    // visited once per selection, and the contains check makes the repeats do
                    // nothing.
                    for (ImageEntity i : mImgCopy) {
                        if (!mImgList.get(s[0]).isEmpty()) {
                            if (mImgList.get(s[0]).contains(i)) {
                                mImgList.get(s[0]).remove(i);
                            }
                        }
                    }
                }

                //清除无元素的组
                int i = 0;
                // After each removal the scan restarts from 0 with a fresh size. For example,
                // sections sized [0,2,0] become [2,0] and then [2]; each header goes with its section.
                int s = mImgList.size();
                while (s > 0) {
                    if (mImgList.get(i) != null) {
                        if (mImgList.get(i).isEmpty()) {
                            mImgList.remove(i);
                            mHeadList.remove(i);
                            i = 0;
                            s = mImgList.size();
                            continue;
                        }
                    }
                    i++;
                    s--;
                }
                if (mImgList.isEmpty()) {
                    mHeadList.clear();
                    mHeadTag.clear();
                }
                // The stored positions point into sections that have since shrunk or moved, so the
                // selection is dropped before the adapter sees the new lists.
                mapTag.clear();
                mHeadTag.clear();

                e.onNext("");

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            //回调
            @Override
            public void accept(String o) throws Exception {
                mSampleAdapter.upDate(mHeadList, mImgList, pos);
                // The view may already be unbound when the background deletion finishes.
                if (tvDelete == null) {
                    return;
                }
                tvDelete.setVisibility(View.GONE);
                // With no sections left, clicking tvRight while its label is not the manage one
                // takes the else branch of onViewClicked and leaves edit mode.
                if (mImgList.size() == 0) {
                    tvRight.performClick();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView; without it, registering again when the view
        // is recreated makes EventBus throw.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.tv_type, R.id.tv_right, R.id.tv_delete})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_type:
                sheetView.showPopup();
                break;
            case R.id.tv_right:
                // The label text holds the edit-mode state. The manage label enters edit mode with
                // edit(1); any other label clears the selection and leaves with edit(0).
                if (tvRight.getText().equals("管理")) {
                    mSampleAdapter.edit(1);
                    tvRight.setText("取消");
                } else {
                    mapTag.clear();
                    mHeadTag.clear();
                    tvDelete.setVisibility(View.GONE);
                    tvRight.setText("管理");
                    mSampleAdapter.edit(0);
                }
                break;
            case R.id.tv_delete:
                // Deletion uses the positions in mapTag; rebuilding the lists clears them.
                deleteImg();
                break;
        }
    }

    /**
     * The chosen index becomes pos and also picks the label from mGroupOptions, so the sheet's
     * item order must match that list. The list is then reloaded and regrouped for the new mode.
     */
    private void navig() {
        sheetView = new BottomPopupDialog(mActivity, llmain, new ViewOnItemClick() {
            @Override
            public void setOnItemClickListener(View view, int postion) {
                pos = postion;
                getImgList();
                tvType.setText(mGroupOptions.get(postion));
                sheetView.dismiss();
            }
        });
    }

    /**
     * Toggles one image's selection. The first call with a key stores pos and adds one to the
     * count of section pos[0]. A second call with the same key subtracts one and removes the key.
     * For example, Tag("1,2", 1, 2) called twice leaves mHeadTag[1] at its earlier value and no
     * "1,2" key. pos needs at least the section index.
     */
    public void Tag(String key, int... pos) {
        if (!mapTag.containsKey(key)) {
            //添加进入
            mapTag.put(key, pos);
            //当添加一个数据后
            int size = mHeadTag.containsKey(pos[0]) ? mHeadTag.get(pos[0]) : 0;
            mHeadTag.put(pos[0], size + 1);

        } else {
            //取消数据
            int size = mHeadTag.get(pos[0]);
            mHeadTag.put(pos[0], size - 1);
            mapTag.remove(key);
        }
        isVis();

    }


    /**
     * Marks every image of the section as selected: the count becomes the section size, each
     * missing "section,index" key is added, and keys already present are kept. For section 2 of
     * size 3 this gives keys "2,0", "2,1", "2,2" and a count of 3.
     */
    public void selectGroup(int headPos) {
        if (mImgList.get(headPos) != null) {
            mHeadTag.put(headPos, mImgList.get(headPos).size());
            for (int i = 0, s = mImgList.get(headPos).size(); i < s; i++) {
                String mapName = headPos + "," + i;
                int[] pos = {headPos, i};
                if (!mapTag.containsKey(mapName)) {
                    mapTag.put(mapName, pos);
                }
            }
        }
        isVis();

    }

    /**
     * Undoes selectGroup for one section: its count becomes 0 and the key for each of its indexes
     * is removed, while selections in other sections stay.
     */
    public void removeGroup(int headPos) {
        if (mImgList.get(headPos) != null) {
            mHeadTag.put(headPos, 0);
            for (int i = 0, s = mImgList.get(headPos).size(); i < s; i++) {
                String mapName = headPos + "," + i;
                if (mapTag.containsKey(mapName)) {
                    mapTag.remove(mapName);
                }
            }
        }

        isVis();
    }

    /**
     * The delete button is shown exactly while at least one image is selected, and every section
     * is then refreshed in the adapter.
     */
    private void isVis() {
        if (mapTag.size() > 0) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        mSampleAdapter.notifyAllSectionsDataSetChanged();
    }
}
