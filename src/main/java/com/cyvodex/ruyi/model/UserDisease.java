package com.cyvodex.ruyi.model;

/**
 * A disease the user follows.
 */
public class UserDisease {

	private Long diseaseId;

	private String diseaseName;

	public Long getDiseaseId() {
		return diseaseId;
	}

	public void setDiseaseId(Long diseaseId) {
		this.diseaseId = diseaseId;
	}

	public String getDiseaseName() {
		return diseaseName;
	}

	public void setDiseaseName(String diseaseName) {
		this.diseaseName = diseaseName;
	}
}
