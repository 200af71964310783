/*
 * One drug request as listed: its own id and the donation it concerns, the other party's name and
 * picture, the description and creation time as text, a status string and the attached drug
 * pictures.
 */
package com.cyvodex.ruyi.model.ex;

import com.cyvodex.ruyi.model.MedicineImage;

import java.io.Serializable;
import java.util.List;

/**
 * A request for a donated drug.
 */
public class MedicineApplyEx implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private Long donationId;

	/** 求助者（或捐赠者）的名字、头像 */
	private String name;

	private String iconUrl;

	private String description;

	/**
	 * The creation time is display text, not a Date, so it would need parsing to order requests by
	 * time.
	 */
	private String createTime;

	/** "1"：已申请（已把药捐给他） */
	private String status;

	/**
	 * The picture list is returned as stored, not copied, and is null until filled.
	 */
	private List<MedicineImage> picUrls;

	public Long getId() {
		return id;
	}

	public Long getDonationId() {
		return donationId;
	}

	public void setDonationId(Long donationId) {
		this.donationId = donationId;
	}

	public String getName() {
		return name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getDescription() {
		return description;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<MedicineImage> getPicUrls() {
		return picUrls;
	}
}
