// Plain stand-in for the Alimama ad SDK's Promoter (one advert, left in the app as unused code): package u, click type h, URL q and link s, read from a parcel in that order.
package com.alimama.mobile.csdk.umupdate.models;

import android.os.Parcel;

public class Promoter {

	public String u;
	public int h;
	public String q;
	public String s;

	public Promoter(Parcel source) {
		u = source.readString();
		h = source.readInt();
		q = source.readString();
		s = source.readString();
	}
}
