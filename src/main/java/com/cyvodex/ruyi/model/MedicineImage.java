package com.cyvodex.ruyi.model;

/**
 * A picture of a donated drug.
 */
public class MedicineImage {

	private String picUrl;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
