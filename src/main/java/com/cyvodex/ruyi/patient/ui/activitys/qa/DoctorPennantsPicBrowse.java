/*
 * Displays a single pennant. onCreate copies the doctor name, patient name and time from the
 * intent into text views, then picks one of fifteen flag drawables using the numeric "pennantsId"
 * extra. The container view gets a PicBrowseCloseListener built with this activity.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import unnamed.PicBrowseCloseListener;

public class DoctorPennantsPicBrowse extends PublicActivity {
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_pennants_browse);
		String pennantsId = getIntent().getStringExtra("pennantsId");
		getIntent().getStringExtra("pennantsContent");
		String pennantsDocName = getIntent().getStringExtra("pennantsDocName");
		String pennantsUserName = getIntent().getStringExtra("pennantsUserName");
		String pennantsTime = getIntent().getStringExtra("pennantsTime");
		((TextView) findViewById(R.id.pennants_doc_name_tv)).setText(pennantsDocName);
		((TextView) findViewById(R.id.pennants_patient_name_tv)).setText(pennantsUserName);
		((TextView) findViewById(R.id.pennants_time_tv)).setText(pennantsTime);
		findViewById(R.id.pennants_view_ll).setOnClickListener(new PicBrowseCloseListener(this));
		// Integer.valueOf parses the string extra, and the result is auto-unboxed to int. If the
		// extra is absent or is not a decimal integer, a NumberFormatException is thrown before
		// any image is set.
		showPennantImage(Integer.valueOf(pennantsId));
	}

	/**
	 * 显示不同的旗子
	 */
	private void showPennantImage(int pennantsId) {
		// Ids 1 to 15 map in order to flag_a through flag_o; for example, "3" shows flag_c. Any
		// other value leaves the image view as the layout defines it.
		switch (pennantsId) {
		case 1:
			((ImageView) findViewById(R.id.pennants_image_iv)).setImageResource(R.drawable.flag_a);
			break;
		case 2:
			((ImageView) findViewById(R.id.pennants_image_iv)).setImageResource(R.drawable.flag_b);
			break;
		case 3:
			((ImageView) findViewById(R.id.pennants_image_iv)).setImageResource(R.drawable.flag_c);
			break;
		case 4:
			((ImageView) findViewById(R.id.pennants_image_iv)).setImageResource(R.drawable.flag_d);
			break;
		case 5:
			((ImageView) findViewById(R.id.pennants_image_iv)).setImageResource(R.drawable.flag_e);
			break;
		case 6:
			((ImageView) findViewById(R.id.pennants_image_iv)).setImageResource(R.drawable.flag_f);
			break;
		case 7:
			((ImageView) findViewById(R.id.pennants_image_iv)).setImageResource(R.drawable.flag_g);
			break;
		case 8:
			((ImageView) findViewById(R.id.pennants_image_iv)).setImageResource(R.drawable.flag_h);
			break;
		case 9:
			((ImageView) findViewById(R.id.pennants_image_iv)).setImageResource(R.drawable.flag_i);
			break;
		case 10:
			((ImageView) findViewById(R.id.pennants_image_iv)).setImageResource(R.drawable.flag_j);
			break;
		case 11:
			((ImageView) findViewById(R.id.pennants_image_iv)).setImageResource(R.drawable.flag_k);
			break;
		case 12:
			((ImageView) findViewById(R.id.pennants_image_iv)).setImageResource(R.drawable.flag_l);
			break;
		case 13:
			((ImageView) findViewById(R.id.pennants_image_iv)).setImageResource(R.drawable.flag_m);
			break;
		case 14:
			((ImageView) findViewById(R.id.pennants_image_iv)).setImageResource(R.drawable.flag_n);
			break;
		case 15:
			((ImageView) findViewById(R.id.pennants_image_iv)).setImageResource(R.drawable.flag_o);
			break;
		default:
			break;

		}
	}
}
