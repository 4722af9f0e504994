/*
 * Shows booth booking records with an address, booth name, date range and coloured status label,
 * using the boo_his_item row layout. The adapter keeps its own copy of the records: the
 * constructor fills it, updata replaces it, and convert reads it by position.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.model.BooHisEntity;
import com.gardaza.app.u.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 展位 预定记录
 */
public class BooHisAdapter extends XrecyclerAdapter {

    @Bind(R.id.tv_add)
    TextView mtvAdd;
    @Bind(R.id.tv_booname)
    TextView mtvBooname;
    @Bind(R.id.tv_time)
    TextView mtvTime;
    @Bind(R.id.tv_status)
    TextView mtvStatus;

    private BooHisEntity entity;
    private String booAdd;
    private String booName;
    private String startTime;
    private String endTime;
    private int status;  //  1进行中， 2已过期 3 未开始

    private List list = new ArrayList<>();

    public BooHisAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        list.addAll(datas);
    }

    /**
     * Replaces all records and redraws every row.
     */
    public void updata(List records){
        list.clear();
        list.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {

        entity = (BooHisEntity) list.get(position);
        booAdd = entity.getAddress();
        booName = entity.getBoothName();
        startTime = entity.getStartTime();
        endTime = entity.getEndTime();
        status = entity.getType();

        mtvAdd.setText(booAdd);
        mtvBooname.setText("展位名称 " + booName);
        // startTime and endTime are parsed as long values before formatting, so a null or
        // non-numeric value throws NumberFormatException here.
        mtvTime.setText(Utils.longTime2Str(Long.parseLong(startTime)) +" 至 "+Utils.longTime2Str(Long.parseLong(endTime)));

        // Statuses 1, 2 and 3 each set their own text and colour; any other value leaves the
        // label's text and colour unchanged.
        switch (status){
            case 1:
                mtvStatus.setText("进行中");
                mtvStatus.setTextColor(mContext.getResources().getColor(R.color.color_018c));
                break;
            case 2:
                mtvStatus.setText("已过期");
                mtvStatus.setTextColor(mContext.getResources().getColor(R.color.color_aaaa));
                break;
            case 3:
                mtvStatus.setText("未开始");
                mtvStatus.setTextColor(mContext.getResources().getColor(R.color.color_3333));
                break;
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.boo_his_item;
    }
}
