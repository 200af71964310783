/*
 * Holds one disease entry as public string fields with no methods, filled and read directly by
 * callers.
 */
package com.cyvodex.ruyi.patient.domain;

/***
 * 病种-病症实体
 * 
 *
 */
public class DiseaseGrandsonBena {
	/**
	 * 子病种ID
	 */
	public String id;
	/**
	 * 疾病名称
	 */
	public String cancerName;
	
	/**
	 * 代码
	 */
	public String code;
	public String remarks;
	/**
	 * 疾病分类
	 */
	public String catalog;
	public String html;
}
