/*
 * Extends Medicine with seven HTML texts on the drug, from its components to its drug
 * interactions. Each is read through a getter and is null until filled.
 */
package com.cyvodex.ruyi.model;

/**
 * Medicine with its long texts (HTML).
 */
public class MedicineWithBLOBs extends Medicine {

	/**
	 * Texts are stored as given; nothing here parses or escapes the HTML.
	 */
	private String component;

	private String indication;

	private String dosage;

	private String adverseReactions;

	private String contraindications;

	private String precautions;

	private String drugInteractions;

	public String getComponent() {
		return component;
	}

	public String getIndication() {
		return indication;
	}

	public String getDosage() {
		return dosage;
	}

	public String getAdverseReactions() {
		return adverseReactions;
	}

	public String getContraindications() {
		return contraindications;
	}

	public String getPrecautions() {
		return precautions;
	}

	public String getDrugInteractions() {
		return drugInteractions;
	}
}
