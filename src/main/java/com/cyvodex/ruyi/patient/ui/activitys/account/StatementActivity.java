/*
 * Shows the static statement layout under its title, adding nothing beyond what PublicActivity
 * provides.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.os.Bundle;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

/**
 * 声明
 */
public class StatementActivity extends PublicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_statement);
        setTitle(R.string.StatementActivity030);
    }
}
