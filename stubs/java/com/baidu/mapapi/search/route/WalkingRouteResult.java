// Stand-in for Baidu's map SDK walking search result (com.baidu.mapapi.search.route.WalkingRouteResult).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class WalkingRouteResult extends SearchResult {
    private final List<WalkingRouteLine> mRouteLines;

    WalkingRouteResult(ERRORNO error, List<WalkingRouteLine> routeLines) {
        super(error);
        mRouteLines = routeLines;
    }

    /** The routes found, or null when the search failed. */
    public List<WalkingRouteLine> getRouteLines() {
        return mRouteLines;
    }
}
