/*
 * Adds to UserMedicine the shop's product id, partner id, display name, extra picture, price and
 * promotion price. These fields match those of ReplyProductEx in name and type, and the prices
 * stay text.
 */
package com.cyvodex.ruyi.model.ex;

import com.cyvodex.ruyi.model.UserMedicine;

/**
 * UserMedicine with the shop's data of the drug (names keep the shop's spelling).
 */
public class UserMedicineEx extends UserMedicine {

	private String pid;

	private String partner_id;

	private String show_name;

	private String pic_extra;

	private String price;

	private String promotion_price;

	public String getPid() {
		return pid;
	}

	public String getPartner_id() {
		return partner_id;
	}

	public String getShow_name() {
		return show_name;
	}

	public String getPic_extra() {
		return pic_extra;
	}

	public String getPrice() {
		return price;
	}

	public String getPromotion_price() {
		return promotion_price;
	}
}
