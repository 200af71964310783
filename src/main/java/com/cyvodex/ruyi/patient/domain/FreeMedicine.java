package com.cyvodex.ruyi.patient.domain;

import java.io.Serializable;

/**
 * 免费药品表
 */
public class FreeMedicine implements Serializable {

	public String id;// 编号
	public String donationId;// 捐赠id
	public String medicineName;// 药品名
	public String description;// 描述
	public String createTime;// 捐赠时间
	public String status;// 领取状态(未领取/已领取)
	public String unReadCnt;// 未读数

	/**
	 * Only id has a getter; the other public fields are read directly.
	 */
	public String getId() {
		return id;
	}
	
	
}
