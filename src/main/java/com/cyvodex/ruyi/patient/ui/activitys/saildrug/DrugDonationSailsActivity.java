/*
 * Shows a drug list through MobileDrugListAdapter and routes row clicks to result screens by
 * position. The title bar's right slot is turned into a plus button whose clicks go to
 * TitleRightClickListener.
 */
package com.cyvodex.ruyi.patient.ui.activitys.saildrug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;

import unnamed.DensityUtil;
import unnamed.MobileDrugListAdapter;
import unnamed.TitleRightClickListener;

public class DrugDonationSailsActivity extends PublicActivity implements AdapterView.OnItemClickListener {
	private XListView listView;
	private MobileDrugListAdapter adapter;
	TableRow titleRightRow ;
	TextView titleRightText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saildrug_mebuydrug);
		setOnTouchView(findViewById(R.id.mebuydrug_listview));
		initViews();
		
	}

	public void initViews() {
		this.setTitleText("我要卖");
		listView = (XListView)findViewById(R.id.mebuydrug_listview);
		adapter = new MobileDrugListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		titleRightRow = (TableRow)findViewById(R.id.title_bar_right);
		titleRightText = (TextView)findViewById(R.id.title_bar_right_txt);
		// Width and height both come from 21 dp converted to pixels, which gives a square button.
		titleRightText.setWidth(DensityUtil.dpToPx(this, 21.0F));
		titleRightText.setHeight(DensityUtil.dpToPx(this, 21.0F));
		titleRightText.setBackgroundResource(R.drawable.plus_click_seletor);
		titleRightText.setVisibility(View.VISIBLE);
		// Clears the text so that only the plus drawable set as background is shown.
		titleRightText.setText("");
		titleRightRow.setVisibility(View.VISIBLE);
		// Drops the row's own background so that only the button drawable stays visible.
		titleRightRow.setBackgroundDrawable(null);
		titleRightRow.setOnClickListener(new TitleRightClickListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 and 1 open DrugDonationSubResultActivity with issubsucess 1 or 2, position 2
		// opens DrugDonationResultOkActivity, and any other position does nothing. The value 0,
		// which is the sub-result screen's default, is never sent from here.
		if (position == 0) {
			Intent intent = new Intent(this, DrugDonationSubResultActivity.class);
			intent.putExtra("issubsucess", 1);
			startActivity(intent);
			
		} else if (position == 1) {
			Intent intent = new Intent(this, DrugDonationSubResultActivity.class);
			intent.putExtra("issubsucess", 2);
			startActivity(intent);
			
		} else if (position == 2) {
			Intent intent = new Intent(this, DrugDonationResultOkActivity.class);
			startActivity(intent);
		}
	}
}
