/*
 * Shows a Baidu map at zoom 16. When the NearItem extra holds a JSON NearItem, the screen is
 * titled with its name, a draggable marker is placed at its point, and the map is centered there.
 * The MapView receives the activity's pause, resume and destroy calls, and the marker bitmap is
 * recycled on destroy.
 */
package com.cyvodex.ruyi.patient.ui.activitys.self;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.NearItem;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import unnamed.GsonUtil;

public class MapViewActivity extends PublicActivity {
	private MapView mapView;
	private BaiduMap baiduMap;
	private Marker marker;
	/**
	 * Created when the field is initialized; it serves the single marker and is released in
	 * onDestroy after the map view.
	 */
	private BitmapDescriptor markerIcon= BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapview);
		mapView = (MapView) findViewById(R.id.iv_map);
		baiduMap = mapView.getMap();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
		baiduMap.setMapStatus(msu);
		Intent intent = getIntent();
		// Without the extra, the map keeps its default center, and there is no marker and no title
		// change.
		if (intent.getStringExtra("NearItem") != null) {
			NearItem nearItem = GsonUtil.createDefaultGson().fromJson(intent.getStringExtra("NearItem"), NearItem.class);
			setTitleText(nearItem.getName());
			// zIndex 9 sets the marker's drawing order among the map's overlays.
			MarkerOptions ooA = new MarkerOptions().position(nearItem.getGeoPoint()).icon(markerIcon).zIndex(9).draggable(true);
			marker = (Marker) baiduMap.addOverlay(ooA);
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(nearItem.getGeoPoint());
	        baiduMap.setMapStatus(u);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		markerIcon.recycle();
	}
}
