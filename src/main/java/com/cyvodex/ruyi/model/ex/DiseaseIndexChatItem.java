/*
 * Pairs a patient's question with a doctor's answer. It also carries the patient and doctor
 * details shown beside them and the consultation id that links the item to its chat.
 */
package com.cyvodex.ruyi.model.ex;

/**
 * A question of another patient and a doctor's answer, shown under a disease.
 */
public class DiseaseIndexChatItem {

	/**
	 * age is an Integer, so it is null when unknown, and unboxing it to an int then throws
	 * NullPointerException.
	 */
	private Integer age;

	private String gender;

	private String doctorName;

	private String hospital;

	private String profession;

	private String iconUrl;

	private String patientReply;

	private String doctorReply;

	/** the consultation the answer belongs to; tapping the item opens its chat */
	private Long payrecordId;

	public Integer getAge() {
		return age;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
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

	public String getPatientReply() {
		return patientReply;
	}

	public String getDoctorReply() {
		return doctorReply;
	}

	/**
	 * A Long that is null when no consultation is attached; code that opens the chat must check it
	 * first.
	 */
	public Long getPayrecordId() {
		return payrecordId;
	}
}
