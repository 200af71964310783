// Plain stand-in for Baidu location SDK's BDLocation: a location fix, which the app's LocationHelper fills from Android's own LocationManager and Geocoder.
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

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
