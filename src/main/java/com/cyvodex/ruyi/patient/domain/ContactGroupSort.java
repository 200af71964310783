package com.cyvodex.ruyi.patient.domain;

/**
 * Pairs a contact group with the pinyin initial shown for it; both stay null until set.
 */
public class ContactGroupSort {

	private String sortLetters; // 显示拼音的首字母
	private TbContactGroup tbContactGroup;
	
	
	/**
	 * @return the sortLetters
	 */
	public String getSortLetters() {
		return sortLetters;
	}
	
	/**
	 * @param sortLetters the sortLetters to set
	 */
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	
	/**
	 * @return the tbContactGroup
	 */
	public TbContactGroup getTbContactGroup() {
		return tbContactGroup;
	}
	/**
	 * @param tbContactGroup the tbContactGroup to set
	 */
	public void setTbContactGroup(TbContactGroup tbContactGroup) {
		this.tbContactGroup = tbContactGroup;
	}
	
	
}
