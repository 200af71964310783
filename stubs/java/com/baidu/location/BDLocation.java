// Plain stand-in for Baidu location SDK's BDLocation: a location fix. There is no location service here, so nothing produces one.
package com.baidu.location;

public class BDLocation {

	private double latitude;
	private double longitude;
	private String province;
	private String city;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}
}
