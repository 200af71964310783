/*
 * One nearby place for a list: its name, the distance as display text, the phone number, the map
 * position and a numeric sort key.
 */
package com.cyvodex.ruyi.patient.domain;

import com.baidu.mapapi.model.LatLng;

/**
 * A place found near the user: its name, the distance as shown (with its unit), the phone number,
 * where it is, and the distance in km it is sorted by.
 */
public class NearItem {

	private String name;

	private String distance;

	private String phonenum;

	private LatLng geoPoint;

	/**
	 * The distance as a float is kept beside the display text, so ordering compares numbers: 0.8
	 * sorts before 12.5, while as text "12.5" would come first.
	 */
	private float sort;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

	public LatLng getGeoPoint() {
		return geoPoint;
	}

	public void setGeoPoint(LatLng geoPoint) {
		this.geoPoint = geoPoint;
	}

	public float getSort() {
		return sort;
	}

	public void setSort(float sort) {
		this.sort = sort;
	}
}
