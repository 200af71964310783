/*
 * Runs only the base activity setup; onCreate sets no layout or content of its own.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.os.Bundle;

import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

public class EncyclopediasActivity extends PublicActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
	}
	
	
}
