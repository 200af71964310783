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

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPartner_id() {
		return partner_id;
	}

	public void setPartner_id(String partner_id) {
		this.partner_id = partner_id;
	}

	public String getShow_name() {
		return show_name;
	}

	public void setShow_name(String show_name) {
		this.show_name = show_name;
	}

	public String getPic_extra() {
		return pic_extra;
	}

	public void setPic_extra(String pic_extra) {
		this.pic_extra = pic_extra;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPromotion_price() {
		return promotion_price;
	}

	public void setPromotion_price(String promotion_price) {
		this.promotion_price = promotion_price;
	}
}
