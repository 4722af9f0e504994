/*
 * Shows a fixed sequence of drawable resources, each as the background of mimgShow1 in a
 * supplier_img_show_item row. The list is copied once in the constructor and there is no update
 * method, so the row count never changes.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;

import java.util.ArrayList;
import java.util.List;

public class LeadAdapter extends XrecyclerAdapter {
    private List list = new ArrayList();

    @Bind(R.id.img_show_1)
    ImageView mimgShow1;
    private int imgId;

    public LeadAdapter(List datas, Context context, ViewOnItemClick viewOnItemClick, ViewOnItemLongClick viewOnItemLongClick) {
        super(datas, context, viewOnItemClick, viewOnItemLongClick);
        list.addAll(datas);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.supplier_img_show_item;
    }

    @Override
    public void convert(XrecyclerViewHolder viewHolder, final int position, Context mContext) {
        // Each entry must be an Integer resource id; the cast unboxes it and throws
        // ClassCastException for any other type.
        imgId = (int) list.get(position);
        mimgShow1.setBackgroundResource(imgId);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
