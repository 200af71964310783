/*
 * Adds a kind string and a picked state to MarkData; checked is a primitive boolean, so a new
 * label starts unpicked.
 */
package com.cyvodex.ruyi.model.ex;

/**
 * MarkData with its kind and whether the user picked it.
 */
public class MarkDataEx extends MarkData {

	private static final long serialVersionUID = 1L;

	private String type;

	private boolean checked;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
