/*
 * Holds one feedback entry: the name, a phone number and the comment text.
 */
package com.cyvodex.ruyi.model;

/**
 * A user's feedback with the way to reach the user.
 */
public class Feedback {

	private String name;

	/**
	 * Text rather than a number, so leading zeros and a plus sign survive.
	 */
	private String phoneNum;

	private String comments;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
