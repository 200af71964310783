/*
 * Extends Symptom with eight HTML texts, from the introduction and causes to what to eat and what
 * to avoid. Each is read through a getter.
 */
package com.cyvodex.ruyi.model;

/**
 * Symptom with its long texts (HTML).
 */
public class SymptomWithBLOBs extends Symptom {

	/**
	 * Texts are stored as given; nothing here parses or escapes the HTML.
	 */
	private String introduction;

	private String relatedSymptom;

	private String reason;

	private String exam;

	private String antidiastole;

	private String mitigation;

	private String appropriateToEat;

	private String doNotEat;

	public String getIntroduction() {
		return introduction;
	}

	public String getRelatedSymptom() {
		return relatedSymptom;
	}

	public String getReason() {
		return reason;
	}

	public String getExam() {
		return exam;
	}

	public String getAntidiastole() {
		return antidiastole;
	}

	public String getMitigation() {
		return mitigation;
	}

	public String getAppropriateToEat() {
		return appropriateToEat;
	}

	public String getDoNotEat() {
		return doNotEat;
	}
}
