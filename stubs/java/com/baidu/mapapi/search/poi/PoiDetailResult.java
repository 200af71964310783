// Plain stand-in for Baidu map SDK's PoiDetailResult: the details of one place (never produced here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
