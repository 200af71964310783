/*
 * Carries one record of examination values for a user: an id, a user id, an exam time, nine
 * numbered text slots, a treatment regimen, an outcome and a free-text description, each reached
 * through a plain getter and setter. No method validates, converts or defaults anything, so every
 * field starts null and accepts null. The class implements Serializable, so instances can be
 * written out and read back while the class stays compatible.
 */
package com.cyvodex.ruyi.model;

import java.io.Serializable;
import java.util.Date;

public class CaseExamvalueData implements Serializable {

	/**
	 * Fixed at 1, so serialized forms stay compatible across edits; data written before a field
	 * was added still loads, with the new field left null.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;

	private Long userId;

	private Date examTime;

	/**
	 * The nine examreportName slots are separate fields rather than a list, so their count is
	 * fixed at nine and each has its own getter and setter.
	 */
	private String examreportName1;

	private String examreportName2;

	private String examreportName3;

	private String examreportName4;

	private String examreportName5;

	private String examreportName6;

	private String examreportName7;

	private String examreportName8;

	private String examreportName9;

	private String therapeuticRegimen;

	private String therapeuticOutcome;

	private String description;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Date getExamTime() {
		return examTime;
	}

	/**
	 * Stores the caller's Date object itself, so changing that Date afterwards also changes this
	 * record's exam time.
	 */
	public void setExamTime(Date examTime) {
		this.examTime = examTime;
	}

	public String getExamreportName1() {
		return examreportName1;
	}

	public void setExamreportName1(String examreportName1) {
		this.examreportName1 = examreportName1;
	}

	public String getExamreportName2() {
		return examreportName2;
	}

	public void setExamreportName2(String examreportName2) {
		this.examreportName2 = examreportName2;
	}

	public String getExamreportName3() {
		return examreportName3;
	}

	public void setExamreportName3(String examreportName3) {
		this.examreportName3 = examreportName3;
	}

	public String getExamreportName4() {
		return examreportName4;
	}

	public void setExamreportName4(String examreportName4) {
		this.examreportName4 = examreportName4;
	}

	public String getExamreportName5() {
		return examreportName5;
	}

	public void setExamreportName5(String examreportName5) {
		this.examreportName5 = examreportName5;
	}

	public String getExamreportName6() {
		return examreportName6;
	}

	public void setExamreportName6(String examreportName6) {
		this.examreportName6 = examreportName6;
	}

	public String getExamreportName7() {
		return examreportName7;
	}

	public void setExamreportName7(String examreportName7) {
		this.examreportName7 = examreportName7;
	}

	public String getExamreportName8() {
		return examreportName8;
	}

	public void setExamreportName8(String examreportName8) {
		this.examreportName8 = examreportName8;
	}

	public String getExamreportName9() {
		return examreportName9;
	}

	public void setExamreportName9(String examreportName9) {
		this.examreportName9 = examreportName9;
	}

	public String getTherapeuticRegimen() {
		return therapeuticRegimen;
	}

	public void setTherapeuticRegimen(String therapeuticRegimen) {
		this.therapeuticRegimen = therapeuticRegimen;
	}

	public String getTherapeuticOutcome() {
		return therapeuticOutcome;
	}

	public void setTherapeuticOutcome(String therapeuticOutcome) {
		this.therapeuticOutcome = therapeuticOutcome;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
