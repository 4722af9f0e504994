/*
 * Shows supplier images, one per row, loaded with GlideUtil. Tapping an image opens
 * SupplierImgShowActivity with the whole list and the tapped index. The constructor copies the
 * data into list, updata replaces it, and both the count and the click read that copy.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.activity.SupplierImgShowActivity;
import com.gardaza.app.model.SupplierImgsEntity;
import com.gardaza.app.u.GlideUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuPuImgDetailsAdapter extends XrecyclerAdapter {
    @Bind(R.id.img_show)
    ImageView imgShow;
    @Bind(R.id.tv_more)
    TextView mtvMore;
    /**
     * The adapter's copy of the images. The same list object is put into the intent when an image
     * is tapped.
     */
    List<SupplierImgsEntity> list = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public SuPuImgDetailsAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        list.addAll(datas);

    }

    /**
     * Replaces the images in place and redraws, so later clicks pass the new contents.
     */
    public void updata(List lists) {
        list.clear();
        list.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void convert(XrecyclerViewHolder holder, final int position, Context context) {
        SupplierImgsEntity entity = list.get(position);
        String img = entity.getImage();
        GlideUtil.getBackGround(img, imgShow);
        imgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SupplierImgShowActivity.class);
                // ArrayList is Serializable, so the cast holds. The receiver gets the full list
                // and the tapped index, for example position 2 for the third image.
                intent.putExtra("list", (Serializable) list);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.supplier_push_img_item;
    }

}
