// Stand-in for Baidu's map SDK indoor route result (com.baidu.mapapi.search.route.IndoorRouteResult): named by the listener
// interface only; this stand-in plans walking routes alone, so none is ever made.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
    private IndoorRouteResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
