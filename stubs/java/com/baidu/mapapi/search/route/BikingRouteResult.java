// Stand-in for Baidu's map SDK biking route result (com.baidu.mapapi.search.route.BikingRouteResult): named by the listener
// interface only; this stand-in plans walking routes alone, so none is ever made.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
    private BikingRouteResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
