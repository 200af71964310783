package com.cyvodex.ruyi.model.ex;

import com.cyvodex.ruyi.model.MedicineDonation;
import com.cyvodex.ruyi.model.MedicineImage;

import java.util.List;

/**
 * MedicineDonation with the pictures of the drug.
 */
public class MedicineDonationEx extends MedicineDonation {

	private List<MedicineImage> picUrls;

	public List<MedicineImage> getPicUrls() {
		return picUrls;
	}
}
