/*
 * One address-book entry; phones starts as an empty list, so numbers can be added without a null
 * check.
 */
package com.cyvodex.ruyi.patient.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the phone's address book: the name and all its numbers.
 */
public class PhoneBook {

	public String name;

	public List<String> phones = new ArrayList<String>();
}
