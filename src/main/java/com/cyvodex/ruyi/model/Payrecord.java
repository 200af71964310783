/*
 * Holds one payment record: service type, seller, appointment, method, amounts, user, shop order
 * number and post time, each null until set. The amount has two setters, one for a decimal and one
 * for whole yuan, and both store a BigDecimal.
 */
package com.cyvodex.ruyi.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A payment as the server records it. dealMoney is a decimal amount: the shop pays in yuan with
 * cents, the pay screen in whole yuan.
 */
public class Payrecord {

	private Long id;

	private String serviceType;

	private Long sellerId;

	private String sellerName;

	private Date appointmentTime;

	private String appointmentPhone;

	private Integer paymentMethod;

	private String businessRecord;

	/**
	 * BigDecimal equals also compares scale. The 50 stored by setDealMoney(50L) has scale 0 and
	 * does not equal 50.00, so compare amounts with compareTo.
	 */
	private BigDecimal dealMoney;

	/**
	 * balancePay is a Long while dealMoney is a BigDecimal, so adding the two needs a conversion.
	 */
	private Long balancePay;

	private Long userId;

	private String shopOrderNo;

	private Date postTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public Date getAppointmentTime() {
		return appointmentTime;
	}

	public void setAppointmentTime(Date appointmentTime) {
		this.appointmentTime = appointmentTime;
	}

	public void setAppointmentPhone(String appointmentPhone) {
		this.appointmentPhone = appointmentPhone;
	}

	public Integer getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(Integer paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public void setBusinessRecord(String businessRecord) {
		this.businessRecord = businessRecord;
	}

	public BigDecimal getDealMoney() {
		return dealMoney;
	}

	public void setDealMoney(BigDecimal dealMoney) {
		this.dealMoney = dealMoney;
	}

	/**
	 * The amount in whole yuan, as the pay screen counts it.
	 */
	public void setDealMoney(long dealMoney) {
		// BigDecimal.valueOf(long) gives scale 0, so 120L becomes 120, not 120.00. A Long argument
		// unboxes into this overload and throws NullPointerException when it is null. A null
		// literal picks the BigDecimal setter instead.
		this.dealMoney = BigDecimal.valueOf(dealMoney);
	}

	public void setBalancePay(Long balancePay) {
		this.balancePay = balancePay;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setShopOrderNo(String shopOrderNo) {
		this.shopOrderNo = shopOrderNo;
	}

	public Date getPostTime() {
		return postTime;
	}

	public void setPostTime(Date postTime) {
		this.postTime = postTime;
	}
}
