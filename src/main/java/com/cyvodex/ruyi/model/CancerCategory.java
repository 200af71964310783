/*
 * Holds one category name in a mutable field with a plain getter and setter.
 */
package com.cyvodex.ruyi.model;

/**
 * A kind of cancer the exam charts are grouped by.
 */
public class CancerCategory {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
