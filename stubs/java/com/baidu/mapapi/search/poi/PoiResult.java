// Plain stand-in for Baidu map SDK's PoiResult: the places of one search page.
package com.baidu.mapapi.search.poi;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiResult extends SearchResult {

	private final List<PoiInfo> allPoi = new ArrayList<PoiInfo>();

	public List<PoiInfo> getAllPoi() {
		return allPoi;
	}
}
