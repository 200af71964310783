/*
 * Holds a drug's id, a position and a display name; MedicineWithBLOBs adds the long texts.
 */
package com.cyvodex.ruyi.model;

/**
 * A drug of the knowledge base.
 */
public class Medicine {

	private Long id;

	/**
	 * Boxed, so an unset position reads as null; ordering by it must handle null first.
	 */
	private Integer position;

	private String showName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}
}
