/*
 * Adds two shop open flags and a store id to User, all strings; qywOpenFlag is kept apart from
 * openFlag and read separately.
 */
package com.cyvodex.ruyi.model.ex;

import com.cyvodex.ruyi.model.User;

/**
 * User with the shop flags: openFlag "1" when the user's shop is open, storeId its address part.
 */
public class UserEx extends User {

	private static final long serialVersionUID = 1L;

	private String openFlag;

	private String qywOpenFlag;

	private String storeId;

	public String getOpenFlag() {
		return openFlag;
	}

	public String getQywOpenFlag() {
		return qywOpenFlag;
	}

	public String getStoreId() {
		return storeId;
	}
}
