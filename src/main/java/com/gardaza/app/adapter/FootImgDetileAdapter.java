/*
 * Shows a list of ImageEntity items, one image per row, in the item_img_layout layout. The adapter
 * keeps its own copy of the entries, which upData replaces wholesale and which both getItemCount
 * and convert read. The row count therefore always follows the last list handed in.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.model.ImageEntity;
import com.gardaza.app.u.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FootImgDetileAdapter extends XrecyclerAdapter{

    List<ImageEntity> mImageEntity = new ArrayList<>();
    @Bind(R.id.img_det)
    ImageView imgDet;
    Map<Integer,Bitmap> mBitmaps = new HashMap<>();
    public FootImgDetileAdapter(List datas, Context context, ViewOnItemClick viewOnItemClick, ViewOnItemLongClick viewOnItemLongClick) {
        super(datas, context, viewOnItemClick, viewOnItemLongClick);
        // Copies the entries into the adapter's own list, so later changes to the caller's list
        // reach this adapter only through upData.
        mImageEntity.addAll(datas);
    }

    public void upData(List list){
        // Clearing first makes the call a replacement, not an append; an empty list leaves zero
        // rows.
        mImageEntity.clear();
        mImageEntity.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mImageEntity.size();
    }

    @Override
    public void convert(XrecyclerViewHolder viewHolder, int position, Context mContext) {
        ImageEntity imageEntity = mImageEntity.get(position);

        GlideUtil.getBackGround(imageEntity.getImgPath(),imgDet);


    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_img_layout;
    }
}
