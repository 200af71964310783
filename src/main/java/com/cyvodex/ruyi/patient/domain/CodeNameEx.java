/*
 * Extends CodeName with a checked flag that is false until setCheck is called.
 */
package com.cyvodex.ruyi.patient.domain;

import com.cyvodex.ruyi.model.CodeName;

public class CodeNameEx extends CodeName {
	private boolean isCheck;

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public boolean getCheck() {
		return isCheck;
	}

}
