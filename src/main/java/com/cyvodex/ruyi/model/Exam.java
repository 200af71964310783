/*
 * Holds one exam item as a serializable bean: its name, item, unit and reference, high and low
 * values. All values are text, so no range check happens here.
 */
package com.cyvodex.ruyi.model;

import java.io.Serializable;

/**
 * One exam item with its normal range.
 */
public class Exam implements Serializable {

	/**
	 * Fixed serialization version; Java will not load a stored form with another number.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;

	private String name;

	private String item;

	/**
	 * The bounds stay strings. To test a result against them, a caller must parse them, and text
	 * such as "<5" will not parse as a number.
	 */
	private String refValue;

	private String highValue;

	private String lowValue;

	private String unit;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getItem() {
		return item;
	}

	public String getRefValue() {
		return refValue;
	}

	public void setRefValue(String refValue) {
		this.refValue = refValue;
	}

	public String getHighValue() {
		return highValue;
	}

	public String getLowValue() {
		return lowValue;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
