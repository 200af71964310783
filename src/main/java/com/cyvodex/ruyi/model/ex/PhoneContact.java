/*
 * Joins an entry of the phone's address book with the app account it matches. It holds the
 * account's details, the chat topic, the sort letter, the name and number as saved on the phone,
 * and the add and agree states. Every field has a getter and a setter, and all but the two ids are
 * strings.
 */
package com.cyvodex.ruyi.model.ex;

/**
 * One row of the phone-book contact list, with the first letter it sorts under.
 */
public class PhoneContact {

	private Long id;

	private Long accountId;

	private String accountType;

	private String name;

	private String iconUrl;

	private String hospital;

	private String profession;

	/**
	 * topicId is a String here while ContactEx keeps topic ids as Long, so it must be parsed
	 * before the two can be compared.
	 */
	private String topicId;

	/**
	 * The letter the list groups and orders rows by. It is set from outside and not derived here
	 * from either name, so it can disagree with them.
	 */
	private String sortLetters;

	/**
	 * localName is kept apart from name; the two are set independently, and nothing here makes
	 * them match.
	 */
	private String localName;

	private String phoneNumber;

	private String addStatus;

	private String agree;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getLocalName() {
		return localName;
	}

	public void setLocalName(String localName) {
		this.localName = localName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getAddStatus() {
		return addStatus;
	}

	public void setAddStatus(String addStatus) {
		this.addStatus = addStatus;
	}

	public String getAgree() {
		return agree;
	}

	public void setAgree(String agree) {
		this.agree = agree;
	}
}
