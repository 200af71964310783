/*
 * Adds to MedicinePayrecord the drug's id and name, the creation time as text, the record type
 * and, for request records, the application id.
 */
package com.cyvodex.ruyi.model.ex;

import com.cyvodex.ruyi.model.MedicinePayrecord;

/**
 * A donated-drug order as listed to the user.
 */
public class MedicinePayrecordEx extends MedicinePayrecord {

	/** "1" 捐赠，"2" 求助 */
	private String type;

	/**
	 * medicineId is an Integer while applyId is a Long, so the two ids are not interchangeable.
	 */
	private Integer medicineId;

	private String medicineName;

	/** 求助记录的申请 id */
	private Long applyId;

	private String createTime;

	public String getType() {
		return type;
	}

	public Integer getMedicineId() {
		return medicineId;
	}

	public String getMedicineName() {
		return medicineName;
	}

	public Long getApplyId() {
		return applyId;
	}

	public String getCreateTime() {
		return createTime;
	}
}
