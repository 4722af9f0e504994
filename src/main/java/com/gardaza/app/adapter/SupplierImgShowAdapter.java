/*
 * Shows a list of supplier images, loading each entry's image URL into one image view through
 * GlideUtil. The adapter keeps its own untyped copy of the data in list. The constructor fills it
 * and updata replaces it wholesale, and both getItemCount and convert read from it.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.model.SupplierImgsEntity;
import com.gardaza.app.u.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SupplierImgShowAdapter extends XrecyclerAdapter {
    @Bind(R.id.img_show_1)
    ImageView mimgShow;
    private List list = new ArrayList();
    private String url;
    private SupplierImgsEntity entity;
    public SupplierImgShowAdapter( List datas,  Context context, ViewOnItemClick viewOnItemClick, ViewOnItemLongClick viewOnItemLongClick) {
        super(datas, context, viewOnItemClick, viewOnItemLongClick);

        list.addAll(datas);
    }

    /**
     * Clears before adding, so afterwards the rows match the given list exactly, then redraws
     * every row.
     */
    public void updata(List list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position,  Context context) {
        // Every element must be a SupplierImgsEntity, since the raw list is cast here. The url and
        // entity fields hold only the values of the row rendered most recently.
        entity = (SupplierImgsEntity) list.get(position);
        url = entity.getImage();
        GlideUtil.getBackGround(url,mimgShow);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.supplier_img_show_item;
    }
}
