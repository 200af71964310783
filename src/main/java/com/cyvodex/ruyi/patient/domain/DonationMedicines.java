package com.cyvodex.ruyi.patient.domain;

import java.io.Serializable;

/**
 * 药物捐赠实体类
 */
public class DonationMedicines implements Serializable {

	public String id;// 记录主键
	public String medicineId;// 药物ID
	public String medicineName;// 药物描述
	public String createTime;// 捐赠时间
	public String orderStatus;// 状态
	/**
	 * Counts are strings, so callers must parse them and handle null.
	 */
	public String count;// 份数
	public String unReadCnt;// 未读数
	public String applyCnt;// 申请数

}
