/*
 * One drug card inside a reply: the entry, reply and topic ids plus the shop's product data, whose
 * field names keep their underscores. Since the card is copied into TbProductDrug by field name,
 * renaming any field, underscores included, loses that value in the copy.
 */
package com.cyvodex.ruyi.model.ex;

/**
 * A drug card sent inside a reply; copied into TbProductDrug by field name.
 */
public class ReplyProductEx {

	private String id;

	private String replyId;

	private String topicId;

	private String pid;

	private String partner_id;

	private String show_name;

	private String show_byName;

	private String pic_extra;

	/**
	 * The price and promotion price are text, so they are shown as given and must be parsed before
	 * any arithmetic.
	 */
	private String price;

	private String promotion_price;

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
}
