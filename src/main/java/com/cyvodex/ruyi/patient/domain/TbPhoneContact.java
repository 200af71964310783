/*
 * Row of the phoneContact table, mapped by the xutils db annotations, with the phone number itself
 * as the primary key. There is one row per number, and saving the same number again targets that
 * same row. Name, status and time are all kept as text.
 */
package com.cyvodex.ruyi.patient.domain;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A number of the phone book with its state on the server; addStatus "6" is an invited number.
 */
@Table(name = "phoneContact")
public class TbPhoneContact {

	@Id
	@Column(column = "phoneNumber")
	private String phoneNumber;

	@Column(column = "localName")
	private String localName;

	@Column(column = "addStatus")
	private String addStatus;

	/**
	 * Text, so ordering rows by dateTime is string ordering.
	 */
	@Column(column = "dateTime")
	private String dateTime;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getLocalName() {
		return localName;
	}

	public void setLocalName(String localName) {
		this.localName = localName;
	}

	public String getAddStatus() {
		return addStatus;
	}

	public void setAddStatus(String addStatus) {
		this.addStatus = addStatus;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
}
