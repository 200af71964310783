/*
 * Adds three per-case counts to CaseHistory. They are Integer, so a case without a count reads as
 * null rather than 0, and a caller must check before unboxing.
 */
package com.cyvodex.ruyi.model.ex;

import com.cyvodex.ruyi.model.CaseHistory;

/**
 * CaseHistory with the counts shown in the case list.
 */
public class CaseHistoryEx extends CaseHistory {

	private static final long serialVersionUID = 1L;

	private Integer courseNum;

	private Integer identificationNum;

	private Integer imageNum;

	public Integer getCourseNum() {
		return courseNum;
	}

	public Integer getIdentificationNum() {
		return identificationNum;
	}

	public Integer getImageNum() {
		return imageNum;
	}
}
