/*
 * Dialog-style activity in which the user chooses, for city, hospital and section, whether to
 * include the current doctor's value. onResume reads the three booleans from the launching
 * intent's extras and replays onClick on the matching radio button, so the strings and text colors
 * go the same way as after a tap. The confirm button returns RESULT_OK with the three booleans and
 * three strings, and the other button returns RESULT_CANCELED with no data. Each string is read
 * from AppConstants.getDoctor() at click time and stays empty while its choice is no.
 */
package com.cyvodex.ruyi.patient.ui.activitys.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import unnamed.AppConstants;
import unnamed.StringUtils;

/**
 * @类说明：添加常用同行时的选择弹窗 
 * @ClassInfo: ViewAddpeerDialog
 */
public class ViewAddpeerDialog extends PublicActivity implements View.OnClickListener {
    /**
     * Each flag mirrors the yes/no choice of one radio pair and is sent back on confirm.
     */
    private boolean isHospital = false;
    private boolean isCity = false;
    private boolean isSection = false;
    /**
     * Each string holds the doctor's value while its flag is true and is empty otherwise.
     */
    private String hospital = "";
    private String section = "";
    private String city = "";
    private RadioButton cityNoRadio;
    private RadioButton cityYesRadio;
    private RadioButton hospitalNoRadio;
    private RadioButton hospitalYesRadio;
    private RadioButton sectionNoRadio;
    private RadioButton sectionYesRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_contact_addpeer_dialog);
        cityNoRadio = (RadioButton) this.findViewById(R.id.addpeer_dialog_btn1_0);
        cityYesRadio = (RadioButton) this.findViewById(R.id.addpeer_dialog_btn1_1);
        hospitalNoRadio = (RadioButton) this.findViewById(R.id.addpeer_dialog_btn2_0);
        hospitalYesRadio = (RadioButton) this.findViewById(R.id.addpeer_dialog_btn2_1);
        sectionNoRadio = (RadioButton) this.findViewById(R.id.addpeer_dialog_btn3_0);
        sectionYesRadio = (RadioButton) this.findViewById(R.id.addpeer_dialog_btn3_1);
        Button btn1 = (Button) this.findViewById(R.id.btn_dialog1);
        Button btn2 = (Button) this.findViewById(R.id.btn_dialog2);

        cityNoRadio.setOnClickListener(this);
        cityYesRadio.setOnClickListener(this);
        hospitalNoRadio.setOnClickListener(this);
        hospitalYesRadio.setOnClickListener(this);
        sectionNoRadio.setOnClickListener(this);
        sectionYesRadio.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
    }

    @Override
	protected void onResume() {
		// Runs on every resume, so choices the user has not confirmed are reset to the intent's
		// values each time the activity comes back. The intent is expected to carry extras, and a
		// missing key reads as false, which selects no.
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		isCity = b.getBoolean("isCity");
		isHospital = b.getBoolean("isHospital");
		isSection = b.getBoolean("isSection");
		
		if(isCity){
			// Calling onClick directly sets the string and colors for the choice, and setChecked
			// then sets the radio state, which onClick does not touch.
			onClick(cityYesRadio);
			cityYesRadio.setChecked(true);
			cityNoRadio.setChecked(false);
		}else {
			onClick(cityNoRadio);
			cityYesRadio.setChecked(false);
			cityNoRadio.setChecked(true);
		}
		
		if(isHospital){
			onClick(hospitalYesRadio);
			hospitalYesRadio.setChecked(true);
			hospitalNoRadio.setChecked(false);
		}else {
			onClick(hospitalNoRadio);
			hospitalYesRadio.setChecked(false);
			hospitalNoRadio.setChecked(true);
		}
		
		if(isSection){
			onClick(sectionYesRadio);
			sectionYesRadio.setChecked(true);
			sectionNoRadio.setChecked(false);
		}else {
			onClick(sectionNoRadio);
			sectionYesRadio.setChecked(false);
			sectionNoRadio.setChecked(true);
		}
		super.onResume();
	}

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_dialog1:
            setResult(RESULT_CANCELED);
            finish();
            break;
        case R.id.btn_dialog2:
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCity", isCity);
            bundle.putBoolean("isHospital", isHospital);
            bundle.putBoolean("isSection", isSection);
            // The booleans go in through a Bundle and the strings as separate extras, and all six
            // end up in the same result intent.
            Intent intent = new Intent().putExtra("city", city).putExtras(bundle)
                    .putExtra("hospital", hospital).putExtra("section", section);
            setResult(RESULT_OK, intent);
            finish();
            break;
        // In each pair the chosen button's text turns white and the other button's text gets
        // text_color_ff8f93.
        case R.id.addpeer_dialog_btn1_0:
            cityNoRadio.setTextColor(getResources().getColor(R.color.white));
            cityYesRadio.setTextColor(getResources().getColor(R.color.text_color_ff8f93));
            city = "";
            isCity = false;
            break;
        case R.id.addpeer_dialog_btn1_1:
            cityNoRadio.setTextColor(getResources().getColor(R.color.text_color_ff8f93));
            cityYesRadio.setTextColor(getResources().getColor(R.color.white));
            // The value is read from the doctor in AppConstants at click time.
            city = AppConstants.getDoctor().getDoctorAddress();
            isCity = true;
            break;
        case R.id.addpeer_dialog_btn2_0:
            hospitalNoRadio.setTextColor(getResources().getColor(R.color.white));
            hospitalYesRadio.setTextColor(getResources().getColor(R.color.text_color_ff8f93));
            hospital = "";
            isHospital = false;
            break;
        case R.id.addpeer_dialog_btn2_1:
            hospitalNoRadio.setTextColor(getResources().getColor(R.color.text_color_ff8f93));
            hospitalYesRadio.setTextColor(getResources().getColor(R.color.white));
            hospital = AppConstants.getDoctor().getHospital();
            isHospital = true;
            break;
        case R.id.addpeer_dialog_btn3_0:
            sectionNoRadio.setTextColor(getResources().getColor(R.color.white));
            sectionYesRadio.setTextColor(getResources().getColor(R.color.text_color_ff8f93));
            section = "";
            isSection = false;
            break;
        case R.id.addpeer_dialog_btn3_1:
            sectionNoRadio.setTextColor(getResources().getColor(R.color.text_color_ff8f93));
            sectionYesRadio.setTextColor(getResources().getColor(R.color.white));
			// Uses the doctor's sub-section when StringUtils.isEmpty rejects it as not empty, and
			// falls back to the plain section otherwise.
			if (StringUtils.isEmpty(AppConstants.getDoctor().getSubSection()))
				section = AppConstants.getDoctor().getSection();
			else
				section = AppConstants.getDoctor().getSubSection();
            isSection = true;
            break;
        }
    }
}
