/*
 * Lists ScenesImgEntity rows in the upscenes_img_item layout. For each row it loads the head image
 * URL through GlideUtil into mimgShow. The adapter keeps its own copy of the data, which
 * getItemCount and convert read and updata replaces.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.model.ScenesImgEntity;
import com.gardaza.app.u.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ScenesImgsAdapter extends XrecyclerAdapter {
    /**
     * Raw list: convert casts each element to ScenesImgEntity, so any other element type throws
     * ClassCastException when bound.
     */
    private List list = new ArrayList();
    @Bind(R.id.img_show)
    ImageView mimgShow;
    private String url;
    private ScenesImgEntity entity;
    public ScenesImgsAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        list.addAll(datas);
    }

    /**
     * Clears and then copies the given elements, so later changes to the caller's list don't show
     * until the next updata.
     */
    public void updata(List scenes)
    {
        list.clear();
        list.addAll(scenes);

        notifyDataSetChanged();
    }

    public void removeData() {

    }

    @Override
    public int getLayoutResId() {
        return  R.layout.upscenes_img_item;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {
        // entity and url are fields that are overwritten on every bind, so they always hold the
        // last bound row.
        entity = (ScenesImgEntity) list.get(position);
        url = entity.getHeadImage();
        GlideUtil.getBackGround(url,mimgShow);

    }
}
