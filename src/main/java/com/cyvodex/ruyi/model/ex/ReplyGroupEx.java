/*
 * One recommended group as carried inside a reply: the ids of the entry, the reply, the topic and
 * the contact, plus the group's name, picture and detail text. Because it is copied into
 * TbRecommendedGroup by field name, renaming a field here drops that value from the copy.
 */
package com.cyvodex.ruyi.model.ex;

/**
 * A recommended group chat sent inside a reply; copied into TbRecommendedGroup by field name.
 */
public class ReplyGroupEx {

	/**
	 * Every id here is a String, so each must be parsed before it can be compared with the Long
	 * ids used elsewhere.
	 */
	private String id;

	private String replyId;

	private String topicId;

	private String contactId;

	private String name;

	private String iconUrl;

	private String detail;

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

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
