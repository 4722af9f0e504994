/*
 * Shows up to three thumbnails of a post's images as a grid inside a supplier post row. updata
 * replaces the local list, getItemCount caps the tiles at three, and convert loads each image into
 * the shared imgShow field. When images remain beyond the third, convert also puts a more label on
 * the third tile.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.model.SupplierImgsEntity;
import com.gardaza.app.u.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SupplierPushImgAdapter extends XrecyclerAdapter {

    List<SupplierImgsEntity> list = new ArrayList<>();
    @Bind(R.id.img_show)
    ImageView imgShow;
    @Bind(R.id.tv_more)
    TextView mtvMore;


    public SupplierPushImgAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        list.addAll(datas);
    }

    public void updata(List list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // Example: 5 images give 3 tiles, while 2 images give 2.
        return list.size() < 3 ? list.size() : 3;
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {

        SupplierImgsEntity entity = list.get(position);
        String img = entity.getImage();
        GlideUtil.getBackGround(img, imgShow);
        // With 5 images, the third tile (position 2) reads "+2" over 查看更多; with exactly 3, no tile
        // gets the label.
        if (list.size() > 3 && (position == 2)) {
            mtvMore.setText("+" + (list.size() - 3) + "\n查看更多");
            mtvMore.setVisibility(View.VISIBLE);
        } else {
            // Hiding the label on every other tile keeps a reused view from showing an old one.
            mtvMore.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.supplier_push_img_item;
    }

}
