/*
 * Shows a list of image folders in a fixed-size popup placed near the top of a given root view.
 * The constructor copies the folders and binds the RecyclerView through Butter Knife. It then
 * sizes the popup and builds the adapter in initList, after which callers use show and dismiss.
 * Item clicks go straight to the listener passed in, which the adapter receives.
 */
package com.gardaza.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.R;
import com.gardaza.app.activity.BaseActivity;
import com.gardaza.app.adapter.AlbumListAdapter;
import com.gardaza.app.model.ImgFolder;
import com.gardaza.app.u.U;

import java.util.ArrayList;
import java.util.List;

public class AlbumListDialog implements ViewOnItemClick{
    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mRootView;
    private View view;
    private ViewOnItemClick listener;
    private AlbumListAdapter adapter;
    @Bind(R.id.xre_list)
    XRecyclerView mxreList;
    /**
     * Holds its own list: the constructor clears it and adds every passed item, so later adds or
     * removals on the caller's list are not seen here.
     */
    private List list = new ArrayList();
    public AlbumListDialog(Context context, View rootView, List<ImgFolder> list,ViewOnItemClick listener) {
        view = LayoutInflater.from(context).inflate(R.layout.album_list,null);
        mRootView = rootView;
        mContext = context;
        this.list.clear();
        this.list.addAll(list);
        this.listener= listener;
        // Binding must happen before mxreList is used below, because the field is null until then.
        ButterKnife.bind(this,view);
        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setWidth(U.dip2px(mContext,125));
        mPopupWindow.setHeight(U.dip2px(mContext,260));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(view);
        mxreList.setPullRefreshEnabled(false);
        initList();
    }

    public void initList(){
        adapter = new AlbumListAdapter(list,mContext,listener, null);
        ((BaseActivity)mContext).iniXrecyclerView(mxreList);
        mxreList.setPullRefreshEnabled(false);
        mxreList.setLoadingMoreEnabled(false);
        mxreList.setAdapter(adapter);
        adapter.updata(list);
    }
    public void show(){
        if (mPopupWindow!=null){
            // Anchored at the top of the root view's window and pushed down by 75 dp as converted
            // by U.dip2px.
            mPopupWindow.showAtLocation(mRootView, Gravity.TOP,0, U.dip2px(mContext,75));
        }
    }

    public void dismiss(){
        if (mPopupWindow!=null){
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void setOnItemClickListener(View view, int postion) {

    }
}
