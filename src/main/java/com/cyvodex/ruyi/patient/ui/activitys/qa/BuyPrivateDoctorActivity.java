/*
 * Purchase screen for a private-doctor service with the doctor held in AppConstants. When both the
 * doctor and their name are set, it shows the doctor's details and an introduction text, makes the
 * unit label visible, and configures PaymentView with service type 3, the doctor's private-doctor
 * price and a non-fixed amount. Otherwise the screen keeps its layout defaults and paymentView
 * stays null. Tapping the doctor image opens DoctorAtestationInfoActivity, and activity results go
 * to the payment view first.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;

import java.text.MessageFormat;

import unnamed.AppConstants;
import unnamed.BuyPrivateDoctorPaymentCallback;
import unnamed.PhotoPicker;

/**
 * @ClassName: BuyPrivateDoctorActivity
 * @Description: 购买私人医生 支付方式
 */
public class BuyPrivateDoctorActivity extends PublicActivity implements
		View.OnClickListener {
	/** 支付方式 */
	private PaymentView paymentView;

	/** 供回调访问的方法 */
	public static Context getContextOf(BuyPrivateDoctorActivity activity) {
		// Lets callback classes such as the payment callback read the context inherited from
		// PublicActivity.
		return activity.context;
	}

	/* (non-Javadoc)
	 * @see com.cyvodex.ruyi.patient.ui.activitys.PublicActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares its layout with the photo-text purchase screen; the unit label that this screen
		// makes visible belongs to that layout.
		setContentView(R.layout.activity_qa_buy_private_doctor);
		TextView tv = (TextView) findViewById(R.id.qa_doc_name_tv);
		TextView purchasePrice = (TextView) findViewById(R.id.imgtext_logon_buy_price);
		CircleImageView purchaseImg = (CircleImageView) findViewById(R.id.imgtext_logon_buy_img);
		purchaseImg.setOnClickListener(this);
		setTitleText(getResources().getString(R.string.BuyPhotoTextActivity007));
		// Both the doctor and the doctor's name must be non-null before any view or payment setup
		// takes place.
		if (null != AppConstants.getDoctor()
				&& null != AppConstants.getDoctor().getName()) {
			tv.setText(AppConstants.getDoctor().getName());
			purchasePrice.setText(String.valueOf(AppConstants.getDoctor()
					.getSelfDoctorPrice()));
			PhotoPicker.display(purchaseImg, AppConstants.getDoctor().getIconUrl());

			TextView doctor_title = (TextView) findViewById(R.id.qa_doctor_title_tv);
			doctor_title.setText(AppConstants.getDoctor().getTitle());

			TextView hospital = (TextView) findViewById(R.id.qa_hotpital_name_tv);
			hospital.setText(AppConstants.getDoctor().getHospital());

			TextView unit_txt = (TextView) findViewById(R.id.kind_of_price_tv);
			unit_txt.setText(getResources().getString(
					R.string.BuyPhotoTextActivity009));

			TextView intro = (TextView) findViewById(R.id.intro_msg);
			intro.setText(getResources().getString(
					R.string.BuyPhotoTextActivity010));
			// Only this screen switches the unit label on.
			findViewById(R.id.unit_tv).setVisibility(View.VISIBLE);
			paymentView = (PaymentView) findViewById(R.id.buy_way_include);
			PaymentView.PayInfo payInfo = new PaymentView.PayInfo();
			payInfo.serviceType = 3;
			payInfo.businessType = MessageFormat.format(
					getResources().getText(R.string.BuyPhotoTextActivity021).toString(), 
					AppConstants.getDoctor().getName(), 
					getResources().getString(R.string.BuyPhotoTextActivity009));
			payInfo.businessDetail = getResources().getString(
					R.string.BuyPhotoTextActivity010);
			// The payment total is the doctor's private-doctor price, the same value shown in the
			// price field.
			payInfo.totalMoney = AppConstants.getDoctor().getSelfDoctorPrice();
			payInfo.fixedAmount = false;
			paymentView.setPayInfo(payInfo);
			paymentView.setPayCallback(new BuyPrivateDoctorPaymentCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgtext_logon_buy_img:// 查看医生详细信息
			startActivity(new Intent(BuyPrivateDoctorActivity.this,
					DoctorAtestationInfoActivity.class));
			break;
		}
	}
	
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// paymentView is null when the doctor check in onCreate failed, so the result then passes
		// straight to the superclass.
		if(paymentView != null && paymentView.handleActivityResult(requestCode,
				resultCode, data)){
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
