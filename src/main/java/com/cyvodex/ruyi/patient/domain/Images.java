/*
 * A picture message of a topic: its id, picture address, topic id and official id, all strings.
 * Since the object is filled by column name, each field name must match its column in the reply
 * table.
 */
package com.cyvodex.ruyi.patient.domain;

/**
 * A picture message of a topic, read from the reply table by column name.
 */
public class Images {

	private String id;

	private String picUrl;

	private String topicId;

	private String officialId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getOfficialId() {
		return officialId;
	}

	public void setOfficialId(String officialId) {
		this.officialId = officialId;
	}
}
