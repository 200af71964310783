/*
 * A red packet as shown: the sender's name and picture, the wish, a title and the amount. The
 * amount is text with a getter only, so it is shown as given and would need parsing for any sum.
 */
package com.cyvodex.ruyi.patient.domain;

/**
 * A red packet: who sent it, the wish, the amount as text.
 */
public class LuckyMoneyData {

	private String name;

	private String iconUrl;

	private String message;

	private String money;

	private String title;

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

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMoney() {
		return money;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
