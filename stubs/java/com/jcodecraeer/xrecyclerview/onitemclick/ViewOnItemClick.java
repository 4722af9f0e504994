// Stand-in for the XRecyclerView library's row click callback.
package com.jcodecraeer.xrecyclerview.onitemclick;

import android.view.View;

public interface ViewOnItemClick {
    /** postion is the row's position in the XRecyclerView, header included (data index + 1). */
    void setOnItemClickListener(View view, int postion);
}
