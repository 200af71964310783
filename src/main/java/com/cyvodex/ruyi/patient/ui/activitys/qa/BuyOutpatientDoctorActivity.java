/*
 * Shows the purchase screen for an outpatient booking with the doctor held in
 * AppConstants.getDoctor(). onCreate fills in the doctor's name, price, avatar, title and
 * hospital, then builds a PayInfo from the same doctor and gives it to the embedded PaymentView
 * together with a payment callback. Tapping the avatar opens DoctorAtestationInfoActivity.
 * Activity results go to the PaymentView first and reach the superclass only when it does not
 * consume them. If no doctor or doctor name is set, onCreate stops after the title and back
 * button, and paymentView stays null.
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
import unnamed.PhotoPicker;
import unnamed.OutpatientBackListener;
import unnamed.OutpatientPaymentListener;

public class BuyOutpatientDoctorActivity extends PublicActivity implements View.OnClickListener {
  /**
   * Stays null when onCreate returns early for a missing doctor, which is why onActivityResult
   * checks it before use.
   */
  private PaymentView paymentView;

  /**
   * Returns the inherited context field; getActivityContext below returns the same value.
   */
  public static Context getContext(BuyOutpatientDoctorActivity activity) {
    return activity.context;
  }

  public static Context getActivityContext(BuyOutpatientDoctorActivity activity) {
    return activity.context;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_qa_buy_outpatient_doctor);
    TextView docView = (TextView) findViewById(R.id.qa_doc_name_tv);
    TextView buyPriceView = (TextView) findViewById(R.id.imgtext_logon_buy_price);
    CircleImageView docImg = (CircleImageView) findViewById(R.id.imgtext_logon_buy_img);
    docImg.setOnClickListener(this);

    setTitle(getResources().getString(R.string.BuyPhotoTextActivity028));
    backButton.setOnClickListener(new OutpatientBackListener(this));

    // Guard: without a doctor name, the labels, price, avatar and the whole payment setup are
    // skipped, so the screen keeps its layout defaults.
    if (AppConstants.getDoctor() == null || AppConstants.getDoctor().getName() == null) {
      return;
    }
    docView.setText(AppConstants.getDoctor().getName());
    buyPriceView.setText(String.valueOf(AppConstants.getDoctor().getOutpatientPrice()));
    PhotoPicker.display(docImg, AppConstants.getDoctor().getIconUrl());

    TextView zhicheng = (TextView) findViewById(R.id.qa_doctor_title_tv);
    zhicheng.setText(AppConstants.getDoctor().getTitle());
    TextView yiyuan = (TextView) findViewById(R.id.qa_hotpital_name_tv);
    yiyuan.setText(AppConstants.getDoctor().getHospital());
    TextView pricetype = (TextView) findViewById(R.id.kind_of_price_tv);
    pricetype.setText(getResources().getString(R.string.BuyPhotoTextActivity029));
    TextView introMsg = (TextView) findViewById(R.id.intro_msg);
    introMsg.setText(getResources().getString(R.string.BuyPhotoTextActivity030));
    findViewById(R.id.unit_tv).setVisibility(View.GONE);

    paymentView = (PaymentView) findViewById(R.id.buy_way_include);
    // PaymentView takes its purchase as a PayInfo; it has no coupon and no target id.
    PaymentView.PayInfo params = new PaymentView.PayInfo();
    params.serviceType = 17;
    // MessageFormat puts the doctor's name in place of {0} and the price-kind label in place of
    // {1} in the resource pattern.
    params.businessType = MessageFormat.format(getResources().getText(R.string.BuyPhotoTextActivity021).toString(),
        AppConstants.getDoctor().getName(), getResources().getString(R.string.BuyPhotoTextActivity029));
    params.businessDetail = getResources().getString(R.string.BuyPhotoTextActivity030);
    // longValue drops any fractional part the price type may carry, so a price of 99.5 would be
    // charged as 99.
    params.totalMoney = AppConstants.getDoctor().getOutpatientPrice().longValue();
    params.fixedAmount = false;

    paymentView.setPayInfo(params);
    // Set after setPayInfo, so the view already has its purchase when the callback is attached.
    paymentView.setPayCallback(new OutpatientPaymentListener(this));
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.imgtext_logon_buy_img: {
        Intent intent = new Intent(this, DoctorAtestationInfoActivity.class);
        startActivity(intent);
      }
      break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The short-circuit sends the result straight to the superclass when paymentView is null.
    // Otherwise handleActivityResult gets the first claim, and a true return keeps the result away
    // from the superclass.
    if (paymentView == null || !paymentView.handleActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
