/*
 * Holds one picture URL as a plain string and is serializable, so it can be part of a serialized
 * object.
 */
package com.cyvodex.ruyi.model;

import java.io.Serializable;

/**
 * A picture of a donated drug.
 */
public class MedicineImage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String picUrl;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
