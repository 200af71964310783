/*
 * Holds one contact as a serializable bean of object-typed fields, each null until set. One class
 * serves every kind of contact, and the type text is what tells the kinds apart.
 */
package com.cyvodex.ruyi.model;

import java.io.Serializable;

/**
 * A contact as the server sends it: a doctor, a patient, a group chat or a public number.
 */
public class Contact implements Serializable {

	/**
	 * Fixed serialization version; Java will not load a stored form with another number.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;

	/**
	 * Kept as free text. Nothing here limits it to a fixed set of kinds, so callers must match the
	 * exact strings and handle null.
	 */
	private String type;

	private String name;

	private String remark;

	private String iconUrl;

	private String hospital;

	private String profession;

	private String detail;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
