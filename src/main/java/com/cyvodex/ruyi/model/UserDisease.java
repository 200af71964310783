/*
 * Holds the id and name of a disease the user follows, read through getters only.
 */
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

	public String getDiseaseName() {
		return diseaseName;
	}
}
