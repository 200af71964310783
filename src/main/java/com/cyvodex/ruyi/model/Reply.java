/*
 * Holds one chat message: its ids, text, picture and voice URLs, type, two extra items, mention
 * and duration. All fields are object types, so any field that is not set reads null.
 */
package com.cyvodex.ruyi.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One chat message as the server sends it (also built locally before sending). Every field starts
 * null; postTime is the server time of the message.
 */
public class Reply implements Serializable {

	/**
	 * Fixed serialization version; Java will not load a stored form with another number.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so a message built locally has a null id until one is set.
	 */
	private Long id;

	private Long topicId;

	private Long userId;

	private Long doctorId;

	private Long payrecordId;

	private String content;

	private String picUrl;

	private String voiceUrl;

	/**
	 * The message kind as text; the allowed values are not fixed in this class.
	 */
	private String msgType;

	private String extraItem1;

	private String extraItem2;

	/**
	 * The mention target as one string; how several accounts would be listed in it is not set
	 * here.
	 */
	private String atAccount;

	/**
	 * Boxed, so a message with no duration reads null; the unit is not recorded here.
	 */
	private Integer duration;

	/**
	 * A Date reference kept as given, not copied. Ordering messages by it must handle null.
	 */
	private Date postTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTopicId() {
		return topicId;
	}

	public void setTopicId(Long topicId) {
		this.topicId = topicId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(Long doctorId) {
		this.doctorId = doctorId;
	}

	public Long getPayrecordId() {
		return payrecordId;
	}

	public void setPayrecordId(Long payrecordId) {
		this.payrecordId = payrecordId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getExtraItem1() {
		return extraItem1;
	}

	public String getExtraItem2() {
		return extraItem2;
	}

	public String getAtAccount() {
		return atAccount;
	}

	public void setAtAccount(String atAccount) {
		this.atAccount = atAccount;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Date getPostTime() {
		return postTime;
	}

	public void setPostTime(Date postTime) {
		this.postTime = postTime;
	}
}
