// Plain stand-in for the Alimama ad SDK's MMEntity (ad-request state, left in the app as unused code): carries no data here.
package com.alimama.mobile.csdk.umupdate.models;

import android.os.Parcel;

public class MMEntity implements Cloneable {

	public MMEntity(Parcel source, ClassLoader loader) {
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
