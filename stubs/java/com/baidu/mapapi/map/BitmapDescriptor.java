// Plain stand-in for Baidu map SDK's BitmapDescriptor: a marker icon; the stand-in holds no bitmap, so there is nothing to recycle.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	public void recycle() {
		// no bitmap held
	}
}
