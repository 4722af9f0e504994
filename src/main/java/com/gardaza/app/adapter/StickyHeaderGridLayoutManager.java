package com.gardaza.app.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * StickyHeaderGridAdapter 的网格布局：头部占满一行，项的跨度由 SpanSizeLookup 按
 * (组, 组内序号) 给出；头部底边可压住下面一行若干像素。
 */
public class StickyHeaderGridLayoutManager extends GridLayoutManager {

    public static abstract class SpanSizeLookup {
        public abstract int getSpanSize(int section, int offset);
    }

    private StickyHeaderGridAdapter mAdapter;
    private SpanSizeLookup mSpanSizeLookup;
    private int mHeaderOverlap;
    private final RecyclerView.ItemDecoration mOverlap = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            outRect.set(0, 0, 0, holder instanceof StickyHeaderGridAdapter.HeaderViewHolder ? -mHeaderOverlap : 0);
        }
    };

    public StickyHeaderGridLayoutManager(int spanCount) {
        // GridLayoutManager 的构造不使用 context
        super(null, spanCount);
        super.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter == null) {
                    return 1;
                }
                int[] so = mAdapter.getSectionAndOffset(position);
                if (so[1] < 0) {
                    return getSpanCount();
                }
                return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(so[0], so[1]);
            }
        });
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        mSpanSizeLookup = lookup;
        requestLayout();
    }

    public void setHeaderBottomOverlapMargin(int margin) {
        mHeaderOverlap = margin;
        requestLayout();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(mOverlap);
        view.addItemDecoration(mOverlap);
        setAdapter(view.getAdapter());
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        setAdapter(newAdapter);
    }

    private void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter instanceof StickyHeaderGridAdapter ? (StickyHeaderGridAdapter) adapter : null;
    }
}
