/*
 * Displays local media files as thumbnails in img_or_video_layout rows. Entries are file system
 * paths kept in mUrl, which upData replaces and getItemCount counts. convert loads the file at
 * each position with Glide.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgOrVideoAdapter extends XrecyclerAdapter{

    List<String> mUrl = new ArrayList<>();
    int size;
    @Bind(R.id.img_icon)
    ImageView imgIcon;
    public ImgOrVideoAdapter(List datas, Context context, ViewOnItemClick viewOnItemClick, ViewOnItemLongClick viewOnItemLongClick) {
        super(datas, context, viewOnItemClick, viewOnItemLongClick);
        mUrl.addAll(datas);
    }

    @Override
    public int getItemCount() {
        return mUrl.size();
    }

    public void upData(List list){
        mUrl.clear();
        mUrl.addAll(list);
        size = mUrl.size()-1;

        notifyDataSetChanged();
    }

    @Override
    public void convert(XrecyclerViewHolder viewHolder, int position, Context mContext) {
        Glide.with(mContext)
                .load(Uri.fromFile(new File(mUrl.get(position))))
                .into(imgIcon);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.img_or_video_layout;
    }
}
