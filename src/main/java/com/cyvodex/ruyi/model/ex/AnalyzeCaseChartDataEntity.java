/*
 * One chart point with a Date and a String value; the value stays text, so nothing here checks
 * that it is numeric.
 */
package com.cyvodex.ruyi.model.ex;

import java.util.Date;

/**
 * One point of an exam value chart: when it was measured and the value as text.
 */
public class AnalyzeCaseChartDataEntity {

	private Date postTime;

	private String value;

	public Date getPostTime() {
		return postTime;
	}

	public void setPostTime(Date postTime) {
		this.postTime = postTime;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
