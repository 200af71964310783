package com.cyvodex.ruyi.model.ex;

import com.cyvodex.ruyi.model.User;

/**
 * User with the shop flags: openFlag \"1\" when the user's shop is open, storeId its address part.
 */
public class UserEx extends User {

	private String openFlag;

	private String qywOpenFlag;

	private String storeId;

	public String getOpenFlag() {
		return openFlag;
	}

	public void setOpenFlag(String openFlag) {
		this.openFlag = openFlag;
	}

	public String getQywOpenFlag() {
		return qywOpenFlag;
	}

	public void setQywOpenFlag(String qywOpenFlag) {
		this.qywOpenFlag = qywOpenFlag;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
}
