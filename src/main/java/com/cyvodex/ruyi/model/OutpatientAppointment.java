/*
 * Holds one outpatient appointment request as a serializable bean: name, gender, birthday, phone,
 * description and the wished time. The birthday is a Date, but the appointment time is kept as
 * plain text and is not parsed here.
 */
package com.cyvodex.ruyi.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A patient's request for an outpatient appointment; gender "0"/"1".
 */
public class OutpatientAppointment implements Serializable {

	/**
	 * Fixed serialization version; Java will not load a stored form with another number.
	 */
	private static final long serialVersionUID = 1L;

	private String name;

	/**
	 * A string, so checks must compare with "0" or "1" as text and handle null.
	 */
	private String gender;

	private Date birthday;

	/**
	 * Text, so leading zeros and a plus sign survive.
	 */
	private String phoneNumber;

	private String description;

	private String appointmentTime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAppointmentTime() {
		return appointmentTime;
	}

	public void setAppointmentTime(String appointmentTime) {
		this.appointmentTime = appointmentTime;
	}
}
