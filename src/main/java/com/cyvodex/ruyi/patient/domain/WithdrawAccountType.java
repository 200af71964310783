/*
 * Serializable bean with all-text fields, not mapped to any table. id and defaultChoice have
 * setters, while account, openBank and drawType are read-only here. Of the account's own details,
 * only the default flag can be changed on an existing object.
 */
package com.cyvodex.ruyi.patient.domain;

import java.io.Serializable;

/**
 * An account money can be drawn to; drawType "1" is a bank card, defaultChoice "1" the default.
 */
public class WithdrawAccountType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String account;

	private String openBank;

	private String drawType;

	private String defaultChoice;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAccount() {
		return account;
	}

	public String getOpenBank() {
		return openBank;
	}

	public String getDrawType() {
		return drawType;
	}

	public String getDefaultChoice() {
		return defaultChoice;
	}

	public void setDefaultChoice(String defaultChoice) {
		this.defaultChoice = defaultChoice;
	}
}
