/*
 * Keeps the at-account in its own field and overrides the TbContact accessors to read and write
 * that field.
 */
package com.cyvodex.ruyi.patient.domain;

public class TbContactEx extends TbContact {
	private String atAccount;

	@Override
	public String getAtAccount() {
		return atAccount;
	}

	@Override
	public void setAtAccount(String atAccount) {
		this.atAccount = atAccount;
	}

}
