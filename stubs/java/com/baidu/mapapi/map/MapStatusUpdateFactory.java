// Plain stand-in for Baidu map SDK's MapStatusUpdateFactory: makes zoom and centre updates for the (undrawn) map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Both arguments are ignored, so every update is the same empty object.
 */
public class MapStatusUpdateFactory {

	public static MapStatusUpdate zoomTo(float zoom) {
		return new MapStatusUpdate();
	}

	public static MapStatusUpdate newLatLng(LatLng center) {
		return new MapStatusUpdate();
	}
}
