// Plain stand-in for Baidu map SDK's OnGetPoiSearchResultListener: receives search results.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);
}
