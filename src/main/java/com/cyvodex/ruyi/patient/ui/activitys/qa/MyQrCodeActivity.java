/*
 * Shows the logged-in user's avatar, nickname and a QR code that encodes a download link carrying
 * the user's id. onResume logs in again with saved credentials and passes a MyQrCodeHandler to
 * that call, and the static refresh hook lets outside code run the private showQrCode.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.AppstartAnimationActivity;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.google.zxing.WriterException;

import unnamed.AppConstants;
import unnamed.MyQrCodeHandler;
import unnamed.PhotoPicker;
import unnamed.QrCodeEncoder;
import unnamed.StringUtils;

public class MyQrCodeActivity extends PublicActivity {

	public static void refresh(MyQrCodeActivity activity) {
		activity.showQrCode();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_my_qrcode);
		((TextView)findViewById(R.id.title_bar_name)).setText(R.string.MyQrCodeActivity001);
	}
	
	@SuppressLint("HandlerLeak")
	@Override
	protected void onResume() {
		super.onResume();
		
		AppstartAnimationActivity.loginWithSavedCredentials(this, new MyQrCodeHandler(this), true);
	}
	
	private void showQrCode() {
		CircleImageView civ = (CircleImageView) findViewById(R.id.img_avatar);
		// An empty icon URL is replaced with null before it is passed to display.
		if(StringUtils.isEmpty(AppConstants.getUser().getIconUrl())){
			PhotoPicker.display(civ,null);
		}else{
			PhotoPicker.display(civ,AppConstants.getUser().getIconUrl());
		}
		((TextView) findViewById(R.id.txt_name)).setText(TextUtils.isEmpty(AppConstants.getUser().getNickname()) ? "匿名" : AppConstants.getUser().getNickname());
		
		ImageView qrcode = (ImageView) findViewById(R.id.img_qrcode);
		try {
			// The encoded text is a fixed download link with the user id appended after uid=, e.g.
			// id 42 ends in uid=42, drawn at size 500. If encoding fails, a toast is shown and the
			// view keeps its previous image.
			qrcode.setImageBitmap(QrCodeEncoder.encode("https://portal.example/cloud/download.jsp?fordoctor=true&uid="+AppConstants.getUser().getId(), 500));
		} catch (WriterException e) {
			showShortToast(R.string.MSGE1001);
		}
	}
}
