/*
 * Adds to OutpatientAppointment what the appointment list shows: the doctor's name, section and
 * picture, where to go in the hospital, the order's status and time, a reason and a voucher code.
 */
package com.cyvodex.ruyi.model.ex;

import com.cyvodex.ruyi.model.OutpatientAppointment;

/**
 * OutpatientAppointment with the doctor, the place and the state of the order.
 */
public class OutpatientAppointmentEx extends OutpatientAppointment {

	private static final long serialVersionUID = 1L;

	/**
	 * getId and setId read and write only this class's own private field; a superclass field of
	 * the same name, if any, is a separate value.
	 */
	private Long id;

	private String doctorName;

	private String section;

	private String iconUrl;

	private String hospitalAddress;

	private String outpatientFloor;

	private String outpatientOffice;

	private String orderStatus;

	/**
	 * The order time is kept as text, not a Date, so it is shown as given and would need parsing
	 * to compare times.
	 */
	private String orderTime;

	private String reason;

	private String voucherCode;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getHospitalAddress() {
		return hospitalAddress;
	}

	public String getOutpatientFloor() {
		return outpatientFloor;
	}

	public String getOutpatientOffice() {
		return outpatientOffice;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getReason() {
		return reason;
	}

	public String getVoucherCode() {
		return voucherCode;
	}
}
