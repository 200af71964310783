/*
 * Holds one stage of a case history and ties it to its case by a plain id, not an object
 * reference. Each field starts null until set.
 */
package com.cyvodex.ruyi.model;

import java.util.Date;

/**
 * One stage of a case history; diagnosisType is the kind of stage as text.
 */
public class DiseaseCourse {

	private Long id;

	/**
	 * Matching this id to a case history is left to the caller; nothing here checks it.
	 */
	private Long caseHistoryId;

	private String description;

	private String diagnosisType;

	/**
	 * A Date reference stored and returned as is, not copied.
	 */
	private Date initialTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCaseHistoryId() {
		return caseHistoryId;
	}

	public void setCaseHistoryId(Long caseHistoryId) {
		this.caseHistoryId = caseHistoryId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDiagnosisType() {
		return diagnosisType;
	}

	public void setDiagnosisType(String diagnosisType) {
		this.diagnosisType = diagnosisType;
	}

	public Date getInitialTime() {
		return initialTime;
	}

	public void setInitialTime(Date initialTime) {
		this.initialTime = initialTime;
	}
}
