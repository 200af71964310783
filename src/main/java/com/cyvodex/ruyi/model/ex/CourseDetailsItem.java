/*
 * Wraps one picture address as a String for a disease stage; nothing checks its form.
 */
package com.cyvodex.ruyi.model.ex;

/**
 * A picture of a disease stage.
 */
public class CourseDetailsItem {

	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
