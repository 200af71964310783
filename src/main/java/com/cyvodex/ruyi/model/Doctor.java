package com.cyvodex.ruyi.model;

import java.io.Serializable;

/**
 * A doctor's profile as the server sends it, with the services the doctor offers and their prices.
 * mydoctor tells whether the current user has the doctor in the contact list.
 */
public class Doctor implements Serializable {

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

	private Boolean mydoctor;

	private Long fan;

	private Long praise;

	private Long serviceWill;

	private Long serviceLevel;

	private Long recommendExponent;

	private Long outpatients;

	private String imageTextServiceOpen;

	private String phoneConsultServiceOpen;

	private String selfDoctorServiceOpen;

	private Long imageTextPrice;

	private Long phoneConsultPrice;

	private Long selfDoctorPrice;

	private Long outpatientPrice;

	private Long imageTextBuyNum;

	private Long phoneConsultBuyNum;

	private Long selfDoctorBuyNum;

	private Long imageTextPraise;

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

	public void setSubSection(String subSection) {
		this.subSection = subSection;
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

	public void setDoctorAddress(String doctorAddress) {
		this.doctorAddress = doctorAddress;
	}

	public String getSelfintrodction() {
		return selfintrodction;
	}

	public void setSelfintrodction(String selfintrodction) {
		this.selfintrodction = selfintrodction;
	}

	public String getMedicalEducation() {
		return medicalEducation;
	}

	public void setMedicalEducation(String medicalEducation) {
		this.medicalEducation = medicalEducation;
	}

	public String getAcademicResearch() {
		return academicResearch;
	}

	public void setAcademicResearch(String academicResearch) {
		this.academicResearch = academicResearch;
	}

	public String getReserve() {
		return reserve;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}

	public Boolean getMydoctor() {
		return mydoctor;
	}

	public void setMydoctor(Boolean mydoctor) {
		this.mydoctor = mydoctor;
	}

	public Long getFan() {
		return fan;
	}

	public void setFan(Long fan) {
		this.fan = fan;
	}

	public Long getPraise() {
		return praise;
	}

	public void setPraise(Long praise) {
		this.praise = praise;
	}

	public Long getServiceWill() {
		return serviceWill;
	}

	public void setServiceWill(Long serviceWill) {
		this.serviceWill = serviceWill;
	}

	public Long getServiceLevel() {
		return serviceLevel;
	}

	public void setServiceLevel(Long serviceLevel) {
		this.serviceLevel = serviceLevel;
	}

	public Long getRecommendExponent() {
		return recommendExponent;
	}

	public void setRecommendExponent(Long recommendExponent) {
		this.recommendExponent = recommendExponent;
	}

	public Long getOutpatients() {
		return outpatients;
	}

	public void setOutpatients(Long outpatients) {
		this.outpatients = outpatients;
	}

	public String getImageTextServiceOpen() {
		return imageTextServiceOpen;
	}

	public void setImageTextServiceOpen(String imageTextServiceOpen) {
		this.imageTextServiceOpen = imageTextServiceOpen;
	}

	public String getPhoneConsultServiceOpen() {
		return phoneConsultServiceOpen;
	}

	public void setPhoneConsultServiceOpen(String phoneConsultServiceOpen) {
		this.phoneConsultServiceOpen = phoneConsultServiceOpen;
	}

	public String getSelfDoctorServiceOpen() {
		return selfDoctorServiceOpen;
	}

	public void setSelfDoctorServiceOpen(String selfDoctorServiceOpen) {
		this.selfDoctorServiceOpen = selfDoctorServiceOpen;
	}

	public Long getImageTextPrice() {
		return imageTextPrice;
	}

	public void setImageTextPrice(Long imageTextPrice) {
		this.imageTextPrice = imageTextPrice;
	}

	public Long getPhoneConsultPrice() {
		return phoneConsultPrice;
	}

	public void setPhoneConsultPrice(Long phoneConsultPrice) {
		this.phoneConsultPrice = phoneConsultPrice;
	}

	public Long getSelfDoctorPrice() {
		return selfDoctorPrice;
	}

	public void setSelfDoctorPrice(Long selfDoctorPrice) {
		this.selfDoctorPrice = selfDoctorPrice;
	}

	public Long getOutpatientPrice() {
		return outpatientPrice;
	}

	public void setOutpatientPrice(Long outpatientPrice) {
		this.outpatientPrice = outpatientPrice;
	}

	public Long getImageTextBuyNum() {
		return imageTextBuyNum;
	}

	public void setImageTextBuyNum(Long imageTextBuyNum) {
		this.imageTextBuyNum = imageTextBuyNum;
	}

	public Long getPhoneConsultBuyNum() {
		return phoneConsultBuyNum;
	}

	public void setPhoneConsultBuyNum(Long phoneConsultBuyNum) {
		this.phoneConsultBuyNum = phoneConsultBuyNum;
	}

	public Long getSelfDoctorBuyNum() {
		return selfDoctorBuyNum;
	}

	public void setSelfDoctorBuyNum(Long selfDoctorBuyNum) {
		this.selfDoctorBuyNum = selfDoctorBuyNum;
	}

	public Long getImageTextPraise() {
		return imageTextPraise;
	}

	public void setImageTextPraise(Long imageTextPraise) {
		this.imageTextPraise = imageTextPraise;
	}

	public String getPhoneTimeOpen() {
		return phoneTimeOpen;
	}

	public void setPhoneTimeOpen(String phoneTimeOpen) {
		this.phoneTimeOpen = phoneTimeOpen;
	}
}
