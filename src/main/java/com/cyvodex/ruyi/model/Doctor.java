/*
 * Holds one doctor profile as a serializable bean. It covers identity and workplace, long profile
 * texts, counts and ratings, and, for each service, an open flag, a price and a buy count. All
 * fields are object types, so any of them reads null until filled.
 */
package com.cyvodex.ruyi.model;

import java.io.Serializable;

/**
 * A doctor's profile as the server sends it, with the services the doctor offers and their prices.
 * mydoctor tells whether the current user has the doctor in the contact list.
 */
public class Doctor implements Serializable {

	/**
	 * Fixed serialization version; Java will not load a stored form with another number.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;

	private String name;

	private String iconUrl;

	private String hospital;

	private String profession;

	private String section;

	private String subSection;

	private String title;

	private String doctorAddress;

	private String selfintrodction;

	private String medicalEducation;

	private String academicResearch;

	private String reserve;

	/**
	 * A Boolean, so it has three states: true, false and null. An unboxing test such as if
	 * (getMydoctor()) throws NullPointerException on null.
	 */
	private Boolean mydoctor;

	/**
	 * Counts are Long objects; adding them needs a null check before unboxing.
	 */
	private Long fan;

	private Long praise;

	private Long serviceWill;

	private Long serviceLevel;

	/**
	 * Kept as a whole Long, so a fractional score cannot be held.
	 */
	private Long recommendExponent;

	private Long outpatients;

	/**
	 * The three open flags are strings; the values that mean open or closed are not set in this
	 * class.
	 */
	private String imageTextServiceOpen;

	private String phoneConsultServiceOpen;

	private String selfDoctorServiceOpen;

	/**
	 * Prices are whole Long numbers; the unit is not recorded in this class.
	 */
	private Long imageTextPrice;

	private Long phoneConsultPrice;

	private Long selfDoctorPrice;

	private Long outpatientPrice;

	/**
	 * How many times each service was bought, one count per service, as with the prices.
	 */
	private Long imageTextBuyNum;

	private Long phoneConsultBuyNum;

	private Long selfDoctorBuyNum;

	private Long imageTextPraise;

	/**
	 * Another text flag, for phone times; its values are not fixed here.
	 */
	private String phoneTimeOpen;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getSubSection() {
		return subSection;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDoctorAddress() {
		return doctorAddress;
	}

	public String getSelfintrodction() {
		return selfintrodction;
	}

	public String getMedicalEducation() {
		return medicalEducation;
	}

	public String getAcademicResearch() {
		return academicResearch;
	}

	public String getReserve() {
		return reserve;
	}

	public Boolean getMydoctor() {
		return mydoctor;
	}

	public Long getFan() {
		return fan;
	}

	public Long getPraise() {
		return praise;
	}

	public Long getServiceWill() {
		return serviceWill;
	}

	public Long getServiceLevel() {
		return serviceLevel;
	}

	public Long getRecommendExponent() {
		return recommendExponent;
	}

	public Long getOutpatients() {
		return outpatients;
	}

	public String getImageTextServiceOpen() {
		return imageTextServiceOpen;
	}

	public String getPhoneConsultServiceOpen() {
		return phoneConsultServiceOpen;
	}

	public String getSelfDoctorServiceOpen() {
		return selfDoctorServiceOpen;
	}

	public Long getImageTextPrice() {
		return imageTextPrice;
	}

	public Long getPhoneConsultPrice() {
		return phoneConsultPrice;
	}

	public Long getSelfDoctorPrice() {
		return selfDoctorPrice;
	}

	public Long getOutpatientPrice() {
		return outpatientPrice;
	}

	public Long getImageTextBuyNum() {
		return imageTextBuyNum;
	}

	public Long getPhoneConsultBuyNum() {
		return phoneConsultBuyNum;
	}

	public Long getSelfDoctorBuyNum() {
		return selfDoctorBuyNum;
	}

	public Long getImageTextPraise() {
		return imageTextPraise;
	}

	public String getPhoneTimeOpen() {
		return phoneTimeOpen;
	}
}
