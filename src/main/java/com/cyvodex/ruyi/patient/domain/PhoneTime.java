/*
 * One day's offered phone consultation times as an array of strings, with the date and the day
 * label that is shown.
 */
package com.cyvodex.ruyi.patient.domain;

import java.io.Serializable;

/**
 * The phone consultation times a doctor offers on one day. dateWeek is the label shown for the day;
 * its text from index 5 on is the weekday.
 */
public class PhoneTime implements Serializable {

	private static final long serialVersionUID = 1L;

	private String date;

	private String dateWeek;

	private String[] timeArray;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDateWeek() {
		return dateWeek;
	}

	public String[] getTimeArray() {
		return timeArray;
	}

	/**
	 * The number of times offered on this day; 0 while none are set.
	 */
	public int getSize() {
		// A null array counts as 0, so a caller can size a list without a check; three times give
		// 3.
		return timeArray == null ? 0 : timeArray.length;
	}
}
