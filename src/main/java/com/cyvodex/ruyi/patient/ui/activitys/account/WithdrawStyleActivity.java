/*
 * Lets the user choose between a bank card and Alipay as a new withdrawal method. Tapping a row
 * swaps the two check icons and opens WithdrawBankActivity or WithdrawManageZFBActivity with
 * request code 1. When that child returns -1, its intent becomes this activity's result unchanged
 * and the activity closes, so the caller, such as WithdrawSelectActivity, gets the child's data
 * directly.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

//提现方式
public class WithdrawStyleActivity extends PublicActivity implements View.OnClickListener{
	 private ImageView alipayIcon;
	 private ImageView unionPayIcon;
     /**银联布局*/
     private RelativeLayout unionPayLayout;
     /**支付宝布局*/
     private RelativeLayout alipayLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_style);
        setOnTouchView(findViewById(R.id.MyScrollView));
		setTitle(R.string.AccountBalanceActivity021);
		
		initViews();
    }
	
	private void initViews() {
		alipayIcon =(ImageView)findViewById(R.id.choose_alipay_to_pay_iv);
		unionPayIcon =(ImageView)findViewById(R.id.choose_union_alipay_to_pay_iv);
		unionPayLayout =(RelativeLayout)findViewById(R.id.rl_union_pay);
		alipayLayout =(RelativeLayout)findViewById(R.id.rl_zhifubao);
		
		unionPayLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Icons are updated before launching so the chosen row stays marked if the user comes back
		// without finishing.
		case R.id.rl_union_pay:
			alipayIcon.setImageResource(R.drawable.phone_noselected);
			unionPayIcon.setImageResource(R.drawable.phone_select);
			/**跳转到银行卡页面*/  
			startActivityForResult(new Intent(this,WithdrawBankActivity.class),1);
			break;
		case R.id.rl_zhifubao:
			alipayIcon.setImageResource(R.drawable.phone_select);
			unionPayIcon.setImageResource(R.drawable.phone_noselected);
			/**跳转到支付宝版块*/
			startActivityForResult(new Intent(this,WithdrawManageZFBActivity.class),1);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// -1 is the value of RESULT_OK; any other result, including cancel, keeps this screen
			// open so the user can pick the other method.
			if (resultCode == -1) {
				setResult(RESULT_OK, data);
				finish();
			}
			break;

		default:
			break;
		}
	}
	
}
