package com.gardaza.app.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.gardaza.app.activity.BaseActivity;
import com.gardaza.app.roomdata.AppDataBase;
import com.gardaza.app.roomdata.ImageDao;

/**
 * 碎片基类：宿主 BaseActivity 与本地图片库
 */
public class BaseFragment extends Fragment {

    public BaseActivity mActivity;
    public ImageDao imageDao;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    public ImageDao getImageDao() {
        if (imageDao == null) {
            imageDao = AppDataBase.getDatabase(getContext()).getImageDao();
        }
        return imageDao;
    }
}
