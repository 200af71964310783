// Plain stand-in for Baidu map SDK's BitmapDescriptorFactory: makes marker icons (no bitmap is loaded).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor();
	}
}
