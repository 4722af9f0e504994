/*
 * Lists FieldEntity site search results in the search_site_list_item layout, showing each site's
 * name and address. It keeps its own copy of the rows, which getItemCount and convert read and
 * updata replaces.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.model.FieldEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchSiteResultAdapter extends XrecyclerAdapter {
    /**
     * The constructor and updata accept raw lists, so an element that isn't a FieldEntity fails
     * only when convert reads it.
     */
    private List<FieldEntity> list = new ArrayList<>();
    @Bind(R.id.tv_name)
    TextView mtvName;
    @Bind(R.id.tv_address)
    TextView mtvAddress;

    public SearchSiteResultAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        list.addAll(datas);
    }


    /**
     * Clears and then copies the new rows before redrawing, so an empty list leaves zero rows.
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
    public int getLayoutResId() {
        return R.layout.search_site_list_item;
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {
        FieldEntity entity = list.get(position);
        String name = entity.getSiteName();
        String address = entity.getAddress();

        // A null name or address gives an empty TextView rather than an exception.
        mtvName.setText(name);
        mtvAddress.setText(address);
    }
}
