/*
 * Holds the user's settings for one public number: its id, a follow status and a mute flag, all
 * strings.
 */
package com.cyvodex.ruyi.model;

/**
 * The user's settings for a public number: following it and muting it ("1").
 */
public class OfficialSetting {

	/**
	 * The id is text here, while Contact ids are Long.
	 */
	private String officialId;

	private String attentionStatus;

	private String dontDisturb;

	public String getOfficialId() {
		return officialId;
	}

	public void setOfficialId(String officialId) {
		this.officialId = officialId;
	}

	public void setAttentionStatus(String attentionStatus) {
		this.attentionStatus = attentionStatus;
	}

	public String getDontDisturb() {
		return dontDisturb;
	}

	public void setDontDisturb(String dontDisturb) {
		this.dontDisturb = dontDisturb;
	}
}
