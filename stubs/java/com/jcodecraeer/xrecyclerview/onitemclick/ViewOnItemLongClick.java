// Stand-in for the XRecyclerView library's row long-click callback.
package com.jcodecraeer.xrecyclerview.onitemclick;

import android.view.View;

public interface ViewOnItemLongClick {
    /** postion counts the same way as ViewOnItemClick's. */
    void setOnItemLongClickListener(View view, int postion);
}
