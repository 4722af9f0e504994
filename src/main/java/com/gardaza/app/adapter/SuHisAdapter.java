/*
 * Lists SupplierPushEntity records, each as a title and a formatted creation time. The constructor
 * copies the data into list, updata replaces it, and the count and binding read that copy. entity,
 * title and time are overwritten on each bind.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.model.SupplierPushEntity;
import com.gardaza.app.u.Utils;

import java.util.ArrayList;
import java.util.List;

public class SuHisAdapter extends XrecyclerAdapter {
    @Bind(R.id.tv_title)
    TextView mtvTitle;
    @Bind(R.id.tv_time)
    TextView mtvTime;
    private String time;
    private String title;
    private SupplierPushEntity entity;
    private List list = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public SuHisAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        list.addAll(datas);
    }

    public void updata(List pushes) {
        list.clear();
        list.addAll(pushes);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.his_item;
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {
        entity = (SupplierPushEntity) list.get(position);
        title = entity.getTitle();
        time = entity.getCreateTime();
        mtvTitle.setText(title);
        // createTime is a numeric string. Long.parseLong throws NumberFormatException for null or
        // non-numeric text, so the value must be digits; Utils.longTime2Str then formats the
        // number.
        mtvTime.setText(Utils.longTime2Str(Long.parseLong(time)));
    }

}
