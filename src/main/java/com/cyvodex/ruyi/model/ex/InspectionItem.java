/*
 * Names one exam item with its value count kept as text, so a check for "0" compares strings or
 * parses first.
 */
package com.cyvodex.ruyi.model.ex;

/**
 * An exam item of the analysis list and how many values it has ("0" for none).
 */
public class InspectionItem {

	private String name;

	private String count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCount() {
		return count;
	}
}
