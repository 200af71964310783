/*
 * Holds one favourite drug entry: the drug id, the drug name and the owning user's id.
 */
package com.cyvodex.ruyi.model;

/**
 * A drug on the user's favourite list.
 */
public class UserMedicine {

	private Long medicineId;

	private String medicineName;

	/**
	 * Ties the entry to a user by id only; nothing here checks it.
	 */
	private Long userId;

	public Long getMedicineId() {
		return medicineId;
	}

	public void setMedicineId(Long medicineId) {
		this.medicineId = medicineId;
	}

	public String getMedicineName() {
		return medicineName;
	}

	public void setMedicineName(String medicineName) {
		this.medicineName = medicineName;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
