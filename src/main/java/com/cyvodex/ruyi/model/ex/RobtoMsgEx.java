/*
 * An assistant answer linking to a knowledge entry by id, with a key and the entry's kind kept as
 * a numeric string.
 */
package com.cyvodex.ruyi.model.ex;

/**
 * An answer of the assistant that points at a knowledge entry: relatedType is its kind (a number).
 */
public class RobtoMsgEx {

	private Long id;

	private String key;

	private String relatedType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public String getRelatedType() {
		return relatedType;
	}
}
