/*
 * Extends the ContactGroup model with six extra values carried with a group entry: five free-form
 * strings and a boxed topic id. Each is a plain stored value behind a getter and setter, with no
 * checks or conversion.
 */
package com.cyvodex.ruyi.model.ex;

import com.cyvodex.ruyi.model.ContactGroup;

public class ContactGroupEx extends ContactGroup {
	/**
	 * Fixed serialization version: Java serialization rejects a stream whose stored value differs,
	 * so keep this unchanged across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String addStatus;
	private String distance;
	private String ruyiNum;
	private String contactType;
	private String attention;
	/**
	 * Boxed Long, so it stays null until set instead of defaulting to 0.
	 */
	private Long topicId;
	public Long getTopicId() {
		return topicId;
	}

	public void setTopicId(Long topicId) {
		this.topicId = topicId;
	}


	public String getAttention() {
		return attention;
	}


	public void setAttention(String attention) {
		this.attention = attention;
	}

	public String getAddStatus() {
		return addStatus;
	}


	public void setAddStatus(String addStatus) {
		this.addStatus = addStatus;
	}


	public String getDistance() {
		return distance;
	}


	public void setDistance(String distance) {
		this.distance = distance;
	}


	public String getRuyiNum() {
		return ruyiNum;
	}


	public void setRuyiNum(String ruyiNum) {
		this.ruyiNum = ruyiNum;
	}

	public String getContactType() {
		return contactType;
	}

	public void setContactType(String contactType) {
		this.contactType = contactType;
	}


}
