// Stand-in for Baidu's map SDK transit route result (com.baidu.mapapi.search.route.TransitRouteResult): named by the listener
// interface only; this stand-in plans walking routes alone, so none is ever made.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
    private TransitRouteResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
