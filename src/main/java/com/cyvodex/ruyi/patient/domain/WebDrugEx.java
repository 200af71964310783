/*
 * Plain holder of one name; not mapped to any table and not Serializable.
 */
package com.cyvodex.ruyi.patient.domain;

/**
 * A drug found by the web search.
 */
public class WebDrugEx {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
