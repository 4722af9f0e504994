/*
 * Shows album images from a list of path strings in phalb_img_item rows. The adapter keeps its own
 * copy of the paths, which updata swaps out before redrawing. convert logs each path and then
 * passes it with mimgItem to GlideUtil.getBackGround.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.model.PhotoAlbumEntity;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.Logger;

import java.util.ArrayList;
import java.util.List;

public class PhAlbAdapter extends XrecyclerAdapter {

    @Bind(R.id.img_item)
    ImageView mimgItem;
    private List list = new ArrayList();
    private String url;
    private PhotoAlbumEntity entity;

    public PhAlbAdapter(List datas, Context context, ViewOnItemClick viewOnItemClick, ViewOnItemLongClick viewOnItemLongClick) {
        super(datas, context, viewOnItemClick, viewOnItemLongClick);
        list.addAll(datas);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clears before adding, so the new paths replace the old ones rather than being appended; an
     * empty list shows no rows.
     */
    public void updata(List paths){
        list.clear();
        list.addAll(paths);
        notifyDataSetChanged();
    }



    @Override
    public int getLayoutResId() {
        return R.layout.phalb_img_item;
    }

    @Override
    public void convert(XrecyclerViewHolder viewHolder, int position, Context mContext) {
         // A non-String entry makes this cast throw ClassCastException.
         url = (String) list.get(position);
         Logger.e("---------------",url);
        GlideUtil.getBackGround(url,mimgItem);
    }
}
