/*
 * Serializable wrapper around a list of WithdrawAccountType entries, kept under the field name
 * type_list.
 */
package com.cyvodex.ruyi.patient.domain;

import java.io.Serializable;
import java.util.List;

public class WithdrawAccount implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized forms readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 6199507364328109066L;
	private List<WithdrawAccountType> type_list;

	public List<WithdrawAccountType> getType_list() {
		return type_list;
	}

	public void setType_list(List<WithdrawAccountType> type_list) {
		this.type_list = type_list;
	}

}
