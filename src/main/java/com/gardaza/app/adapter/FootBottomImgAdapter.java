/*
 * Shows a list of images, one per row of item_bottom_img_layout, loading each entity's path into
 * imgDet through GlideUtil.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.model.ImageEntity;
import com.gardaza.app.u.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class FootBottomImgAdapter extends XrecyclerAdapter {
    @Bind(R.id.img_det)
    ImageView imgDet;
    /**
     * Copy of the entities that getItemCount and convert read; the constructor fills it and upData
     * replaces it.
     */
    List<ImageEntity>mImageEntity = new ArrayList<ImageEntity>();

    public FootBottomImgAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        mImageEntity.addAll(datas);
    }

    /**
     * Clears and refills the copy, then redraws every row.
     */
    public void upData(List list){
        mImageEntity.clear();
        mImageEntity.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mImageEntity.size();
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {
        ImageEntity entity=mImageEntity.get(position);
        // Each row loads its entity's image path into the bound image view rather than through the
        // holder.
        GlideUtil.setFootBottomImage(entity.getImgPath(),imgDet);

    }
    @Override
    public int getLayoutResId() {
        return R.layout.item_bottom_img_layout;
    }
}
