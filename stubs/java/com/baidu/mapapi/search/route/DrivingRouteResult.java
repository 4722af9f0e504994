// Stand-in for Baidu's map SDK driving route result (com.baidu.mapapi.search.route.DrivingRouteResult): named by the listener
// interface only; this stand-in plans walking routes alone, so none is ever made.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
    private DrivingRouteResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
