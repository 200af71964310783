// Plain stand-in for Baidu map SDK's BaiduMap: no map is drawn, so status changes have no effect and added overlays are only handed back.
package com.baidu.mapapi.map;

/**
 * The options are ignored, so the Marker handed back has no position or icon.
 */
public class BaiduMap {

	public void setMapStatus(MapStatusUpdate update) {
		// no map to move
	}

	/** The app adds markers only, so the overlay made is a Marker. */
	public Overlay addOverlay(OverlayOptions options) {
		return new Marker();
	}
}
