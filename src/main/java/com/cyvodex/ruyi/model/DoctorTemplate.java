/*
 * Pairs a user id with the templates held as one unparsed string; this class does no JSON parsing,
 * so callers must decode it.
 */
package com.cyvodex.ruyi.model;

/**
 * A doctor's reply templates, sent as JSON.
 */
public class DoctorTemplate {

	private Long userId;

	private String templates;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setTemplates(String templates) {
		this.templates = templates;
	}
}
