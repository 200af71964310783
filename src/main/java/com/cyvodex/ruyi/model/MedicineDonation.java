/*
 * Holds a donated drug's id and name side by side, both null until set.
 */
package com.cyvodex.ruyi.model;

/**
 * A drug a user offers to give away.
 */
public class MedicineDonation {

	private Integer medicineId;

	/**
	 * A copy of the name kept with the id, so showing it needs no lookup by id.
	 */
	private String medicineName;

	public Integer getMedicineId() {
		return medicineId;
	}

	public void setMedicineId(Integer medicineId) {
		this.medicineId = medicineId;
	}

	public String getMedicineName() {
		return medicineName;
	}

	public void setMedicineName(String medicineName) {
		this.medicineName = medicineName;
	}
}
