// Plain stand-in for Baidu map SDK's PoiSearch: no search service is reached, so every search answers "not found".
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * The listener runs at once, inside this call, while the Baidu SDK answers asynchronously.
	 */
	public boolean searchNearby(PoiNearbySearchOption option) {
		if (listener != null) {
			PoiResult result = new PoiResult();
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			listener.onGetPoiResult(result);
		}
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
