/*
 * Holds a report text and the id of the disease stage it belongs to, both null until set.
 */
package com.cyvodex.ruyi.model;

import java.io.Serializable;

/**
 * The text of a picture report of one disease stage.
 */
public class DiseaseImageReport implements Serializable {

	private static final long serialVersionUID = 1L;

	private String info;

	/**
	 * A plain id link; no DiseaseCourse object is held or checked here.
	 */
	private Long diseaseCourseId;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public Long getDiseaseCourseId() {
		return diseaseCourseId;
	}

	public void setDiseaseCourseId(Long diseaseCourseId) {
		this.diseaseCourseId = diseaseCourseId;
	}
}
