/*
 * Shows a map package in a fragment and hides the map view when the fragment is hidden. Each time
 * the view is created, the map object is taken from the bound map view and opens the package at
 * the app's default map path. That map object is destroyed together with the view. The return
 * image hides the fragment through a transaction, and that hide reaches onHiddenChanged.
 */
package com.gardaza.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapUpgradeInfo;
import com.norbetor.android.map.FMMapView;
import com.norbetor.android.map.event.OnFMMapInitListener;
import com.gardaza.app.R;
import com.gardaza.app.activity.MainActivity;
import com.gardaza.app.u.FileUtils;
import com.gardaza.app.u.Logger;

/**
 * Lint is silenced for the constructor that takes an id; the framework recreates this fragment
 * through the default constructor, and the id comes back from the arguments.
 */
@SuppressLint("ValidFragment")
public class FM_Map extends BaseFragment {

    @Bind(R.id.img_navig)
    ImageView imgNavig;
    @Bind(R.id.img_store)
    ImageView imgStore;

    /**
     * Taken from mapview in onCreateView and destroyed in onDestroyView, so it is only usable
     * while the view exists.
     */
    FMMap mFMMap;
    @Bind(R.id.mapview)
    FMMapView mapview;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_3d)
    ImageView img3d;
    @Bind(R.id.img_big)
    ImageView imgBig;
    @Bind(R.id.img_small)
    ImageView imgSmall;
    @Bind(R.id.img_return)
    ImageView imgReturn;
    @Bind(R.id.img_share)
    ImageView imgShare;

    /**
     * Set by the id constructor and replaced in onCreateView by the argument value whenever
     * arguments exist.
     */
    String mId;

    public FM_Map() {
    }

    /**
     * The id is also put into the arguments, so it survives recreation.
     */
    public FM_Map(String id) {
        mId = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    /**
     * Set in onAttach by a cast, so attaching to an activity that is not a MainActivity throws
     * ClassCastException.
     */
    MainActivity mainActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_map_layout, container, false);//关联布局文件
        // When arguments are present the id comes from them, and is null if that key is absent;
        // the field value is kept only when there are no arguments at all.
        mId = getArguments() == null ? mId : getArguments().getString("id");

        // Binding must come before the next line, since mapview is null until ButterKnife fills
        // it.
        ButterKnife.bind(this, view);//注解框架关联xml
        mFMMap = mapview.getFMMap();//获取FMMap对象
        String path = FileUtils.getDefaultMapPath(getActivity());//获取地图包路径
        mFMMap.openMapByPath(path);
        mFMMap.setOnFMMapInitListener(new OnFMMapInitListener() {
            @Override
            public void onMapInitSuccess(String path) {
                Logger.tag("加载成功"+path);
            }

            @Override
            public void onMapInitFailure(String path, int errorCode) {
                Logger.tag("加载失败"+path);
            }

            @Override
            public boolean onUpgrade(FMMapUpgradeInfo fmMapUpgradeInfo) {
                return false;
            }
        });
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is released before unbinding, and after this mapview and the other bound fields
        // stay null until the view is created again.
        mFMMap.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = ((MainActivity) context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.tag("销毁fm");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hide and show; the map itself is released with the view.
        mapview.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @OnClick({ R.id.img_return,R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                // Hides rather than removes, which leads to onHiddenChanged, where the map view is
                // hidden.
                getFragmentManager().beginTransaction().hide(this).commit();
                break;
        }
    }

}
