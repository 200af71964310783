/*
 * Marks a group-chat member inside text as a color span that carries the member's ContactGroup,
 * exposing that contact's name, account type and account id together with a usable flag kept on
 * the span itself.
 */
package com.cyvodex.ruyi.patient.domain;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.cyvodex.ruyi.model.ContactGroup;

import java.io.Serializable;

public class AtGroupChatMember extends ForegroundColorSpan implements Serializable{
	private ContactGroup contact;
    private boolean isUsable = true;

    public AtGroupChatMember(ContactGroup contact) {
        // Chains to the color constructor with black, then stores the contact; the name, type and
        // id setters write straight into this shared ContactGroup.
        this(Color.BLACK);
        this.contact = contact;
    }
    
    /**
     * Leaves contact null, so getName, getType, getId and their setters throw NullPointerException
     * on spans made this way.
     */
    public AtGroupChatMember(int color) {
        super(color);
    }
    
    public String getName() {
    	return contact.getName();
    }
    
    public void setName(String name) {
    	contact.setName(name);
    }
    
    public String getType() {
    	return contact.getAccountType();
    }
    
    public void setType(String type) {
    	contact.setAccountType(type);
    }
    
    public long getId() {
    	return contact.getAccountId();
    }
    
    public void setId(long id) {
    	contact.setAccountId(id); 
    }

    public boolean isUsable() {
        return isUsable;
    }

    public void setUsable(boolean usable) {
        isUsable = usable;
    }

    
}
