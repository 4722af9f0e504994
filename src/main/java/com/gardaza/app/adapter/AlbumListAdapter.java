/*
 * Lists image folders by name, using the album_list_item row layout and keeping its own copy of
 * the folders.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.model.ImgFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑
 */
public class AlbumListAdapter extends XrecyclerAdapter {

    @Bind(R.id.tv_file)
    TextView mtvFile;

    /**
     * Private copy that getItemCount and convert read. The constructor and updata fill it, so
     * changes to the caller's list show only after updata.
     */
    private List<ImgFolder> list = new ArrayList<>();
    private String name;


    public AlbumListAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        list.addAll(datas);
    }

    /**
     * Replaces the whole copy and redraws every row.
     */
    public void updata(List folders){
        list.clear();
        list.addAll(folders);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {
        // Writes the folder's name into the bound mtvFile view rather than through the holder.
        name = list.get(position).getName();
        mtvFile.setText(name);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.album_list_item;
    }
}
