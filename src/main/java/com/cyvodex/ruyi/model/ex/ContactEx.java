/*
 * Extends Contact with the current user's side of the relation and the latest state of the chat
 * with that contact. The flags are strings rather than booleans, so each one is tested by
 * comparing its text. The counts are Integer, so they can be null.
 */
package com.cyvodex.ruyi.model.ex;

import com.cyvodex.ruyi.model.Contact;

import java.util.Date;

/**
 * Contact with its relation to the current user and the state of its chat.
 */
public class ContactEx extends Contact {

	private static final long serialVersionUID = 1L;

	private String addStatus;

	private String dontDisturb;

	private String showInChatList;

	private String showInContactList;

	private String officialFlag;

	private String orderStatus;

	private String payOrderFlag;

	/**
	 * lastTopicId and topicId are stored separately, and nothing here keeps them in step, so each
	 * must be set on its own.
	 */
	private Long lastTopicId;

	private Long topicId;

	/**
	 * The getter returns the stored Date itself, so changing that Date also changes this contact's
	 * last post time.
	 */
	private Date lastPostTime;

	private String lastContent;

	/**
	 * Null until set; unboxing it into an int before a check throws NullPointerException.
	 */
	private Integer unreadMessageCnt;

	private Integer cnt;

	/**
	 * Kept as ready-made text, so it must be parsed before two distances can be compared.
	 */
	private String distance;

	public String getAddStatus() {
		return addStatus;
	}

	public void setAddStatus(String addStatus) {
		this.addStatus = addStatus;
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

	public String getOfficialFlag() {
		return officialFlag;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getPayOrderFlag() {
		return payOrderFlag;
	}

	public void setPayOrderFlag(String payOrderFlag) {
		this.payOrderFlag = payOrderFlag;
	}

	public Long getLastTopicId() {
		return lastTopicId;
	}

	public void setLastTopicId(Long lastTopicId) {
		this.lastTopicId = lastTopicId;
	}

	public Long getTopicId() {
		return topicId;
	}

	public void setTopicId(Long topicId) {
		this.topicId = topicId;
	}

	public Date getLastPostTime() {
		return lastPostTime;
	}

	public void setLastPostTime(Date lastPostTime) {
		this.lastPostTime = lastPostTime;
	}

	public String getLastContent() {
		return lastContent;
	}

	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public Integer getUnreadMessageCnt() {
		return unreadMessageCnt;
	}

	public void setUnreadMessageCnt(Integer unreadMessageCnt) {
		this.unreadMessageCnt = unreadMessageCnt;
	}

	public Integer getCnt() {
		return cnt;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
}
