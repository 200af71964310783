/*
 * Adds to MedicineDonation the donor's name and picture, a description, a creation time as text
 * and the drug's pictures; every field here has a getter only.
 */
package com.cyvodex.ruyi.model.ex;

import com.cyvodex.ruyi.model.MedicineDonation;
import com.cyvodex.ruyi.model.MedicineImage;

import java.util.List;

/**
 * MedicineDonation with the pictures of the drug.
 */
public class MedicineDonationEx extends MedicineDonation {

	/** 捐赠者的名字、头像 */
	private String name;

	private String iconUrl;

	private String description;

	private String createTime;

	/**
	 * The getter returns the same list object, so changes made through it show in this donation.
	 */
	private List<MedicineImage> picUrls;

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

	public List<MedicineImage> getPicUrls() {
		return picUrls;
	}
}
