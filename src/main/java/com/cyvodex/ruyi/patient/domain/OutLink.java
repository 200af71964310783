/*
 * A stored link preview, mapped by the xUtils annotations to the outLink table. It holds the
 * link's address as the key, the login and reply it came with, and the page's title, text, picture
 * address and read flag.
 */
package com.cyvodex.ruyi.patient.domain;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Cached preview of a link sent in a chat, looked up by its address. flag "1": the page was read,
 * "2": reading it failed.
 */
@Table(name = "outLink")
public class OutLink {

	/**
	 * The address is the primary key, so the table holds at most one row per address, whatever
	 * login or reply saved it. One preview therefore serves every message that carries that link.
	 */
	@Id
	@Column(column = "address")
	private String address;

	/**
	 * loginId is stored but is not part of the key, so rows from different logins for the same
	 * address cannot exist side by side.
	 */
	@Column(column = "loginId")
	private String loginId;

	@Column(column = "replyId")
	private String replyId;

	@Column(column = "title")
	private String title;

	@Column(column = "content")
	private String content;

	@Column(column = "picUri")
	private String picUri;

	@Column(column = "flag")
	private String flag;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicUri() {
		return picUri;
	}

	public void setPicUri(String picUri) {
		this.picUri = picUri;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
