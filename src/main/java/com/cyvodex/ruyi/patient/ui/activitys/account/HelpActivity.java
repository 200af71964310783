/*
 * Shows the static help layout under the help title, adding nothing beyond what PublicActivity
 * provides.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.os.Bundle;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

/**
 * 帮助
 */
public class HelpActivity extends PublicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_help);
        setTitle(R.string.HelpActivity009);
    }
}
