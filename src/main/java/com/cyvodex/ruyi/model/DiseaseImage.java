/*
 * Holds one picture URL with its position in adding order, both null until set.
 */
package com.cyvodex.ruyi.model;

import java.io.Serializable;

/**
 * A picture attached to a case, in the order it was added.
 */
public class DiseaseImage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imgUrl;

	/**
	 * Boxed, so an unset position reads as null; sorting must handle that before comparing.
	 */
	private Long orderIndex;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public Long getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Long orderIndex) {
		this.orderIndex = orderIndex;
	}
}
