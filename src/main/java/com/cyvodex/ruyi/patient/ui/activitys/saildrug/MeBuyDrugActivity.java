/*
 * Shows the buy screen as a list: an XListView, also registered as the touch view, backed by a
 * MobileDrugListAdapter that is created with this activity when the screen is built.
 */
package com.cyvodex.ruyi.patient.ui.activitys.saildrug;

import android.os.Bundle;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;

import unnamed.MobileDrugListAdapter;

/**
 * 我要买，显示药品列表
 */
public class MeBuyDrugActivity extends PublicActivity{

	private XListView listView;
	private MobileDrugListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saildrug_mebuydrug);

		setOnTouchView(findViewById(R.id.mebuydrug_listview));

		listView = (XListView) findViewById(R.id.mebuydrug_listview);
		adapter = new MobileDrugListAdapter(this);
		listView.setAdapter(adapter);
	}
	
}
