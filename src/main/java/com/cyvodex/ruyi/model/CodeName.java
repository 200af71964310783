/*
 * Holds one display name in a mutable field; a name that is never set reads as null.
 */
package com.cyvodex.ruyi.model;

/**
 * A named entry of a list the server sends (a section, a pennant price and the like).
 */
public class CodeName {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
