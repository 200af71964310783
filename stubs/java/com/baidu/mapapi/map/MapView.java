// Plain stand-in for Baidu map SDK's MapView: an empty map area holding a BaiduMap; no tiles are fetched.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	// Lifecycle calls the activity forwards; the empty map has nothing to pause, resume or free.

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
