/*
 * Holds a donation order's donation id and status, both null until set.
 */
package com.cyvodex.ruyi.model;

/**
 * The order of a donated drug; orderStatus "3" when it is done.
 */
public class MedicinePayrecord {

	private Long donationId;

	/**
	 * A string, so the done check must compare with "3" as text; an Integer 3 would not equal it.
	 */
	private String orderStatus;

	public Long getDonationId() {
		return donationId;
	}

	public void setDonationId(Long donationId) {
		this.donationId = donationId;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
}
