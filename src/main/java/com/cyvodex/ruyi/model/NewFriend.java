/*
 * Holds one friend request with every field as a string, the id and the invitation time included.
 * The class comment says values are copied into TbNewFriend by field name, so renaming a field
 * here stops that value being copied.
 */
package com.cyvodex.ruyi.model;

/**
 * A friend request as the server sends it inside a reply; copied into TbNewFriend by field name.
 */
public class NewFriend {

	/**
	 * The id is text here, not a Long as in the other models.
	 */
	private String id;

	private String type;

	private String name;

	private String iconUrl;

	private String hospital;

	private String profession;

	private String addStatus;

	/**
	 * Kept as raw text; no date parsing happens here.
	 */
	private String invitationTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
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

	public String getAddStatus() {
		return addStatus;
	}

	public void setAddStatus(String addStatus) {
		this.addStatus = addStatus;
	}
}
