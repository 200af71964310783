/*
 * Row of the reply table, mapped by the xutils db annotations to same-named columns. It is also
 * Serializable with a fixed version, so a whole row can be written through Java serialization or
 * put into a Bundle. The string pkey is the primary key. The server's id and topicId are boxed
 * Long columns, as are payrecordId and duration, so each of them can be null instead of 0 when
 * unset. The two status fields, sentStatus and msgSendStatus, are separate text columns.
 */
package com.cyvodex.ruyi.patient.domain;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * Local copy of one chat message. Ids and times of the sender are kept as text; postTime is
 * written as "yyyy-MM-dd HH:mm:ss Z" and compared as text in the queries.
 */
@Table(name = "reply")
public class TbReply implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key set by callers; it is not the id column, so nothing here makes id unique across
	 * rows.
	 */
	@Id
	@Column(column = "pkey")
	private String pkey;

	@Column(column = "loginId")
	private String loginId;

	/**
	 * Boxed, so a missing server id is null, not 0; a check for it must test null, and unboxing a
	 * null throws NullPointerException.
	 */
	@Column(column = "id")
	private Long id;

	@Column(column = "topicId")
	private Long topicId;

	/**
	 * Every part of the pattern has a fixed width, so string order matches time order only while
	 * all compared rows carry the same zone offset.
	 */
	@Column(column = "postTime")
	private String postTime;

	@Column(column = "content")
	private String content;

	@Column(column = "picUrl")
	private String picUrl;

	@Column(column = "voiceUrl")
	private String voiceUrl;

	@Column(column = "msgType")
	private String msgType;

	@Column(column = "officialId")
	private String officialId;

	@Column(column = "atAccount")
	private String atAccount;

	@Column(column = "commentType")
	private String commentType;

	@Column(column = "extraItem1")
	private String extraItem1;

	@Column(column = "extraItem2")
	private String extraItem2;

	@Column(column = "animateFlag")
	private String animateFlag;

	@Column(column = "doctorId")
	private String doctorId;

	@Column(column = "userId")
	private String userId;

	/**
	 * Boxed like id: null when the message has no value, so check for null before unboxing.
	 */
	@Column(column = "payrecordId")
	private Long payrecordId;

	/**
	 * Integer, not int, so it is null when unset; assigning it to an int while null throws
	 * NullPointerException.
	 */
	@Column(column = "duration")
	private Integer duration;

	/**
	 * sentStatus and msgSendStatus are two independent text columns; nothing here keeps them in
	 * step, so each must be set on its own.
	 */
	@Column(column = "sentStatus")
	private String sentStatus;

	@Column(column = "msgSendStatus")
	private String msgSendStatus;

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

	public String getPostTime() {
		return postTime;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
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

	public String getOfficialId() {
		return officialId;
	}

	public void setOfficialId(String officialId) {
		this.officialId = officialId;
	}

	public String getAtAccount() {
		return atAccount;
	}

	public void setAtAccount(String atAccount) {
		this.atAccount = atAccount;
	}

	public String getCommentType() {
		return commentType;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}

	public String getExtraItem1() {
		return extraItem1;
	}

	public String getExtraItem2() {
		return extraItem2;
	}

	public String getAnimateFlag() {
		return animateFlag;
	}

	public void setAnimateFlag(String animateFlag) {
		this.animateFlag = animateFlag;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Long getPayrecordId() {
		return payrecordId;
	}

	public void setPayrecordId(Long payrecordId) {
		this.payrecordId = payrecordId;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getSentStatus() {
		return sentStatus;
	}

	public void setSentStatus(String sentStatus) {
		this.sentStatus = sentStatus;
	}

	public String getMsgSendStatus() {
		return msgSendStatus;
	}

	public void setMsgSendStatus(String msgSendStatus) {
		this.msgSendStatus = msgSendStatus;
	}
}
