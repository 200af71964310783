/*
 * Plain bean, not mapped to any table, whose id is kept as text; Serializable with a fixed
 * serialVersionUID, so stored forms stay readable after compatible changes to the class.
 */
package com.cyvodex.ruyi.patient.domain;

import java.io.Serializable;

/**
 * A drug picked from the drug list: its id and its name (remark).
 */
public class TbMedicine implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String remark;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
