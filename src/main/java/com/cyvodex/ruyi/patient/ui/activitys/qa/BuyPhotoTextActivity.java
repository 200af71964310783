/*
 * Purchase screen for a photo-and-text consultation with the doctor held in AppConstants. When a
 * doctor is set, it shows their details and configures PaymentView with service type 1, the
 * doctor's image-text price and a non-fixed amount. When no doctor is set, it only shows a toast
 * and logs, leaving paymentView null. Tapping the doctor image opens DoctorAtestationInfoActivity,
 * and activity results go to the payment view before the superclass.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;

import java.text.MessageFormat;

import unnamed.AppConstants;
import unnamed.BuyPhotoTextPaymentCallback;
import unnamed.PhotoPicker;

/**
 * @ClassName: BuyPhotoTextActivity
 * @Description: 图文咨询点击弹出 支付方式
 */
public class BuyPhotoTextActivity extends PublicActivity implements
		View.OnClickListener {
	private PaymentView paymentView;
	/**
	 * Used as the log tag when no doctor is set.
	 */
	private final String simpleName = this.getClass().getSimpleName();

	/** 供回调访问的方法 */
	public static Context getContextOf(BuyPhotoTextActivity activity) {
		// Lets callback classes such as the payment callback read the context inherited from
		// PublicActivity.
		return activity.context;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.cyvodex.ruyi.patient.ui.activitys.PublicActivity#onCreate(android.os
	 * .Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same layout as the private-doctor purchase screen; only the texts and the
		// payment details differ.
		setContentView(R.layout.activity_qa_buy_private_doctor);
		TextView tv = (TextView) findViewById(R.id.qa_doc_name_tv);
		TextView purchasePrice = (TextView) findViewById(R.id.imgtext_logon_buy_price);
		CircleImageView purchaseImg = (CircleImageView) findViewById(R.id.imgtext_logon_buy_img);
		purchaseImg.setOnClickListener(this);
		setTitleText(getResources().getString(R.string.BuyPhotoTextActivity002));
		// Without a doctor the views keep their layout defaults and no payment view is configured.
		if (AppConstants.getDoctor() == null) {
			showShortToast(getResources().getString(R.string.MSGE0016));
			Log.e(simpleName, "医生为空");
		} else {
			tv.setText(AppConstants.getDoctor().getName());
			purchasePrice.setText(String.valueOf(AppConstants.getDoctor()
					.getImageTextPrice()));
			PhotoPicker.display(purchaseImg, AppConstants.getDoctor().getIconUrl());

			TextView doctor_title = (TextView) findViewById(R.id.qa_doctor_title_tv);
			doctor_title.setText(AppConstants.getDoctor().getTitle());

			TextView hospital = (TextView) findViewById(R.id.qa_hotpital_name_tv);
			hospital.setText(AppConstants.getDoctor().getHospital());

			TextView unit_txt = (TextView) findViewById(R.id.kind_of_price_tv);
			unit_txt.setText(getResources().getString(
					R.string.BuyPhotoTextActivity008));
			paymentView = (PaymentView) findViewById(R.id.buy_way_include);
			PaymentView.PayInfo payInfo = new PaymentView.PayInfo();
			payInfo.serviceType = 1;
			payInfo.businessType = MessageFormat.format(
					getResources().getText(R.string.BuyPhotoTextActivity021)
							.toString(), AppConstants.getDoctor().getName(),
					getResources()
							.getString(R.string.BuyPhotoTextActivity008));
			payInfo.businessDetail = getResources().getString(
					R.string.BuyPhotoTextActivity001);
			// The payment total is the doctor's image-text price, the same value shown in the
			// price field.
			payInfo.totalMoney = AppConstants.getDoctor().getImageTextPrice();
			payInfo.fixedAmount = false;
			paymentView.setPayInfo(payInfo);
			paymentView.setPayCallback(new BuyPhotoTextPaymentCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgtext_logon_buy_img:// 查看医生详细信息
			startActivity(new Intent(BuyPhotoTextActivity.this,
					DoctorAtestationInfoActivity.class));
			break;

		}

	}
	 @Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
    	// The null check is needed because paymentView is assigned only when a doctor was present
    	// in onCreate.
    	if(paymentView != null && paymentView.handleActivityResult(requestCode,
    			resultCode, data)){
    		return;
    	}
    	 super.onActivityResult(requestCode, resultCode, data);
	}
}
