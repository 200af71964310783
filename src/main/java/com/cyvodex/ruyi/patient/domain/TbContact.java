/*
 * Maps one row of the local contact table through xUtils database annotations. Each field is bound
 * to the column named in its annotation, and pkey is the primary key rather than id. Almost every
 * value is kept as a string, including counts, times and prices; cnt is the only numeric column.
 * The class adds nothing beyond getters, setters and a toString for logging, so any parsing or
 * defaulting happens in the code that reads it.
 */
package com.cyvodex.ruyi.patient.domain;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * Table name used by the annotations; changing it points reads and writes at a different table. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape, and adding
 * or removing a field changes it.
 */
@Table(name = "contact")
public class TbContact implements Serializable{
	
	/**
	 * Only pkey is marked as the key, so rows with the same id value can coexist as long as their
	 * pkey values differ.
	 */
	@Id
	@Column(column = "pkey")
	private String pkey;
	@Column(column = "loginId")
	private String loginId;
	/**
	 * Column names come from the annotation strings, not the Java field names: renaming a field
	 * alone leaves its column unchanged, while editing the string changes where the value is
	 * stored.
	 */
	@Column(column = "id")
	private String id;

	@Column(column = "type")
	private String type;

	@Column(column = "name")
	private String name;
	
	@Column(column = "iconUrl")
	private String iconUrl;
	
	@Column(column = "profession")
	private String profession;
	
	@Column(column = "hospital")
	private String hospital;
	
	/**
	 * The three image-text fields are independent strings; nothing here keeps open, price and
	 * purchased consistent with one another.
	 */
	@Column(column = "imageTextServiceOpen")
	private String imageTextServiceOpen;

	@Column(column = "imageTextPrice")
	private String imageTextPrice;
	
	@Column(column = "imageTextServicePurchased")
	private String imageTextServicePurchased;
	
	@Column(column = "dontDisturb")
	private String dontDisturb;
	
	@Column(column = "lastTopicId")
	private String lastTopicId;
	
	@Column(column = "lastContent")
	private String lastContent;
	
	/**
	 * Times and counts here are text, so callers must parse them before doing arithmetic, and text
	 * comparison goes character by character, which puts "10" before "9".
	 */
	@Column(column = "lastPostTime")
	private String lastPostTime;

	@Column(column = "lastMessageSent")
	private String lastMessageSent;

	@Column(column = "lastReadTime")
	private String lastReadTime;

	@Column(column = "unreadMessageCnt")
	private String unreadMessageCnt;

	/**
	 * Display flags are strings too, and nothing here limits them to particular values, so readers
	 * compare them against whatever codes the writers stored.
	 */
	@Column(column = "showInContactList")
	private String showInContactList;

	@Column(column = "showInChatList")
	private String showInChatList;

	@Column(column = "addStatus")
	private String addStatus;

	@Column(column = "groupType")
	private String groupType;

	@Column(column = "detail")
	private String detail;

	@Column(column = "officialFlag")
	private String officialFlag;

	/**
	 * The one int column: it reads 0 when never set, whereas every other field reads null.
	 */
	@Column(column = "cnt")
	private int cnt;

	@Column(column = "payOrderFlag")
	private String payOrderFlag;

	@Column(column = "orderStatus")
	private String orderStatus;

	@Column(column = "remark")
	private String remark;

	@Column(column = "atAccount")
	private String atAccount;

	public String getRemark() {
		return remark;
	}

	public String getAtAccount() {
		return atAccount;
	}

	public void setAtAccount(String atAccount) {
		this.atAccount = atAccount;
	}
	
	public int getCnt() {
		return cnt;
	}

	public void setCnt(int cnt) {
		this.cnt = cnt;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getOfficialFlag() {
		return officialFlag;
	}

	public void setOfficialFlag(String officialFlag) {
		this.officialFlag = officialFlag;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getPayOrderFlag() {
		return payOrderFlag;
	}

	public void setPayOrderFlag(String payOrderFlag) {
		this.payOrderFlag = payOrderFlag;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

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

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getImageTextServiceOpen() {
		return imageTextServiceOpen;
	}

	public void setImageTextServiceOpen(String imageTextServiceOpen) {
		this.imageTextServiceOpen = imageTextServiceOpen;
	}

	public String getImageTextPrice() {
		return imageTextPrice;
	}

	public void setImageTextPrice(String imageTextPrice) {
		this.imageTextPrice = imageTextPrice;
	}

	public String getImageTextServicePurchased() {
		return imageTextServicePurchased;
	}

	public void setImageTextServicePurchased(String imageTextServicePurchased) {
		this.imageTextServicePurchased = imageTextServicePurchased;
	}

	public String getDontDisturb() {
		return dontDisturb;
	}

	public void setDontDisturb(String dontDisturb) {
		this.dontDisturb = dontDisturb;
	}

	public String getLastTopicId() {
		return lastTopicId;
	}

	public void setLastTopicId(String lastTopicId) {
		this.lastTopicId = lastTopicId;
	}

	public String getLastContent() {
		return lastContent;
	}

	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public String getLastPostTime() {
		return lastPostTime;
	}

	public void setLastPostTime(String lastPostTime) {
		this.lastPostTime = lastPostTime;
	}

	public String getLastMessageSent() {
		return lastMessageSent;
	}

	public void setLastMessageSent(String lastMessageSent) {
		this.lastMessageSent = lastMessageSent;
	}

	/**
	 * The count is held as a string, so a missing value is null rather than 0 and must be parsed
	 * before use.
	 */
	public String getUnreadMessageCnt() {
		return unreadMessageCnt;
	}

	public void setUnreadMessageCnt(String unreadMessageCnt) {
		this.unreadMessageCnt = unreadMessageCnt;
	}

	public String getShowInContactList() {
		return showInContactList;
	}

	public void setShowInContactList(String showInContactList) {
		this.showInContactList = showInContactList;
	}

	public String getShowInChatList() {
		return showInChatList;
	}

	public void setShowInChatList(String showInChatList) {
		this.showInChatList = showInChatList;
	}

	public String getAddStatus() {
		return addStatus;
	}

	public void setAddStatus(String addStatus) {
		this.addStatus = addStatus;
	}
	
	/**
	 * Prints only the fields from pkey through showInChatList; lastReadTime, addStatus, groupType,
	 * detail, officialFlag, cnt, payOrderFlag, orderStatus, remark and atAccount do not appear in
	 * the output.
	 */
	@Override
	public String toString() {
		return "TbContact [pkey=" + pkey + ", loginId=" + loginId + ", id=" + id + ", type="
				+ type + ", name=" + name + ", iconUrl=" + iconUrl
				+ ", profession=" + profession + ", hospital=" + hospital
				+ ", imageTextServiceOpen=" + imageTextServiceOpen
				+ ", imageTextPrice=" + imageTextPrice
				+ ", imageTextServicePurchased=" + imageTextServicePurchased
				+ ", dontDisturb=" + dontDisturb + ", lastTopicId="
				+ lastTopicId + ", lastContent=" + lastContent
				+ ", lastPostTime=" + lastPostTime + ", lastMessageSent="
				+ lastMessageSent + ", unreadMessageCnt=" + unreadMessageCnt
				+ ", showInContactList=" + showInContactList
				+ ", showInChatList=" + showInChatList + "]";
	}

	public String getLastReadTime() {
		return lastReadTime;
	}

	public void setLastReadTime(String lastReadTime) {
		this.lastReadTime = lastReadTime;
	}

}
