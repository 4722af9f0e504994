package com.gardaza.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;

import java.util.List;

/**
 * 列表基类：子类给出布局与 convert。子类的 @Bind 字段在每次绑定时指向当前行的控件，
 * 点击与长按把行的 layout position（含 XRecyclerView 的头部）交给监听。
 */
public abstract class XrecyclerAdapter extends RecyclerView.Adapter<XrecyclerViewHolder> {

    protected List mDatas;
    protected Context mContext;
    private ViewOnItemClick mOnItemClick;
    private ViewOnItemLongClick mOnItemLongClick;

    public XrecyclerAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        mDatas = datas;
        mContext = context;
        mOnItemClick = onItemClick;
        mOnItemLongClick = onItemLongClick;
    }

    /**
     * 行布局，创建行时才读取，子类可在构造后再决定。
     */
    public abstract int getLayoutResId();

    public abstract void convert(XrecyclerViewHolder holder, int position, Context context);

    @Override
    public XrecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
        final XrecyclerViewHolder holder = new XrecyclerViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.setOnItemClickListener(v, holder.getLayoutPosition());
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClick == null) {
                    return false;
                }
                mOnItemLongClick.setOnItemLongClickListener(v, holder.getLayoutPosition());
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(XrecyclerViewHolder holder, int position) {
        // 先把子类的控件字段指向这一行，convert 才能直接写它们
        ButterKnife.bind(this, holder.itemView);
        convert(holder, position, mContext);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
