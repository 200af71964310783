/*
 * One search hit: the row id, the patient's question, the doctor's answer, the doctor's name,
 * hospital, profession and picture, and the consultation id.
 */
package com.cyvodex.ruyi.patient.domain;

/**
 * One chat row found by a search: the patient's question and the doctor's answer.
 */
public class RuYiReply {

	private Long id;

	private String content;

	private String doctorContent;

	private String name;

	private String hospital;

	private String profession;

	private String iconUrl;

	/**
	 * payrecordId is a String here, while DiseaseIndexChatItem, which holds the same kind of
	 * question and answer, keeps it as a Long. It must be parsed before the two can be compared.
	 */
	private String payrecordId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDoctorContent() {
		return doctorContent;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getPayrecordId() {
		return payrecordId;
	}

	public void setPayrecordId(String payrecordId) {
		this.payrecordId = payrecordId;
	}
}
