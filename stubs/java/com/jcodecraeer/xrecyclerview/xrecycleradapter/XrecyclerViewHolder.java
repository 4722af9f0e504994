// Stand-in for the XRecyclerView library's row holder.
package com.jcodecraeer.xrecyclerview.xrecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class XrecyclerViewHolder extends RecyclerView.ViewHolder {

    public XrecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
