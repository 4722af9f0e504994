/*
 * Shows a list of supplier booths, one row per SupplierBoothEntity, with the site name and a
 * location line. The adapter keeps its own copy of the entries in list. The constructor fills it
 * and upData replaces it, and both getItemCount and convert read from that copy.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.model.SupplierBoothEntity;

import java.util.ArrayList;
import java.util.List;

public class SupplierBoothAdapter extends XrecyclerAdapter {
    @Bind(R.id.tv_service_address1)
    TextView mtvServiceAddress1;
    @Bind(R.id.tv_service_address2)
    TextView mtvServiceAddress2;
    @Bind(R.id.img_navig)
    ImageView img_navig;
    private Context mContext;
    private List<SupplierBoothEntity> list = new ArrayList<>();

    public SupplierBoothAdapter(List datas, Context context, ViewOnItemClick viewOnItemClick, ViewOnItemLongClick viewOnItemLongClick) {
        super(datas, context, viewOnItemClick, viewOnItemLongClick);
        this.mContext = context;
        // Copies the entries so the rows read from this adapter's own list; a null datas throws
        // here.
        list.addAll(datas);
    }

    /**
     * Replaces every entry rather than appending, then refreshes all rows; an empty list leaves no
     * rows.
     */
    public void upData(List<SupplierBoothEntity> datas){
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }
    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {
        // position runs from 0 to list.size()-1, the count that getItemCount reports.
        SupplierBoothEntity entity = list.get(position);
        mtvServiceAddress1.setText(entity.getSiteName());
        // Prefixes the booth name with a fixed label, so a booth named A3 shows as 位置:A3.
        mtvServiceAddress2.setText("位置:"+entity.getBoothName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.supplier_service_address_item;
    }
}
