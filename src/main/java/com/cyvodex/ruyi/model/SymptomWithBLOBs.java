package com.cyvodex.ruyi.model;

/**
 * Symptom with its long texts (HTML).
 */
public class SymptomWithBLOBs extends Symptom {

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

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getRelatedSymptom() {
		return relatedSymptom;
	}

	public void setRelatedSymptom(String relatedSymptom) {
		this.relatedSymptom = relatedSymptom;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getExam() {
		return exam;
	}

	public void setExam(String exam) {
		this.exam = exam;
	}

	public String getAntidiastole() {
		return antidiastole;
	}

	public void setAntidiastole(String antidiastole) {
		this.antidiastole = antidiastole;
	}

	public String getMitigation() {
		return mitigation;
	}

	public void setMitigation(String mitigation) {
		this.mitigation = mitigation;
	}

	public String getAppropriateToEat() {
		return appropriateToEat;
	}

	public void setAppropriateToEat(String appropriateToEat) {
		this.appropriateToEat = appropriateToEat;
	}

	public String getDoNotEat() {
		return doNotEat;
	}

	public void setDoNotEat(String doNotEat) {
		this.doNotEat = doNotEat;
	}
}
