/*
 * A label offered for picking: its id, text, kind and group, all strings, and whether it is
 * picked. Unlike MarkData, the id here is a String.
 */
package com.cyvodex.ruyi.patient.domain;

/**
 * A label offered to pick, with its kind (refType) and group (subSection).
 */
public class NewMarkData {

	private String id;

	private String mark;

	private String refType;

	private String subSection;

	/**
	 * A primitive boolean, so each label starts unpicked until setChecked(true) is called.
	 */
	private boolean checked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getRefType() {
		return refType;
	}

	public void setRefType(String refType) {
		this.refType = refType;
	}

	public String getSubSection() {
		return subSection;
	}

	public void setSubSection(String subSection) {
		this.subSection = subSection;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
