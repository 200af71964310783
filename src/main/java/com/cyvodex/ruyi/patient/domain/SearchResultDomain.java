/*
 * Groups search results into eight typed lists, one per category. The constructor creates all of
 * them empty, so callers can add entries without null checks.
 */
package com.cyvodex.ruyi.patient.domain;

import com.cyvodex.ruyi.model.Disease;
import com.cyvodex.ruyi.model.Medicine;
import com.cyvodex.ruyi.model.Symptom;
import com.cyvodex.ruyi.model.ex.ContactEx;

import java.util.ArrayList;

public class SearchResultDomain {

	public ArrayList<Disease> diseases;
	public ArrayList<Symptom>  symptoms;
	public ArrayList<ContactEx> doctors ;
	public ArrayList<Medicine>  medicines;
	public ArrayList<RuYiReply>  replys;
    public ArrayList<ContactEx> patients;
    public ArrayList<ContactEx> publicContactList;
    public ArrayList<ContactEx> mGroupChatList;
	public SearchResultDomain(){
		diseases = new ArrayList<Disease>();
		symptoms =new ArrayList<Symptom>();
		medicines = new ArrayList<Medicine>();
		replys = new ArrayList<RuYiReply>();
		doctors = new ArrayList<ContactEx>();
		patients = new ArrayList<ContactEx>();
		publicContactList = new ArrayList<ContactEx>();
        mGroupChatList = new ArrayList<ContactEx>();
	}
	/**
	 * Empties each list in place rather than replacing it, so any code still holding one of these
	 * list objects sees it become empty.
	 */
	public void clear(){
		diseases.clear();
		symptoms.clear();
		medicines.clear();
		replys.clear();
		doctors.clear();
		patients.clear();
		publicContactList.clear();
		mGroupChatList.clear();
	}
}
