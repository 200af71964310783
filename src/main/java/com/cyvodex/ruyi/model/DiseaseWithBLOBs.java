/*
 * Extends Disease with two section names and four HTML texts, so one object carries the id, the
 * name and all the long texts.
 */
package com.cyvodex.ruyi.model;

/**
 * Disease with its sections and long texts (HTML).
 */
public class DiseaseWithBLOBs extends Disease {

	private String majorSection;

	private String branchSection;

	/**
	 * Disease declares no description field, so this one hides nothing.
	 */
	private String description;

	private String symptom;

	private String diagnosis;

	private String cure;

	public String getMajorSection() {
		return majorSection;
	}

	public String getBranchSection() {
		return branchSection;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSymptom() {
		return symptom;
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public String getCure() {
		return cure;
	}
}
