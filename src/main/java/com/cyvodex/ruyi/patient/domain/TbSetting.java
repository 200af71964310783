/*
 * Row of the setting table, mapped by the xutils db annotations, storing one value in name under a
 * code. pkey is never built here; callers join loginId and code into it, so each login holds a
 * single row per code. For example, loginId 7 with code A always lands on the same key, and a
 * second save replaces that value.
 */
package com.cyvodex.ruyi.patient.domain;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * One setting value (name) under a code; loginId "-1" holds settings of no user. Keyed loginId+code.
 */
@Table(name = "setting")
public class TbSetting {

	@Id
	@Column(column = "pkey")
	private String pkey;

	@Column(column = "loginId")
	private String loginId;

	@Column(column = "code")
	private String code;

	@Column(column = "name")
	private String name;

	public String getPkey() {
		return pkey;
	}

	public void setPkey(String pkey) {
		this.pkey = pkey;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
