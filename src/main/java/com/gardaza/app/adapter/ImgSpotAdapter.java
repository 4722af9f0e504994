/*
 * Shows suppliers as head images, optionally with their names. The type passed to the
 * five-argument constructor picks the mode. A type of 1 uses item_supplier and fills tvName with
 * the supplier name; any other value uses img_spot_su_item and shows only the head image. The
 * four-argument constructor leaves type at 0, so it always takes the second mode.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ImgSpotAdapter extends XrecyclerAdapter{

    private List<SupplierEntity> list = new ArrayList<>();
    @Bind(R.id.img_su)
    RoundedImageView mimgSu;
    @Bind(R.id.tv_name)
    TextView tvName;
    /**
     * Fixed at construction; no method changes it later.
     */
    int type;

    public ImgSpotAdapter(List datas, Context context, ViewOnItemClick viewOnItemClick, ViewOnItemLongClick viewOnItemLongClick) {
        super(datas, context, viewOnItemClick, viewOnItemLongClick);
        list.addAll(datas);
    }
    public ImgSpotAdapter(List datas, Context context, ViewOnItemClick viewOnItemClick, ViewOnItemLongClick viewOnItemLongClick,int type) {
        super(datas, context, viewOnItemClick, viewOnItemLongClick);
        list.addAll(datas);
        this.type = type;
    }
    public void upData(List suppliers){
        list.clear();
        list.addAll(suppliers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list ==null?0:list.size();
    }

    @Override
    public void convert(XrecyclerViewHolder viewHolder, int position, Context mContext) {
        GlideUtil.setHeadImage(list.get(position).getHeadImage(), mimgSu);
        // For type 1 the name view is made visible and filled; otherwise tvName keeps whatever
        // state the layout gives it.
        if (type == 1){
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(list.get(position).getSuName());
        }

    }

    @Override
    public int getLayoutResId() {
        // Type 1 yields item_supplier, while type 0 or 2 yields img_spot_su_item.
        return type == 1?R.layout.item_supplier:
                R.layout.img_spot_su_item;
    }
}
