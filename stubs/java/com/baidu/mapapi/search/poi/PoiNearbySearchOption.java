// Plain stand-in for Baidu map SDK's PoiNearbySearchOption: the terms of a nearby search; the stand-in search finds nothing whatever the terms, so they are not kept.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {

	public PoiNearbySearchOption pageCapacity(int pageCapacity) {
		return this;
	}

	public PoiNearbySearchOption location(LatLng location) {
		return this;
	}

	public PoiNearbySearchOption radius(int radius) {
		return this;
	}

	public PoiNearbySearchOption keyword(String keyword) {
		return this;
	}

	public PoiNearbySearchOption pageNum(int pageNum) {
		return this;
	}
}
