/*
 * Row of the drug table, mapped field by field to same-named columns by the xutils db annotations,
 * with the int id as primary key and spec the one field read back here.
 */
package com.cyvodex.ruyi.patient.domain;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A drug of the drug list shipped in the database: its common and short name and one spec.
 */
@Table(name = "drug")
public class TbDrug {

	@Id
	@Column(column = "id")
	private int id;

	@Column(column = "commonName")
	private String commonName;

	@Column(column = "shortName")
	private String shortName;

	@Column(column = "spec")
	private String spec;

	public String getSpec() {
		return spec;
	}
}
