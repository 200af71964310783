/*
 * Holds a list of IntegralDetailData entries; the list stays null until setList is called.
 */
package com.cyvodex.ruyi.patient.domain;

import com.cyvodex.ruyi.model.ex.IntegralDetailData;

import java.util.List;

public class CreditsDetail {
	private List<IntegralDetailData> list;

	public List<IntegralDetailData> getList() {
		return list;
	}

	public void setList(List<IntegralDetailData> list) {
		this.list = list;
	}

}
