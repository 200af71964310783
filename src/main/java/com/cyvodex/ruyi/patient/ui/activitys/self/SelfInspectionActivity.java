/*
 * Shows the self-check screen with seven tiles and sends each tile tap to its own screen. onCreate
 * inflates the layout, sets the title and registers this activity as the click listener for every
 * tile. onClick then maps the tapped view's id to a target activity. The two "nearby" tiles open
 * the same list screen and differ only in the SearchType extra. onResume records an analytics
 * event each time the screen comes to the front.
 */
package com.cyvodex.ruyi.patient.ui.activitys.self;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.NewChartListActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppConstants;

/**
 * 自诊模块Activity
 */
public class SelfInspectionActivity extends PublicActivity implements View.OnClickListener {

    /**
     * Each tile registered here needs a matching case in onClick; otherwise its taps reach the
     * listener but fall through the switch and do nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_inspection);
        setTitle(R.string.SelfInspectionFragment001);

        /** 常见</br>疾病 */
        findViewById(R.id.activity_tab_self_layout_common_diseases).setOnClickListener(this);
        /** 常见</br>药品 */
        findViewById(R.id.activity_tab_self_layout_common_medicines).setOnClickListener(this);
        /** 常见</br>症状 */
        findViewById(R.id.activity_tab_self_layout_common_symptoms).setOnClickListener(this);
        /** 家庭成员 */
        findViewById(R.id.activity_tab_self_layout_family_health).setOnClickListener(this);
        /** 附近医院 */
        findViewById(R.id.activity_tab_self_layout_near_hospital).setOnClickListener(this);
        /** 附近药店 */
        findViewById(R.id.activity_tab_self_layout_near_store).setOnClickListener(this);
        /** 检查辅助 */
        findViewById(R.id.activity_tab_self_layout_assist_inspection).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped when AppConstants reports a debug server. Otherwise the Umeng event fires on
        // every resume, including each return from a screen opened from here.
        if (!AppConstants.isDebugServer()) {
            MobclickAgent.onEvent(this, "Guest_mobileclinics_helper_myself");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.activity_tab_self_layout_common_symptoms:
            startActivity(new Intent(this, CommonSymptomListActivity.class));
            break;
        case R.id.activity_tab_self_layout_common_diseases:
            startActivity(new Intent(this, CommonDiseasesListActivity.class));
            break;
        case R.id.activity_tab_self_layout_common_medicines:
            startActivity(new Intent(this, CommonMedicinesListActivity.class));
            break;
        case R.id.activity_tab_self_layout_family_health:
            startActivity(new Intent(this, FamilyHealthActivity.class));
            break;
        case R.id.activity_tab_self_layout_assist_inspection:
            startActivity(new Intent(this, NewChartListActivity.class));
            break;
        // The hospital tile and the store tile both open NearListViewActivity. The hospital tile
        // sends SearchType 1 and the store tile sends 2, and that is the only difference between
        // the two launches. The braces give each case its own nearIntent variable.
        case R.id.activity_tab_self_layout_near_hospital: {
            Intent nearIntent = new Intent(this, NearListViewActivity.class);
            nearIntent.putExtra("SearchType", 1);
            startActivity(nearIntent);
        }
            break;
        case R.id.activity_tab_self_layout_near_store: {
            Intent nearIntent = new Intent(this, NearListViewActivity.class);
            nearIntent.putExtra("SearchType", 2);
            startActivity(nearIntent);
        }
            break;
        }
    }
}
