/*
 * Lists sites with an icon, name, address and distance, and hands a site to the home fragment when
 * its arrow is pressed. The constructor copies the data and casts the click listener to Fm_Home,
 * so a listener of any other type fails that cast. update replaces the copy, and convert reads it
 * by position.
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
import com.gardaza.app.fragment.Fm_Home;
import com.gardaza.app.model.FieldEntity;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基地adapter
 */
public class FieldListAdapter extends XrecyclerAdapter {

    @Bind(R.id.img_ficon)
    RoundedImageView imgFicon;
    @Bind(R.id.tv_name)
    TextView         tvName;
    @Bind(R.id.tv_address)
    TextView         tvAddress;
    @Bind(R.id.tv_distance)
    TextView         tvDistance;
    @Bind(R.id.img_to)
    ImageView        imgTo;
    private ArrayList<FieldEntity> listModel = new ArrayList<>();
    /**
     * Same object as onItemClick; used here only to call clickMap.
     */
    Fm_Home fmHome;

    public FieldListAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        listModel.addAll(datas);
        fmHome = (Fm_Home) onItemClick;
    }

    @Override
    public int getItemCount() {
        return listModel.size();
    }

    /**
     * Replaces all sites and redraws every row.
     */
    public void update(List modelArrayList) {
        listModel.clear();
        listModel.addAll(modelArrayList);

        notifyDataSetChanged();
    }

    @Override
    public void convert(XrecyclerViewHolder holder, final int position, Context context) {
        FieldEntity entity = listModel.get(position);
        GlideUtil.getBitmap(entity.getHeadImage(), imgFicon);
        tvName.setText(entity.getSiteName());
        tvAddress.setText(entity.getAddress());
        // The distance is shown as given inside fixed text; for example, 120 becomes 离我120米.
        tvDistance.setText("离我" + entity.getDistance() + "米");
        imgTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // position is captured when the row is drawn and looked up again on tap, so the
                // site passed is whatever sits at that index at tap time.
                fmHome.clickMap(listModel.get(position));
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.field_item_layout;
    }
}
