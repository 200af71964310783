/*
 * Bundles a cached-data response: a flag naming which part changed, optional upgrade info, lists
 * of replies, contacts, contact groups and new friends, a last-update time and a community notice
 * string. Each field is read and written through plain accessors with no checks, so any list or
 * object stays null until it is set.
 */
package com.cyvodex.ruyi.patient.domain.net;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.domain.TbReply;

import java.util.List;

public class CacheDataNet {

	/**
	 * Not tied to the lists in code; setting it neither clears nor fills any of them.
	 */
	private String dataFlag;// 返回内容哪部分数据刚刚被修改了
	/**
	 * Carries the upgradeExecWait flag and the list of TbSqlLoadInfo files.
	 */
	private UpgradeInfo upgradeInfo;
	private List<TbReply> replys;// 问答问题回复表
	private List<TbContact> contacts;// （关联联系人表）
	private List<TbContactGroup> contactGroups; // 联系人分组表
	private List<TbNewFriend> newFriends; // 新朋友表
	/**
	 * Kept as a string; nothing here parses it into a date.
	 */
	private String lastUpdateTime;
	private String communityNotify; // 年轻人动态

	public String getDataFlag() {
		return dataFlag;
	}

	public void setDataFlag(String dataFlag) {
		this.dataFlag = dataFlag;
	}

	public UpgradeInfo getUpgradeInfo() {
		return upgradeInfo;
	}

	public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
		this.upgradeInfo = upgradeInfo;
	}

	public List<TbReply> getReplys() {
		return replys;
	}

	public void setReplys(List<TbReply> replys) {
		this.replys = replys;
	}

	public List<TbContact> getContacts() {
		return contacts;
	}

	public void setContacts(List<TbContact> contacts) {
		this.contacts = contacts;
	}

	public List<TbContactGroup> getContactGroups() {
		return contactGroups;
	}

	public void setContactGroups(List<TbContactGroup> contactGroups) {
		this.contactGroups = contactGroups;
	}

	public List<TbNewFriend> getNewFriends() {
		return newFriends;
	}

	public void setNewFriends(List<TbNewFriend> newFriends) {
		this.newFriends = newFriends;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public String getCommunityNotify() {
		return communityNotify;
	}

	public void setCommunityNotify(String communityNotify) {
		this.communityNotify = communityNotify;
	}

}
