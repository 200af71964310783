package com.cyvodex.ruyi.model.ex;

import java.io.Serializable;

/**
 * A request for a donated drug.
 */
public class MedicineApplyEx implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long donationId;

	public Long getDonationId() {
		return donationId;
	}

	public void setDonationId(Long donationId) {
		this.donationId = donationId;
	}
}
