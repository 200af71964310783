/*
 * Row of the newfriend table, mapped by the xutils db annotations to one same-named column per
 * field, every value kept as text. The primary key is pkey, not the id column, so id is just an
 * ordinary column and nothing here makes it unique. loginId, id and the request details sit beside
 * that key, and the class derives none of them from the others.
 */
package com.cyvodex.ruyi.patient.domain;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Local copy of one friend request; readStatus "0" until the user has seen it.
 */
@Table(name = "newfriend")
public class TbNewFriend {

	/**
	 * Primary key; callers set it themselves, since nothing here builds it from loginId or id, and
	 * two rows saved with the same pkey share one row.
	 */
	@Id
	@Column(column = "pkey")
	private String pkey;

	@Column(column = "loginId")
	private String loginId;

	@Column(column = "id")
	private String id;

	@Column(column = "type")
	private String type;

	@Column(column = "name")
	private String name;

	@Column(column = "iconUrl")
	private String iconUrl;

	@Column(column = "hospital")
	private String hospital;

	@Column(column = "profession")
	private String profession;

	/**
	 * Stored as text like every column here, so any filter on it compares strings rather than
	 * numbers.
	 */
	@Column(column = "addStatus")
	private String addStatus;

	@Column(column = "readStatus")
	private String readStatus;

	@Column(column = "invitationTime")
	private String invitationTime;

	public String getPkey() {
		return pkey;
	}

	public void setPkey(String pkey) {
		this.pkey = pkey;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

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

	public String getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}
}
