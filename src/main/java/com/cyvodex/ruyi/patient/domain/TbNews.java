/*
 * Row of the news table, mapped by the xutils db annotations to same-named columns. One row type
 * serves both kinds of article named in the class comment, so many columns stay unset for one kind
 * or the other. pkey is the primary key and is filled by callers; nothing here derives it from
 * replyId or orderIndex. orderIndex is the only numeric column; all times, flags and URLs are kept
 * as text.
 */
package com.cyvodex.ruyi.patient.domain;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * One article of a news reply or of a public number's history; keyed replyId-orderIndex.
 */
@Table(name = "news")
public class TbNews {

	/**
	 * Primary key. Articles of one reply differ only by orderIndex, e.g. reply 12 with indexes 0
	 * and 1 gives the keys 12-0 and 12-1, so two articles given the same index would land on the
	 * same key.
	 */
	@Id
	@Column(column = "pkey")
	private String pkey;

	@Column(column = "replyId")
	private String replyId;

	/**
	 * Boxed Integer, so an unset index stays null instead of defaulting to 0; code that unboxes or
	 * sorts it must allow for null.
	 */
	@Column(column = "orderIndex")
	private Integer orderIndex;

	@Column(column = "title")
	private String title;

	@Column(column = "summary")
	private String summary;

	@Column(column = "iconUrl")
	private String iconUrl;

	@Column(column = "linkUrl")
	private String linkUrl;

	/**
	 * Text, so any ordering on postTime in a query is string ordering, not time ordering.
	 */
	@Column(column = "postTime")
	private String postTime;

	/**
	 * A plain column beside the key pkey; nothing here makes it unique, so one article id can sit
	 * in several rows with different keys.
	 */
	@Column(column = "id")
	private String id;

	@Column(column = "type")
	private String type;

	@Column(column = "doctorId")
	private String doctorId;

	@Column(column = "doctorName")
	private String doctorName;

	@Column(column = "author")
	private String author;

	@Column(column = "detail")
	private String detail;

	@Column(column = "pictureUrl")
	private String pictureUrl;

	/**
	 * Text like postTime; comparing two values compares their characters.
	 */
	@Column(column = "lastUpdateTime")
	private String lastUpdateTime;

	/**
	 * isOutVault, isTop and collectionStatus are flag columns held as text, so their values are
	 * matched as strings.
	 */
	@Column(column = "isOutVault")
	private String isOutVault;

	@Column(column = "isTop")
	private String isTop;

	@Column(column = "collectionStatus")
	private String collectionStatus;

	public String getPkey() {
		return pkey;
	}

	public void setPkey(String pkey) {
		this.pkey = pkey;
	}

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	public Integer getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Integer orderIndex) {
		this.orderIndex = orderIndex;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getPostTime() {
		return postTime;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setIsOutVault(String isOutVault) {
		this.isOutVault = isOutVault;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public void setCollectionStatus(String collectionStatus) {
		this.collectionStatus = collectionStatus;
	}
}
