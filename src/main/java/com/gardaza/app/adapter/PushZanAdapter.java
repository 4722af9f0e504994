/*
 * Lists users in users_head rows, each showing a head image and a name. Entries are PushZanEntity
 * objects held in the adapter's own list, which updata replaces. convert copies the fields of the
 * entry at each position into instance fields and then writes them to the bound views.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.model.PushZanEntity;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送中点赞用户的列表
 */

public class PushZanAdapter extends XrecyclerAdapter {


    /**
     * Holds PushZanEntity items; an entry of any other type fails the cast in convert.
     */
    private List list = new ArrayList();
    private String headIcon;
    private String tragetName;
    private PushZanEntity entity;
    private String tragetId;
    @Bind(R.id.img_head)
    RoundedImageView mimgHead;
    @Bind(R.id.tv_name)
    TextView mtvName;
    @Bind(R.id.rel_user)
    RelativeLayout mrelUser;
    public PushZanAdapter(List datas, Context context, ViewOnItemClick viewOnItemClick, ViewOnItemLongClick viewOnItemLongClick) {
        super(datas, context, viewOnItemClick, viewOnItemLongClick);
        list.addAll(datas);
    }

    /**
     * Replaces rather than appends; an empty list leaves no rows.
     */
    public void updata(List users){
        list.clear();
        list.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public void convert(XrecyclerViewHolder viewHolder, int position, Context mContext) {
        // entity, headIcon, tragetName and tragetId are overwritten on every call, so they
        // describe only the last row drawn.
        entity = (PushZanEntity) list.get(position);
        headIcon = entity.getHeadIcon();
        tragetName = entity.getTragetName();
        tragetId = entity.getTragetId();
        GlideUtil.getBackGround(headIcon,mimgHead);
        mtvName.setText(tragetName);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.users_head;
    }
}
