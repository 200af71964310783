/*
 * Holds what one stage row shows, together with the ids needed to open that stage's consultation
 * or topic. The date is kept as preformatted text and the pictures as a list of addresses.
 */
package com.cyvodex.ruyi.model.ex;

import java.util.List;

/**
 * One stage of a case history as listed: its date, text, pictures and the counts of its records.
 */
public class DiseaseCourseItem {

	private Long diseaseCourseId;

	private Long payrecordId;

	private Long topicId;

	private String date;

	private String desc;

	private String diagnosisType;

	/**
	 * count is an Integer, unlike num1 to num5, so it can be null and needs a check before
	 * unboxing.
	 */
	private Integer count;

	/**
	 * The list is stored and returned as given, not copied, so edits through either reference
	 * change this item; it is null until set.
	 */
	private List<String> iconUrl;

	/**
	 * num1 to num5 are primitive ints with no setters here, so a new item reads 0 for each, never
	 * null.
	 */
	private int num1;

	private int num2;

	private int num3;

	private int num4;

	private int num5;

	public Long getDiseaseCourseId() {
		return diseaseCourseId;
	}

	public void setDiseaseCourseId(Long diseaseCourseId) {
		this.diseaseCourseId = diseaseCourseId;
	}

	public Long getPayrecordId() {
		return payrecordId;
	}

	public void setPayrecordId(Long payrecordId) {
		this.payrecordId = payrecordId;
	}

	public Long getTopicId() {
		return topicId;
	}

	public void setTopicId(Long topicId) {
		this.topicId = topicId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDesc() {
		return desc;
	}

	public String getDiagnosisType() {
		return diagnosisType;
	}

	public void setDiagnosisType(String diagnosisType) {
		this.diagnosisType = diagnosisType;
	}

	public Integer getCount() {
		return count;
	}

	public List<String> getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(List<String> iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getNum1() {
		return num1;
	}

	public int getNum2() {
		return num2;
	}

	public int getNum3() {
		return num3;
	}

	public int getNum4() {
		return num4;
	}

	public int getNum5() {
		return num5;
	}
}
