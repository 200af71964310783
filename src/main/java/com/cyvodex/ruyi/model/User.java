/*
 * Holds one patient account as a serializable bean: login name, password, names, icon, phone,
 * description, gender, address, birthday and auth status. Every field is an object type, so any of
 * them reads null until filled.
 */
package com.cyvodex.ruyi.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The account of a patient as the server sends it; gender "0"/"1", authStatus 0 until the
 * profile is completed.
 */
public class User implements Serializable {

	/**
	 * Fixed serialization version; Java will not load a stored form with another number.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;

	private String loginName;

	private String password;

	private String nickname;

	private String name;

	private String iconUrl;

	/**
	 * Text, so leading zeros and a plus sign survive.
	 */
	private String phoneNumber;

	private String description;

	/**
	 * A string, so compare with "0" or "1" as text and handle null first.
	 */
	private String gender;

	private String address;

	private Date birthday;

	/**
	 * Boxed, so a missing status reads null, not 0. A test such as getAuthStatus() == 0 unboxes
	 * and throws NullPointerException on null.
	 */
	private Integer authStatus;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public Integer getAuthStatus() {
		return authStatus;
	}
}
