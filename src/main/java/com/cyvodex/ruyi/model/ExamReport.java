/*
 * Holds one exam report: its name, its post time and the id of the disease stage it belongs to.
 */
package com.cyvodex.ruyi.model;

import java.io.Serializable;
import java.util.Date;

/**
 * An exam report of one disease stage.
 */
public class ExamReport implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A Date reference stored and returned without a copy.
	 */
	private Date postTime;

	/**
	 * Links to the stage by id only; nothing here checks it.
	 */
	private Long diseaseCourseId;

	private String name;

	public Date getPostTime() {
		return postTime;
	}

	public void setPostTime(Date postTime) {
		this.postTime = postTime;
	}

	public Long getDiseaseCourseId() {
		return diseaseCourseId;
	}

	public void setDiseaseCourseId(Long diseaseCourseId) {
		this.diseaseCourseId = diseaseCourseId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
