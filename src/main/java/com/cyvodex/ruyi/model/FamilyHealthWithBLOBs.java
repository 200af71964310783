/*
 * Holds one article's id, title and HTML detail. Unlike the other WithBLOBs classes here, it
 * extends no base class.
 */
package com.cyvodex.ruyi.model;

/**
 * An article on family health; detail is HTML.
 */
public class FamilyHealthWithBLOBs {

	private Long id;

	private String title;

	private String detail;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
