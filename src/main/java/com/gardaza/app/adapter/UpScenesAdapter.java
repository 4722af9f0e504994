/*
 * Lists chosen image paths as tiles, followed by an add tile while fewer than nine are chosen.
 * convert loads each path into mimgShow and shows the addimg resource at the slot one past the
 * last path.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.Utils;

import java.util.ArrayList;
import java.util.List;

public class UpScenesAdapter extends XrecyclerAdapter {

    private String path;
    private Uri url;
    private List list = new ArrayList();

    @Bind(R.id.img_show)
    ImageView mimgShow;

    public UpScenesAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        list.addAll(datas);
    }

    @Override
    public int getItemCount() {
        // one extra slot for the "add image" tile while fewer than 9 images are chosen
        return list.size() < 9 ? list.size() + 1 : list.size();
    }

    public void updata(List list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {


        // With 4 paths there are 5 items and position 4 gets the add tile; with 9 paths the count
        // is 9, so no position reaches list.size() and no add tile appears.
        if (position == list.size()) {
            mimgShow.setImageURI(Utils.resourceIdToUri(mContext, R.mipmap.addimg));
        } else {

            // Entries must be String paths; any other type throws ClassCastException here.
            path = (String) list.get(position);
            GlideUtil.getBackGround(path, mimgShow);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.upscenes_img_item;
    }
}
