/*
 * Serializable database row in table sqlLoadInfo, with one mapped column per field, describing a
 * file by path, whether it was executed and when it was last updated; UpgradeInfo carries a list
 * of these.
 */
package com.cyvodex.ruyi.patient.domain;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "sqlLoadInfo")
public class TbSqlLoadInfo implements Serializable {

	/**
	 * id has no getter or setter in this class; toString is the one method here that reads it.
	 */
	@Column(column = "id")
	private String id;// 主键

	@Column(column = "fileUrl")
	private String fileUrl;// 文件的ftp访问路径

	@Column(column = "isExecute")
	private String isExecute;// 是否被执行 0 未被执行 1 被执行

	@Column(column = "updTime")
	private String updTime;// 上次更新时间

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getUpdTime() {
		return updTime;
	}

	public void setUpdTime(String updTime) {
		this.updTime = updTime;
	}

	public String getIsExecute() {
		return isExecute;
	}

	public void setIsExecute(String isExecute) {
		this.isExecute = isExecute;
	}

	/**
	 * Quotes each field value, so a null field prints as id='null' rather than being left out.
	 */
	@Override
	public String toString()
	{
		return "TbSqlLoadInfo{" +
				"id='" + id + '\'' +
				", fileUrl='" + fileUrl + '\'' +
				", isExecute='" + isExecute + '\'' +
				", updTime='" + updTime + '\'' +
				'}';
	}
}
