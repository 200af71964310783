/*
 * One group membership stored through xUtils in the contactGroup table, with the member's name,
 * picture, profession and hospital, the group's creator and a removal flag. One group has many
 * members, so the group id cannot be the key, and pkey is a separate primary key. Removal only
 * sets delFlag, so a read of current members must skip flagged rows.
 */
package com.cyvodex.ruyi.patient.domain;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * Local copy of one group membership: id is the group, contactId and contactType the member.
 * delFlag "1" marks a member that has left; the row stays.
 */
@Table(name = "contactGroup")
public class TbContactGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * pkey has to tell memberships apart: a group with two members needs two distinct pkeys, or
	 * the second row replaces or clashes with the first.
	 */
	@Id
	@Column(column = "pkey")
	private String pkey;

	/**
	 * The group id repeats on every member's row, so it is plain data and not a key.
	 */
	@Column(column = "id")
	private String id;

	@Column(column = "contactId")
	private String contactId;

	@Column(column = "contactType")
	private String contactType;

	@Column(column = "name")
	private String name;

	@Column(column = "iconUrl")
	private String iconUrl;

	@Column(column = "profession")
	private String profession;

	@Column(column = "hospital")
	private String hospital;

	@Column(column = "creator")
	private String creator;

	/**
	 * Because a member who leaves keeps a row, that member's name and picture stay available after
	 * leaving, and a count of all rows overstates the group's size.
	 */
	@Column(column = "delFlag")
	private String delFlag;

	public String getPkey() {
		return pkey;
	}

	public void setPkey(String pkey) {
		this.pkey = pkey;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getContactType() {
		return contactType;
	}

	public void setContactType(String contactType) {
		this.contactType = contactType;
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

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}
}
