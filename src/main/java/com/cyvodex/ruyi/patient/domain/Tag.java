/*
 * A tag name with two int resource ids for its background and its text colour; as primitive ints
 * both read 0 until set.
 */
package com.cyvodex.ruyi.patient.domain;

import java.io.Serializable;

/**
 * 标签: a name shown by LableView with a background drawable (0 for none) and a text colour.
 */
public class Tag implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tag_name;

	private int backgroundId;

	private int textColorId;

	public String getTag_name() {
		return tag_name;
	}

	public int getBackgroundId() {
		return backgroundId;
	}

	public int getTextColorId() {
		return textColorId;
	}
}
