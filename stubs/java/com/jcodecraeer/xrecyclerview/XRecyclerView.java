// Stand-in for the XRecyclerView library's list: a RecyclerView that wraps the caller's adapter with a
// pull-to-refresh header at position 0 and asks for more rows when the user scrolls to the last one.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_HEADER = -10001;

    private final int mRefreshHeight;
    private TextView mHeader;
    private int mHeaderHeight;
    private Adapter mInner;
    private View mEmptyView;
    private LoadingListener mListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mNoMore;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mLastY;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            getAdapter().notifyDataSetChanged();
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            getAdapter().notifyItemRangeChanged(start + 1, count);
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            getAdapter().notifyItemRangeChanged(start + 1, count, payload);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            getAdapter().notifyItemRangeInserted(start + 1, count);
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            getAdapter().notifyItemRangeRemoved(start + 1, count);
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            getAdapter().notifyDataSetChanged();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mInner != null) {
            mInner.unregisterAdapterDataObserver(mObserver);
        }
        mInner = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        adapter.registerAdapterDataObserver(mObserver);
        super.setAdapter(new WrapAdapter());
        updateEmptyView();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    public void setLoadingListener(LoadingListener listener) {
        mListener = listener;
    }

    public void refreshComplete() {
        mRefreshing = false;
        mLoadingMore = false;
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoadingMore = false;
    }

    private void updateEmptyView() {
        if (mEmptyView != null && mInner != null) {
            mEmptyView.setVisibility(mInner.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void setHeaderHeight(float height) {
        mHeaderHeight = (int) height;
        if (mHeader == null) {
            return;
        }
        mHeader.setText(mRefreshing ? "正在刷新..." : mHeaderHeight >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
        // The attached header's LayoutParams carry its holder, so they are changed, never replaced.
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(0, 0);
        }
        lp.width = mHeaderHeight > 0 ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
        lp.height = mHeaderHeight;
        mHeader.setLayoutParams(lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // A row may take the down event, so the pull starts from here rather than onTouchEvent.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = e.getRawY();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        LayoutManager lm = getLayoutManager();
        if (mPullRefreshEnabled && !mRefreshing && lm != null && lm.canScrollVertically()) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float dy = e.getRawY() - mLastY;
                    mLastY = e.getRawY();
                    // At the top exactly while the header row is laid out: with the header folded to
                    // height 0, canScrollVertically(-1) estimates an offset and never reports the top.
                    if (mHeader != null && mHeader.getParent() == this && (dy > 0 || mHeaderHeight > 0)) {
                        setHeaderHeight(Math.max(0, mHeaderHeight + dy / 2));
                        if (mHeaderHeight > 0) {
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mHeaderHeight >= mRefreshHeight && mListener != null) {
                        mRefreshing = true;
                        mNoMore = false;
                        setHeaderHeight(mRefreshHeight);
                        mListener.onRefresh();
                    } else if (mHeaderHeight > 0) {
                        setHeaderHeight(0);
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mListener == null || !mLoadingMoreEnabled || mNoMore
                || mLoadingMore || mRefreshing || mInner == null || mInner.getItemCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        if (lm.findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
            mLoadingMore = true;
            mListener.onLoadMore();
        }
    }

    /** Puts the header row before the caller's rows; the caller's adapter sees its own positions. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return mInner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : mInner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_HEADER) {
                return mInner.onCreateViewHolder(parent, viewType);
            }
            mHeader = new TextView(parent.getContext());
            mHeader.setGravity(Gravity.CENTER);
            setHeaderHeight(mHeaderHeight);
            return new ViewHolder(mHeader) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position > 0) {
                mInner.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position > 0) {
                mInner.onBindViewHolder(holder, position - 1, payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
                grid.setSpanSizeLookup(new HeaderSpan(grid));
            }
            mInner.onAttachedToRecyclerView(recyclerView);
        }
    }

    /** Gives the header a whole grid row and keeps the caller's span sizes for the other rows. */
    private static class HeaderSpan extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager mGrid;
        private final GridLayoutManager.SpanSizeLookup mOld;

        HeaderSpan(GridLayoutManager grid) {
            GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            mGrid = grid;
            mOld = old instanceof HeaderSpan ? ((HeaderSpan) old).mOld : old;
        }

        @Override
        public int getSpanSize(int position) {
            return position == 0 ? mGrid.getSpanCount() : mOld.getSpanSize(position - 1);
        }
    }
}
