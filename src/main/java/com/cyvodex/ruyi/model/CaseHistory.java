/*
 * Holds one case history as a serializable bean in which every field is an object type, so any
 * value reads null until a setter fills it. Getters hand back the stored Date objects themselves,
 * so a caller who changes a returned date changes the record too.
 */
package com.cyvodex.ruyi.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A patient's case history: who it is about, the first diagnosis and its result. type 1 is the
 * user's own case, 2 a relative's.
 */
public class CaseHistory implements Serializable {

	/**
	 * Fixed serialization version; Java will not load a stored form whose number differs from this
	 * one.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;

	private String name;

	private String gender;

	private Date birthday;

	/**
	 * Held as a full Date, so any time of day that is set is kept along with the day.
	 */
	private Date firstDate;

	private String description;

	private String result;

	private String iconUrl;

	/**
	 * Boxed, so an unset type stays null and can be told apart from 1 and 2.
	 */
	private Integer type;

	/** the user who owns the record */
	private Long userId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public Date getFirstDate() {
		return firstDate;
	}

	public void setFirstDate(Date firstDate) {
		this.firstDate = firstDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
