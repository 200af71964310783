/*
 * Shows favourite items in three tabs that share one fragment container. Tab 0 (buy_car) shows a
 * FavoriteDrugFragment, tab 1 shows the diseases fragment, and tab 2 shows the drug fragment.
 * onClick swaps the fragment through showFragment and then calls selectTab, which marks one tab as
 * selected and moves the indicator. The activity is recorded in the static instance and added to
 * MyApplication's list when created.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.control.LineBarIndicator;

import unnamed.DiseaseCollectionFragment;
import unnamed.FavoriteBackClickListener;
import unnamed.FavoriteDrugFragment;
import unnamed.FavoriteMedicineFragment;

/**
 * 收藏的疾病、归档和药品
 */
public class FavoriteActivity extends FragmentActivity implements View.OnClickListener {
	private TextView buyCarTab;// 购物车tab
	private TextView diseasesTab;// 收藏的疾病tab
	private TextView drugTab;// 收藏的药品tab
	private LineBarIndicator indicator;// 标题栏下方的指示条
	/**
	 * Set to the most recently created activity in onCreate and never cleared here.
	 */
	public static Activity instance;
	private FavoriteMedicineFragment drugFragment;// 收藏的药品界面
	private FavoriteDrugFragment buyCarFragment;
	private DiseaseCollectionFragment diseasesFragment;// 收藏的疾病界面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_favorite);
		instance = this;
		// initViews selects tab 0 before initFragments shows its fragment, so the screen always
		// opens on the buy_car tab.
		this.initViews();
		initFragments();
		((MyApplication) this.getApplicationContext()).addActivity(this);
		this.findViewById(R.id.title_bar_back).setOnClickListener(
				new FavoriteBackClickListener(this));
	}

	private void initFragments() {
		// A fresh fragment is made on every onCreate, and the buy_car click reuses it afterwards.
		buyCarFragment = new FavoriteDrugFragment();
		showFragment(buyCarFragment);
	}

	private void showFragment(Fragment fragment) {
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// replace drops whatever fragment is in the container. Nothing is added to the back stack,
		// so Back leaves the screen instead of returning to the previous tab.
		transaction.replace(R.id.fragment_container, fragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commit();
	}

	/**
	 * 初始化界面控件
	 */
	public void initViews() {
		TextView titlebarName = (TextView) findViewById(R.id.include)
				.findViewById(R.id.title_bar_name);
		titlebarName.setText(R.string.FavoriteActivity003);

		buyCarTab = (TextView) findViewById(R.id.buy_car);
		diseasesTab = (TextView) findViewById(R.id.collection_diseases);
		drugTab = (TextView) findViewById(R.id.collection_drug);
		indicator = (LineBarIndicator) findViewById(R.id.greenline);

		buyCarTab.setOnClickListener(this);
		diseasesTab.setOnClickListener(this);
		drugTab.setOnClickListener(this);

		selectTab(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_car: // 购物车
		{
			// Created lazily and then reused, so repeated taps show the same instance.
			if (buyCarFragment == null) {
				buyCarFragment = new FavoriteDrugFragment();
			}
			showFragment(buyCarFragment);
			selectTab(0);
		}
			break;
		case R.id.collection_drug: // 收藏的药品
		{
			if (drugFragment == null) {
				drugFragment = new FavoriteMedicineFragment();
			}
			showFragment(drugFragment);
			selectTab(2);
		}
			break;
		case R.id.collection_diseases: // 收藏的疾病
		{
			// Unlike the other tabs, a new diseases fragment is made on every tap, so its earlier
			// state is not kept.
			diseasesFragment = new DiseaseCollectionFragment();
			showFragment(diseasesFragment);
			selectTab(1);
		}
			break;

		default:
			break;
		}
	}

	/**
	 * 选择一个Tab
	 *
	 * @param index
	 *            Tab的索引
	 */
	private void selectTab(int index) {
		// Index 0 is buy_car, 1 is diseases and 2 is drug, matching the indicator positions. Any
		// other index changes nothing.
		switch (index) {
		case 0:
			buyCarTab.setSelected(true);
			diseasesTab.setSelected(false);
			drugTab.setSelected(false);
			indicator.setPosition(0);
			break;
		case 1:
			buyCarTab.setSelected(false);
			diseasesTab.setSelected(true);
			drugTab.setSelected(false);
			indicator.setPosition(1);
			break;
		case 2:
			buyCarTab.setSelected(false);
			diseasesTab.setSelected(false);
			drugTab.setSelected(true);
			indicator.setPosition(2);
			break;
		default:
			break;
		}
	}
}
