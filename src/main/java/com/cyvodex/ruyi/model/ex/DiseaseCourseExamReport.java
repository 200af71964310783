/*
 * One exam value with its item name, unit, time and reference range. The value and refValue are
 * both plain text, so comparing a value with the range means parsing both, with the range split at
 * its hyphen.
 */
package com.cyvodex.ruyi.model.ex;

import java.util.Date;

/**
 * One measured value of an exam report; refValue is the normal range "low-high".
 */
public class DiseaseCourseExamReport {

	private Long examId;

	private Date examTime;

	private String item;

	private String refValue;

	private String unit;

	private String value;

	public Long getExamId() {
		return examId;
	}

	public Date getExamTime() {
		return examTime;
	}

	public String getItem() {
		return item;
	}

	public String getRefValue() {
		return refValue;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
