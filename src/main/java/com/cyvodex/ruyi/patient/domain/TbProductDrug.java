/*
 * Row of the productDrug table, mapped by the xutils db annotations to same-named columns. pkey is
 * the primary key and callers build it, so the same drug id in two replies gives two rows. Only
 * the key, the ids and isDrugCollected have setters; the display fields (names, picture, prices)
 * have only getters here.
 */
package com.cyvodex.ruyi.patient.domain;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Local copy of a drug card of a reply; keyed loginId-id-replyId.
 */
@Table(name = "productDrug")
public class TbProductDrug {

	@Id
	@Column(column = "pkey")
	private String pkey;

	@Column(column = "loginId")
	private String loginId;

	@Column(column = "id")
	private String id;

	@Column(column = "replyId")
	private String replyId;

	@Column(column = "topicId")
	private String topicId;

	@Column(column = "pid")
	private String pid;

	/**
	 * The column names are fixed in the annotations, so renaming these underscore fields would not
	 * change the table, but it would change the getter names callers use.
	 */
	@Column(column = "partner_id")
	private String partner_id;

	@Column(column = "show_name")
	private String show_name;

	@Column(column = "show_byName")
	private String show_byName;

	@Column(column = "pic_extra")
	private String pic_extra;

	/**
	 * Prices are text, so arithmetic needs parsing first, and a string comparison would put "10"
	 * before "9".
	 */
	@Column(column = "price")
	private String price;

	@Column(column = "promotion_price")
	private String promotion_price;

	/**
	 * The only display field with a setter, so it is the one value of a loaded row that this class
	 * lets callers change.
	 */
	@Column(column = "isDrugCollected")
	private String isDrugCollected;

	public String getPkey() {
		return pkey;
	}

	public void setPkey(String pkey) {
		this.pkey = pkey;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getPid() {
		return pid;
	}

	public String getPartner_id() {
		return partner_id;
	}

	public String getShow_name() {
		return show_name;
	}

	public String getShow_byName() {
		return show_byName;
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

	public String getIsDrugCollected() {
		return isDrugCollected;
	}

	public void setIsDrugCollected(String isDrugCollected) {
		this.isDrugCollected = isDrugCollected;
	}
}
