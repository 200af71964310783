/*
 * Holds a parent disease entry; its catalog field is a list of DiseaseGrandsonBena objects, unlike
 * the String catalog of that class.
 */
package com.cyvodex.ruyi.patient.domain;

import java.util.ArrayList;

/***
 * 病种实体
 * 
 *
 */
public class DiseaseSubBena {
	/**
	 * 父病种ID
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
	 * 子病种
	 */
	public ArrayList<DiseaseGrandsonBena> catalog;
	public String html;
}
