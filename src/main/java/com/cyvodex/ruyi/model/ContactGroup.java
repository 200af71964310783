/*
 * Holds one group member record as a serializable bean, pairing the group's id with the member's
 * id and type. Profile values such as name, hospital and section sit beside those ids. Four flags
 * are kept as strings, and each is null until set.
 */
package com.cyvodex.ruyi.model;

import java.io.Serializable;

/**
 * One member of a group chat: contactId is the group, accountId and accountType the member.
 */
public class ContactGroup implements Serializable {

	/**
	 * Fixed serialization version; Java will not load a stored form with another number.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The group's id; many records share it, one per member.
	 */
	private Long contactId;

	/**
	 * The member's id. Compare it together with accountType, since the class keeps both as the
	 * member.
	 */
	private Long accountId;

	private String accountType;

	private String name;

	private String iconUrl;

	private String hospital;

	private String profession;

	private String section;

	/**
	 * The creator is a String, unlike the ids here, which are Long.
	 */
	private String creator;

	/**
	 * The flag fields are strings and the shown code fixes no allowed values, so a check must
	 * compare exact text and handle null.
	 */
	private String delFlag;

	private String dontDisturb;

	private String showInChatList;

	private String showInContactList;

	public Long getContactId() {
		return contactId;
	}

	public void setContactId(Long contactId) {
		this.contactId = contactId;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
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

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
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

	public String getDontDisturb() {
		return dontDisturb;
	}

	public void setDontDisturb(String dontDisturb) {
		this.dontDisturb = dontDisturb;
	}

	public String getShowInChatList() {
		return showInChatList;
	}

	public void setShowInChatList(String showInChatList) {
		this.showInChatList = showInChatList;
	}

	public String getShowInContactList() {
		return showInContactList;
	}

	public void setShowInContactList(String showInContactList) {
		this.showInContactList = showInContactList;
	}
}
