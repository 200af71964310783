/*
 * Holds one rating: the doctor and payment ids, the comment texts, two integer scores, a phone
 * number and the doctor's reply, all null until set.
 */
package com.cyvodex.ruyi.model;

/**
 * A patient's rating of a doctor after a service, with the doctor's answer.
 */
public class Praise {

	private Long doctorId;

	/**
	 * Ties the rating to one payment by id only; nothing here checks it.
	 */
	private Long payrecordId;

	private String content;

	private String userCom;

	/**
	 * Scores are boxed Integers and their range is not set in this class, so a null score must be
	 * handled before unboxing.
	 */
	private Integer help;

	private Integer doctorService;

	/**
	 * Text, so leading zeros survive.
	 */
	private String phonenum;

	private String description;

	private String replyContent;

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

	public String getUserCom() {
		return userCom;
	}

	public void setUserCom(String userCom) {
		this.userCom = userCom;
	}

	public void setHelp(Integer help) {
		this.help = help;
	}

	public void setDoctorService(Integer doctorService) {
		this.doctorService = doctorService;
	}

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getReplyContent() {
		return replyContent;
	}
}
