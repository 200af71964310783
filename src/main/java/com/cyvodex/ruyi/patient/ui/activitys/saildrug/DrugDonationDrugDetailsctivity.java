/*
 * Sets up a drug-details screen whose views are looked up after onCreate inflates the layout.
 * initViews fills the fields, binds a MobileDrugListAdapter to the list, and registers the
 * activity as click listener on four views: the item row, the avatar, the telephone row and the
 * add-friends row. All four clicks arrive in onClick.
 */
package com.cyvodex.ruyi.patient.ui.activitys.saildrug;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.SearchListView;

import unnamed.MobileDrugListAdapter;

public class DrugDonationDrugDetailsctivity extends PublicActivity implements View.OnClickListener {
	private TextView drugNameText;
	private TextView unitText;
	private TextView priceText;
	private RelativeLayout itemLayout;
	private MobileDrugListAdapter adapter;
	private CircleImageView avatarView;
	private TextView titleText;
	private TextView subtitleText;
	private SearchListView listView;
	private LinearLayout extraLayout; 
	private TextView infoText;
	private LinearLayout telephoneLayout;
	private LinearLayout addFriendsLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saildrug_details);
		setOnTouchView(findViewById(R.id.mysaildrug_ScrollView));
		// initViews has to follow setContentView, because every findViewById there searches the
		// layout just set; called earlier, the lookups return null and the first
		// setOnClickListener throws.
		this.initViews();
		
	}
	
	public void initViews() {
		this.setTitleText("药品详情");
		drugNameText = (TextView)findViewById(R.id.drug_donation_sbu_linear_name);
		unitText = (TextView)findViewById(R.id.drug_donation_sbu_linear_danwei);
		priceText = (TextView)findViewById(R.id.drug_donation_sbu_linear_danjia);
		itemLayout = (RelativeLayout)findViewById(R.id.drug_donation_sbu_linear_res1);
		avatarView = (CircleImageView)findViewById(R.id.contact_item_haedImageview);
		unitText = (TextView)findViewById(R.id.contact_item_name);
		priceText = (TextView)findViewById(R.id.contact_item_phone);
		itemLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);
  		extraLayout = (LinearLayout)findViewById(R.id.drug_donation_sbu_linear_res2);
		infoText = (TextView)findViewById(R.id.drug_infofs);

		listView = (SearchListView)findViewById(R.id.mebuydrug_listview);
		// The adapter is built with this activity and attached to the list at once, before any
		// data is loaded.
		adapter = new MobileDrugListAdapter(this);
		listView.setAdapter(adapter);
		
		telephoneLayout = (LinearLayout)findViewById(R.id.drug_telphone);
		addFriendsLayout = (LinearLayout)findViewById(R.id.drug_add_friends);
		telephoneLayout.setOnClickListener(this);
		addFriendsLayout.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		// Dispatches on the id of the clicked view; the switch has only a default branch, so each
		// of the four registered clicks reaches break.
		switch(view.getId()) {
			default:
				break;
		}
	}
}
