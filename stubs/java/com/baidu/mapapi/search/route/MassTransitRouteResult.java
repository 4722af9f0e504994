// Stand-in for Baidu's map SDK masstransit route result (com.baidu.mapapi.search.route.MassTransitRouteResult): named by the listener
// interface only; this stand-in plans walking routes alone, so none is ever made.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
    private MassTransitRouteResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
