/*
 * One credit-history row with the item name, the credit amount and the creation time, all kept as
 * display text rather than numbers or dates.
 */
package com.cyvodex.ruyi.model.ex;

/**
 * One entry of the user's credit history.
 */
public class IntegralDetailData {
	private String itemName;
	private String integral;
	private String createTime;

	public String getItemName() {
		return itemName;
	}

	public String getIntegral() {
		return integral;
	}

	public String getCreateTime() {
		return createTime;
	}
}
