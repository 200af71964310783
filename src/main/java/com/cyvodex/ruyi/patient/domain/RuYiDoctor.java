/*
 * Holds one doctor's profile, account, service-pricing, banking and push-messaging data as a plain
 * mutable bean with a default constructor and one getter/setter pair per field. Every field is a
 * String, so counts, prices, flags and timestamps all start as null and must be parsed or compared
 * as text by callers. No accessor validates, converts or cross-checks anything, and no setter
 * touches any field but its own, so related fields can drift apart unless callers keep them in
 * step.
 */
package com.cyvodex.ruyi.patient.domain;

/**
 * Neither equals nor hashCode is overridden, so two instances with identical data are still
 * unequal, and a Set or map key of these beans tells them apart only by reference, never by id.
 */
public class RuYiDoctor {
    private String id; // 医生id
    private String name; // 姓名
    private String userName;//用户名
    /**
     * The value is kept and returned exactly as passed in; nothing in this class transforms or
     * compares it.
     */
    private String password;//密码
    private String iconUrl; // 图像路径
    private String ruyiNum; // 医生号
    private String title; // 职称
    private String section; // 主要科室
    private String subSection; // 次要科室(subsection)
    private String sectionPhone;//座机
    private String profession; // 职业
    private String doctorAddress; // 所属地区, 地址
    private String hospital; // 所属机构, 医院
    /**
     * Praise, fan, outpatient, purchase and rating values are text, so updating one means parsing
     * it first: Integer.parseInt("12") + 1 gives 13, and String.valueOf turns it back; a null
     * value makes parseInt throw NumberFormatException.
     */
    private String praise; // 赞
    private String fan; // 粉丝数量
    private String outpatients; // 成功问诊
    private String buyNum; // 诊疗数
    private String recommendExponent; // 推荐指数
    private String serviceWill; // 服务意愿
    private String serviceLevel; // 服务水平
    private String selfintrodction; // 自我介绍
    private String description; // 患者常见问题描述
    /**
     * The image-text, phone-consult and private-doctor groups each carry the same four fields
     * (price, purchase count, open flag, praise), and nothing links a service's open flag to its
     * price, so a closed service can still hold a price.
     */
    private String imageTextPrice; // 图文服务收费价格
    private String imageTextBuyNum; // 图文服务被购买数量
    /**
     * Flags are strings, so test them with "1".equals(imageTextServiceOpen) rather than ==, which
     * compares references; written that way a null flag reads as not open instead of throwing.
     */
    private String imageTextServiceOpen; // '是否开启图文服务：0：不开启；1：开启',
    private String imageTextPraise; // 图文服务赞数(praise)
    private String phoneConsultPrice; // 电话咨询服务收费价格(price)
    private String phoneConsultBuyNum; // 电话咨询服务被购买数量(buyNum)
    private String phoneConsultServiceOpen; // 电话咨询服务是否开启：0：不开启；1：开启
    private String phoneConsultPraise; // 电话咨询服务赞数(praise)
    /**
     * Stored as given; no time format is parsed or checked.
     */
    private String phoneTimeOpen; // 开放时间
    private String selfDoctorPrice; // 私人医生收费标准(price)
    private String selfDoctorBuyNum; // 私人医生预约数量(buyNum)
    private String selfDoctorServiceOpen; // 是否开启私人医生
    private String selfDoctorPraise; // 私人医生赞数(praise)
    /**
     * idCard and identityNum are separate fields with the same meaning; setting one leaves the
     * other untouched, so a reader must know which one its writer filled in.
     */
    private String idCard; // 身份证号
    private String bankUser;//银行开户人
    private String bankUserID;//银行身份证号
    /**
     * bankCard and card_number likewise hold account numbers independently, and bankUserID is a
     * third identity-number field, tied to the account holder rather than to the doctor.
     */
    private String bankCard; // 银行账户
    private String bankAddress; // 开户行地址
    private String certificate; // 证书名称
    private String goodAndClinics; // 擅长疾病及临床经验
    private String medicalEducation; // 医学教育及工作经历
    private String academicResearch; // 学术研究
    private String identityNum; // 身份证号码
    /**
     * Login counters are strings as well; nothing here increments loginNum or resets
     * loginErrorTimes, so code that counts logins must parse, update and write them back itself.
     */
    private String loginNum; // 登录次数
    private String loginErrorTimes; // 登录错误次数
    /**
     * Timestamps are plain strings with no format fixed by this class; comparing two as text
     * orders them correctly only if both share the same zero-padded layout, since "9:00" sorts
     * after "10:00".
     */
    private String registerTime; // 注册时间
    private String lastLoginTime; // 最后登录时间
    private String card_number; // 银行账户2
    /**
     * Nothing ties locked to authStatus, so either can be set without the other.
     */
    private String locked; // 锁定, '0 √ 1 ×',
    private String authStatus; // 认证状态, 认证状态， 0：停用  1：启用  2：删除  3：未填审核',
    private String appUserId; // 用户标识
    /**
     * The whole set of patient identifiers lives in this one string; the class neither splits nor
     * joins it, so the separator is whatever the writer used, and adding a patient means rewriting
     * the entire value.
     */
    private String mydoctor; // '私人医生, 添加白名单的病人标识集合\n',
    private String appchannelId; // 推送使用的渠道号;Android必填，用来标识APP的来源渠道
    private String cId; // 推送服务的应用唯一标识
    private String token; // 对应openid
    private String reserve; // 备用标识
    private String remark; // 备注
    private String isStandard; // 服务是否标准化：1：标准，0：非标准
    /**
     * No setter refreshes this field, so code that changes the record must set it explicitly.
     */
    private String lastUpdateTime; // 最后更新时间
	/**
	 * The getters return the stored reference, and the setters overwrite it, accepting null
	 * without complaint.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getRuyiNum() {
		return ruyiNum;
	}
	public void setRuyiNum(String ruyiNum) {
		this.ruyiNum = ruyiNum;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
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
	public String getSectionPhone() {
		return sectionPhone;
	}
	public void setSectionPhone(String sectionPhone) {
		this.sectionPhone = sectionPhone;
	}
	public String getProfession() {
		return profession;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public String getDoctorAddress() {
		return doctorAddress;
	}
	public void setDoctorAddress(String doctorAddress) {
		this.doctorAddress = doctorAddress;
	}
	public String getHospital() {
		return hospital;
	}
	public void setHospital(String hospital) {
		this.hospital = hospital;
	}
	public String getPraise() {
		return praise;
	}
	public void setPraise(String praise) {
		this.praise = praise;
	}
	public String getFan() {
		return fan;
	}
	public void setFan(String fan) {
		this.fan = fan;
	}
	public String getOutpatients() {
		return outpatients;
	}
	public void setOutpatients(String outpatients) {
		this.outpatients = outpatients;
	}
	public String getBuyNum() {
		return buyNum;
	}
	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}
	public String getRecommendExponent() {
		return recommendExponent;
	}
	public void setRecommendExponent(String recommendExponent) {
		this.recommendExponent = recommendExponent;
	}
	public String getServiceWill() {
		return serviceWill;
	}
	public void setServiceWill(String serviceWill) {
		this.serviceWill = serviceWill;
	}
	public String getServiceLevel() {
		return serviceLevel;
	}
	public void setServiceLevel(String serviceLevel) {
		this.serviceLevel = serviceLevel;
	}
	public String getSelfintrodction() {
		return selfintrodction;
	}
	public void setSelfintrodction(String selfintrodction) {
		this.selfintrodction = selfintrodction;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getImageTextPrice() {
		return imageTextPrice;
	}
	public void setImageTextPrice(String imageTextPrice) {
		this.imageTextPrice = imageTextPrice;
	}
	public String getImageTextBuyNum() {
		return imageTextBuyNum;
	}
	public void setImageTextBuyNum(String imageTextBuyNum) {
		this.imageTextBuyNum = imageTextBuyNum;
	}
	public String getImageTextServiceOpen() {
		return imageTextServiceOpen;
	}
	public void setImageTextServiceOpen(String imageTextServiceOpen) {
		this.imageTextServiceOpen = imageTextServiceOpen;
	}
	public String getImageTextPraise() {
		return imageTextPraise;
	}
	public void setImageTextPraise(String imageTextPraise) {
		this.imageTextPraise = imageTextPraise;
	}
	public String getPhoneConsultPrice() {
		return phoneConsultPrice;
	}
	public void setPhoneConsultPrice(String phoneConsultPrice) {
		this.phoneConsultPrice = phoneConsultPrice;
	}
	public String getPhoneConsultBuyNum() {
		return phoneConsultBuyNum;
	}
	public void setPhoneConsultBuyNum(String phoneConsultBuyNum) {
		this.phoneConsultBuyNum = phoneConsultBuyNum;
	}
	public String getPhoneConsultServiceOpen() {
		return phoneConsultServiceOpen;
	}
	public void setPhoneConsultServiceOpen(String phoneConsultServiceOpen) {
		this.phoneConsultServiceOpen = phoneConsultServiceOpen;
	}
	public String getPhoneConsultPraise() {
		return phoneConsultPraise;
	}
	public void setPhoneConsultPraise(String phoneConsultPraise) {
		this.phoneConsultPraise = phoneConsultPraise;
	}
	public String getPhoneTimeOpen() {
		return phoneTimeOpen;
	}
	public void setPhoneTimeOpen(String phoneTimeOpen) {
		this.phoneTimeOpen = phoneTimeOpen;
	}
	public String getSelfDoctorPrice() {
		return selfDoctorPrice;
	}
	public void setSelfDoctorPrice(String selfDoctorPrice) {
		this.selfDoctorPrice = selfDoctorPrice;
	}
	public String getSelfDoctorBuyNum() {
		return selfDoctorBuyNum;
	}
	public void setSelfDoctorBuyNum(String selfDoctorBuyNum) {
		this.selfDoctorBuyNum = selfDoctorBuyNum;
	}
	public String getSelfDoctorServiceOpen() {
		return selfDoctorServiceOpen;
	}
	public void setSelfDoctorServiceOpen(String selfDoctorServiceOpen) {
		this.selfDoctorServiceOpen = selfDoctorServiceOpen;
	}
	public String getSelfDoctorPraise() {
		return selfDoctorPraise;
	}
	public void setSelfDoctorPraise(String selfDoctorPraise) {
		this.selfDoctorPraise = selfDoctorPraise;
	}
	public String getIdCard() {
		return idCard;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public String getBankUser() {
		return bankUser;
	}
	public void setBankUser(String bankUser) {
		this.bankUser = bankUser;
	}
	public String getBankUserID() {
		return bankUserID;
	}
	public void setBankUserID(String bankUserID) {
		this.bankUserID = bankUserID;
	}
	public String getBankCard() {
		return bankCard;
	}
	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}
	public String getBankAddress() {
		return bankAddress;
	}
	public void setBankAddress(String bankAddress) {
		this.bankAddress = bankAddress;
	}
	public String getCertificate() {
		return certificate;
	}
	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}
	public String getGoodAndClinics() {
		return goodAndClinics;
	}
	public void setGoodAndClinics(String goodAndClinics) {
		this.goodAndClinics = goodAndClinics;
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
	public String getIdentityNum() {
		return identityNum;
	}
	public void setIdentityNum(String identityNum) {
		this.identityNum = identityNum;
	}
	public String getLoginNum() {
		return loginNum;
	}
	public void setLoginNum(String loginNum) {
		this.loginNum = loginNum;
	}
	public String getLoginErrorTimes() {
		return loginErrorTimes;
	}
	public void setLoginErrorTimes(String loginErrorTimes) {
		this.loginErrorTimes = loginErrorTimes;
	}
	public String getRegisterTime() {
		return registerTime;
	}
	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}
	public String getLastLoginTime() {
		return lastLoginTime;
	}
	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	/**
	 * The underscore accessor names follow the field, so bean introspection exposes the property
	 * as card_number rather than a camel-case name; renaming either accessor changes that derived
	 * name.
	 */
	public String getCard_number() {
		return card_number;
	}
	public void setCard_number(String card_number) {
		this.card_number = card_number;
	}
	public String getLocked() {
		return locked;
	}
	public void setLocked(String locked) {
		this.locked = locked;
	}
	public String getAuthStatus() {
		return authStatus;
	}
	public void setAuthStatus(String authStatus) {
		this.authStatus = authStatus;
	}
	public String getAppUserId() {
		return appUserId;
	}
	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}
	public String getMydoctor() {
		return mydoctor;
	}
	public void setMydoctor(String mydoctor) {
		this.mydoctor = mydoctor;
	}
	public String getAppchannelId() {
		return appchannelId;
	}
	public void setAppchannelId(String appchannelId) {
		this.appchannelId = appchannelId;
	}
	/**
	 * The lower-case c after get and set matches the field cId: java.beans introspection derives
	 * the property name cId from getcId, whereas getCId would yield CId.
	 */
	public String getcId() {
		return cId;
	}
	public void setcId(String cId) {
		this.cId = cId;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getReserve() {
		return reserve;
	}
	public void setReserve(String reserve) {
		this.reserve = reserve;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * "1".equals(getIsStandard()) tests for the standard case and treats a null value as
	 * non-standard.
	 */
	public String getIsStandard() {
		return isStandard;
	}
	public void setIsStandard(String isStandard) {
		this.isStandard = isStandard;
	}
	public String getLastUpdateTime() {
		return lastUpdateTime;
	}
	/**
	 * Storing a value here changes no other field, and no other setter calls this one.
	 */
	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	
    
    
}
