/*
 * Extends the Reply model into a message record whose Type field holds one of five MSGTYPE codes,
 * with a separate slot for each kind of payload: a contact, a removed contact, a new-friend
 * record, a product, a group and a list of contact groups. Every field is a plain stored value
 * behind a getter and setter. Nothing here ties a payload slot to a type code or checks that they
 * agree, so readers should check Type before choosing which slot to read.
 */
package com.cyvodex.ruyi.model.ex;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.NewFriend;
import com.cyvodex.ruyi.model.Reply;

import java.util.List;

public class ReplyEx extends Reply {
	/**
	 * Codes run from 1 to 5 with no zero value; setType accepts any int, so a value outside this
	 * range is stored unchanged.
	 */
	public static final int MSGTYPE_REPLY = 1;
	public static final int MSGTYPE_NEWFRIEND = 2;
	public static final int MSGTYPE_DRUG = 3;
	public static final int MSGTYPE_CONTACT = 4;
	public static final int MSGTYPE_GROUP = 5;
	/**
	 * Starts at 1, so a ReplyEx whose type is never set reads as MSGTYPE_REPLY.
	 */
	private int Type=1;// one of the MSGTYPE_* constants
	private String sentStatus;
	private String msgSendStatus;
	private ContactEx contact;
	private NewFriend newFriend;
	private String replyName;
	private String headIconUrl;
	private String titleName;
	private String officialId;
	private ContactEx delContact;
	private ReplyProductEx drug;
	private ReplyGroupEx group;
	
	private List<ContactGroup> contactGroups;
	private String showTimeFlag;
	
	public String getShowTimeFlag() {
		return showTimeFlag;
	}

	public void setShowTimeFlag(String showTimeFlag) {
		this.showTimeFlag = showTimeFlag;
	}

	/**
	 * Primitive boolean, so it reads false until set; its getter uses the get prefix rather than
	 * is.
	 */
	private boolean retValue;
	
	public boolean getRetValue() {
		return retValue;
	}

	public void setRetValue(boolean retValue) {
		this.retValue = retValue;
	}

	private String commentType;
	public String getCommentType() {
		return commentType;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}

	public List<ContactGroup> getContactGroups() {
		return contactGroups;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to that list show through
	 * getContactGroups.
	 */
	public void setContactGroups(List<ContactGroup> contactGroups) {
		this.contactGroups = contactGroups;
	}

	public int getType() {
		return Type;
	}

	/**
	 * The field is spelled with a capital T, which is how this assignment tells it apart from the
	 * parameter type.
	 */
	public void setType(int type) {
		Type = type;
	}

	public String getSentStatus() {
		return sentStatus;
	}

	public void setSentStatus(String sentStatus) {
		this.sentStatus = sentStatus;
	}


	public String getMsgSendStatus() {
		return msgSendStatus;
	}

	public void setMsgSendStatus(String msgSendStatus) {
		this.msgSendStatus = msgSendStatus;
	}

	public ContactEx getContact() {
		return contact;
	}

	public void setContact(ContactEx contact) {
		this.contact = contact;
	}

	public NewFriend getNewFriend() {
		return newFriend;
	}

	public void setNewFriend(NewFriend newFriend) {
		this.newFriend = newFriend;
	}

	public String getReplyName() {
		return replyName;
	}

	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}

	public String getHeadIconUrl() {
		return headIconUrl;
	}

	public void setHeadIconUrl(String headIconUrl) {
		this.headIconUrl = headIconUrl;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getOfficialId() { return officialId; }

	public void setOfficialId(String officialId) {  this.officialId = officialId; }

	public ContactEx getDelContact() {
		return delContact;
	}

	public void setDelContact(ContactEx delContact) {
		this.delContact = delContact;
	}

	public ReplyProductEx getDrug() {
		return drug;
	}

	public void setDrug(ReplyProductEx drug) {
		this.drug = drug;
	}

	public ReplyGroupEx getGroup() {
		return group;
	}

	public void setGroup(ReplyGroupEx group) {
		this.group = group;
	}

}
