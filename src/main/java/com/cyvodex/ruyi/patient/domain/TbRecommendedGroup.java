/*
 * Row of the recommendedGroup table, mapped by the xutils db annotations. Unlike the other
 * reply-linked tables here, the key is the group id alone. A group that comes up in two replies,
 * or under two logins, therefore maps to one row. That row holds only one replyId, topicId and
 * loginId at a time.
 */
package com.cyvodex.ruyi.patient.domain;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Local copy of a recommended group chat of a reply; the group id is the key.
 */
@Table(name = "recommendedGroup")
public class TbRecommendedGroup {

	@Id
	@Column(column = "id")
	private String id;

	@Column(column = "loginId")
	private String loginId;

	@Column(column = "replyId")
	private String replyId;

	@Column(column = "topicId")
	private String topicId;

	/**
	 * A plain column beside the key id; nothing in this class ties the two values together.
	 */
	@Column(column = "contactId")
	private String contactId;

	@Column(column = "name")
	private String name;

	@Column(column = "iconUrl")
	private String iconUrl;

	@Column(column = "detail")
	private String detail;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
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
