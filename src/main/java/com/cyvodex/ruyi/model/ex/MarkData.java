/*
 * A label with an Integer id and a name; the fixed serialVersionUID keeps serialized copies
 * readable while the fields stay compatible.
 */
package com.cyvodex.ruyi.model.ex;

import java.io.Serializable;

/**
 * A label a user can carry.
 */
public class MarkData implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;

	private String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
