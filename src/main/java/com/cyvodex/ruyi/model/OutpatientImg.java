/*
 * Holds one picture URL sent with an appointment; it is null until set.
 */
package com.cyvodex.ruyi.model;

/**
 * A picture sent with an outpatient appointment.
 */
public class OutpatientImg {

	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
