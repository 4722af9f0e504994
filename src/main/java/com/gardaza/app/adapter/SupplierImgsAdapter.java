/*
 * Shows a list of supplier images as rounded pictures, loading each SupplierImgsEntity's head
 * image through GlideUtil. The adapter holds its own copy of the entries in list. The constructor
 * sets it and update replaces it, and both getItemCount and convert read that copy.
 */
package com.gardaza.app.adapter;

import android.content.Context;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.model.SupplierImgsEntity;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SupplierImgsAdapter extends XrecyclerAdapter {
    @Bind(R.id.supplier_img_show_item)
    RoundedImageView msupplierImgShowItem;
    private List<SupplierImgsEntity> list = new ArrayList<>();
    public SupplierImgsAdapter(List datas, Context context, ViewOnItemClick viewOnItemClick, ViewOnItemLongClick viewOnItemLongClick) {
        super(datas, context, viewOnItemClick, viewOnItemLongClick);
        // Copies the raw list into the typed list. An element that is not a SupplierImgsEntity
        // fails only later, with a ClassCastException when convert reads it.
        list.addAll(datas);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clears before adding so the list equals modelArrayList, then redraws all rows.
     */
    public void update(List modelArrayList){
        list.clear();
        list.addAll(modelArrayList);
        notifyDataSetChanged();
    }
    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {
        SupplierImgsEntity entity = list.get(position);
        GlideUtil.getBackGround(entity.getHeadImage(),msupplierImgShowItem);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.supplier_img_show_list_item;
    }

}
