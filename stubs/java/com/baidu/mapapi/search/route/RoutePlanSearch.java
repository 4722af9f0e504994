// Stand-in for Baidu's map SDK route search (com.baidu.mapapi.search.route.RoutePlanSearch): a walking search answers through
// the listener on the main thread with one WalkingRouteLine from the start node to the end node, or RESULT_NOT_FOUND when
// a node has no location.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

public class RoutePlanSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener mListener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    /** Returns false when the request could not be sent (no option or no listener). */
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (option == null || mListener == null) {
            return false;
        }
        final WalkingRouteResult result;
        if (option.mFrom == null || option.mFrom.mLocation == null || option.mTo == null || option.mTo.mLocation == null) {
            result = new WalkingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else {
            result = new WalkingRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(
                    new WalkingRouteLine(option.mFrom.mLocation, option.mTo.mLocation)));
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
