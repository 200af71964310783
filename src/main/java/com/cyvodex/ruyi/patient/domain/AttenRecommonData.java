/*
 * Serializable pairing of an id with its type string for a recommended follow target.
 */
package com.cyvodex.ruyi.patient.domain;

import java.io.Serializable;

/**
 * 推荐好友关注的对象
 */
public class AttenRecommonData implements Serializable {

	public int id;
	public String type;// 类型(user,group)

}
