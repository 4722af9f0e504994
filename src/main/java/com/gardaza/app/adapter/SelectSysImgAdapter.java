/*
 * Shows a grid of bitmaps for SendPushActivity. Each image has a delete button, except the last
 * item. Deletion goes through the activity: the click asks it to remove the item, then reloads the
 * adapter from the activity's mBitmaps. The context passed in must be a SendPushActivity.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.activity.SendPushActivity;
import com.gardaza.app.u.Logger;

import java.util.ArrayList;
import java.util.List;

public class SelectSysImgAdapter extends XrecyclerAdapter {

    List<Bitmap> mBitmaps = new ArrayList<>();
    @Bind(R.id.img_icon)
    ImageView imgIcon;
    @Bind(R.id.img_del)
    ImageView imgDel;
    SendPushActivity pushActivity;
    /**
     * Holds the index of the last item, set at construction and again in each upData call.
     */
    int size;

    /**
     * The cast fails with ClassCastException if context is not a SendPushActivity.
     */
    public SelectSysImgAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        mBitmaps.addAll(datas);
        // Example: with 4 bitmaps, size is 3. With none, size is -1 and no row matches it.
        size = mBitmaps.size() - 1;
        pushActivity = (SendPushActivity) context;
    }

    @Override
    public int getItemCount() {
        return mBitmaps.size();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.img_layout;
    }

    /**
     * Replaces the bitmaps, recomputes the last index and redraws.
     */
    public void upData(List list) {
        mBitmaps.clear();
        mBitmaps.addAll(list);
        size = mBitmaps.size() - 1;
        notifyDataSetChanged();
    }

    @Override
    public void convert(XrecyclerViewHolder holder, final int position, Context context) {
        imgIcon.setImageBitmap(mBitmaps.get(position));
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the clicked position, then removes the item in the activity and reloads
                // from the activity's list so the two lists agree.
                Logger.tag(position + "");
                pushActivity.remove(position);
                upData(pushActivity.mBitmaps);
            }
        });
        // Only the last item hides its delete button.
        if (position == size) {
            imgDel.setVisibility(View.GONE);
        } else {
            imgDel.setVisibility(View.VISIBLE);
        }
        // Hides the image beyond position 8, so at most nine show (positions 0 to 8). When the
        // activity's type is "3", only position 0 shows.
        if (position > 8 || (pushActivity.type.equals("3") && position > 0)) {
            imgIcon.setVisibility(View.GONE);
        } else {
            imgIcon.setVisibility(View.VISIBLE);
        }
    }
}
