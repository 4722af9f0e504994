/*
 * Lists image paths and lets the user mark up to nine of them. Each row hands its path to
 * GlideUtil and records its marker view by position in select. A click on the picture flips that
 * marker and adds or removes the path in ImageMultipleChoiceActivity.paths, a static map shared
 * with that activity. After each change it posts the string UPSCREFRESH on the default EventBus.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.activity.ImageMultipleChoiceActivity;
import com.gardaza.app.model.PhotoAlbumEntity;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ImagesChoiceAdapter extends XrecyclerAdapter {

    @Bind(R.id.img_icon)
    ImageView mimgIcon;
    @Bind(R.id.img_select)
    ImageView mimgSelect;
    private List list = new ArrayList();
    private String url;
    private PhotoAlbumEntity entity;
    /**
     * Marker view per position, looked up by the click listener when it fires rather than captured
     * when the row is drawn.
     */
    private Map<Integer,ImageView> select = new HashMap<>();
    private Map<Integer,String> urls = new HashMap<>();
    public ImagesChoiceAdapter(List datas, Context context, ViewOnItemClick viewOnItemClick, ViewOnItemLongClick viewOnItemLongClick) {
        super(datas, context, viewOnItemClick, viewOnItemLongClick);
        list.addAll(datas);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void updata(List imagePaths){
        list.clear();
        list.addAll(imagePaths);
        notifyDataSetChanged();
    }



    @Override
    public int getLayoutResId() {
        return R.layout.images_choice_item;
    }

    @Override
    public void convert(XrecyclerViewHolder viewHolder, final int position, Context mContext) {
         // Entries must be Strings; any other type makes this cast throw.
         url = (String) list.get(position);
         Logger.e("---------------",url);
        GlideUtil.getBackGround(url,mimgIcon);

        // Toggle the selection marker of this image and keep the chosen paths in sync
        select.put(position,mimgSelect);
            mimgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limit is checked before either branch, using the size of the shared map
                    // at click time.
                    if (ImageMultipleChoiceActivity.paths.size()<9){
                        if (select.get(position).getVisibility() != View.VISIBLE) {
                            select.get(position).setVisibility(View.VISIBLE);
                                // The key is the current time in milliseconds and the path is
                                // stored as the value.
                                ImageMultipleChoiceActivity.paths.put(System.currentTimeMillis(),
                                        (String) list.get(position));
                        }else {
                            select.get(position).setVisibility(View.GONE);
                            // Removing through values() drops the first entry whose value equals
                            // this path, whatever its time key; for example, with paths {t1:a.jpg,
                            // t2:b.jpg}, deselecting b.jpg leaves {t1:a.jpg}.
                            ImageMultipleChoiceActivity.paths.values().remove(list.get(position));
                        }
                        EventBus.getDefault().post("UPSCREFRESH");
                    }else {
                        U.ShowToast("最多只能选择九张图片");
                    }

                }
            });
    }

    public Map getUrls(){
        return urls;
    }
}
