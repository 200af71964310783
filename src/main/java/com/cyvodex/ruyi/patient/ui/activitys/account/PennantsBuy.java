/*
 * Lets the user choose how many pennants to buy and keeps a running total for the payment widget.
 * onCreate reads the unit price from the launching intent, shows a count of one and attaches a
 * text watcher to the count field. The minus and plus buttons change count, recompute totalPrice
 * as unitPrice times count and rewrite both fields. After every change showPayment rebuilds the
 * PaymentView's pay info from count and totalPrice, so the widget charges the figure on screen.
 * The static accessors give the external watcher and payment listener access to these private
 * fields and to showPayment.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;

import unnamed.PennantsBuyPaymentListener;
import unnamed.PennantsBuyTextWatcher;
import unnamed.StringUtils;

/**
 * @ClassName: PennantsBuy
 * @Description:购买锦旗
 */

public class PennantsBuy extends PublicActivity implements View.OnClickListener {

	private Button btn_buy_jj, btn_buy_add;
	private TextView text_buy_money;
	/**
	 * Amount shown and charged, in the same units as unitPrice; it starts equal to unitPrice
	 * because count starts at one.
	 */
	private long totalPrice;
	/**
	 * Price of one pennant from the "pennantsBuy" intent extra; it stays 0 unless the branch in
	 * onCreate sets it.
	 */
	private long unitPrice;

	private EditText edit_pennantsbuy_num;
	/**
	 * Number of pennants chosen; the minus button never takes it below one.
	 */
	private Long count = 1l;
	private TextWatcher textWatcher = new PennantsBuyTextWatcher(this);

	private PaymentView paymentView;

	// 供外部监听类访问的方法
	public static long setTotalPrice(PennantsBuy buy, long totalPrice) {
		buy.totalPrice = totalPrice;
		return totalPrice;
	}

	public static EditText getCountEdit(PennantsBuy buy) {
		return buy.edit_pennantsbuy_num;
	}

	public static Long setCount(PennantsBuy buy, Long count) {
		buy.count = count;
		return count;
	}

	public static Long getCount(PennantsBuy buy) {
		return buy.count;
	}

	public static long getUnitPrice(PennantsBuy buy) {
		return buy.unitPrice;
	}

	public static long getTotalPrice(PennantsBuy buy) {
		return buy.totalPrice;
	}

	public static TextView getMoneyView(PennantsBuy buy) {
		return buy.text_buy_money;
	}

	/**
	 * Lets outside code rebuild the pay info after it changes count or totalPrice.
	 */
	public static void refreshPayment(PennantsBuy buy) {
		buy.showPayment();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bindCountViews must run after setContentView and before the price setup below, because
		// that setup writes into the views it looks up.
		setContentView(R.layout.activity_account_pennantsbuy);
		setTitleText("购买锦旗");
		bindCountViews();

		// 设置锦旗单价
		Long pennantsBuy = getIntent().getLongExtra("pennantsBuy", 0);
		// With an extra of 25, unitPrice and totalPrice both become 25, the money view shows "25"
		// and the count field shows "1".
		if (!StringUtils.isEmpty(pennantsBuy)) {
			unitPrice = getIntent().getLongExtra("pennantsBuy", 0);
			totalPrice = getIntent().getLongExtra("pennantsBuy", 0);

			text_buy_money.setText(String.valueOf(totalPrice));
			edit_pennantsbuy_num.setText(String.valueOf(count));
		}

		// Attached only after the starting count is written, so that write does not reach the
		// watcher.
		edit_pennantsbuy_num.addTextChangedListener(textWatcher);
		// Builds the first pay info even without a price extra; in that case the total is 0.
		showPayment();
	}

	public boolean isNumeric(String str) {
		try {
			Integer.parseInt(str);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	private void bindCountViews() {
		btn_buy_jj = (Button) findViewById(R.id.btn_buy_jj);
		btn_buy_add = (Button) findViewById(R.id.btn_buy_add);
		text_buy_money = (TextView) findViewById(R.id.text_buy_money);
		edit_pennantsbuy_num = (EditText) findViewById(R.id.edit_pennantsbuy_num);
		btn_buy_jj.setOnClickListener(this);
		btn_buy_add.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_buy_jj:
			// At count 1 a toast is shown and nothing changes, but showPayment still runs.
			if (count > 1) {

				count = count - 1;
				edit_pennantsbuy_num.setText(String.valueOf(count));
				// Example: a unit price of 25 and a count going from 3 to 2 give a total of 50.
				totalPrice = unitPrice * count;
				text_buy_money.setText(String.valueOf(totalPrice));
			} else {
				showShortToast("不能少于一个");
			}
			showPayment();
			break;
		case R.id.btn_buy_add:
			// Example: a count going from 4 to 5 at a unit price of 25 gives 125.
			count = count + 1;
			edit_pennantsbuy_num.setText(String.valueOf(count));
			totalPrice = unitPrice * count;
			text_buy_money.setText(String.valueOf(totalPrice));
			showPayment();
			break;

		default:
			break;
		}
	}

	/**
	 * Looks the widget up and installs a new PayInfo and a new callback on each call, so the
	 * widget always reflects the latest count and total; onActivityResult relies on paymentView
	 * having been set here.
	 */
	private void showPayment() {
		paymentView = (PaymentView) findViewById(R.id.pennantsbuy_paymentView);
		PaymentView.PayInfo payInfo = new PaymentView.PayInfo();
		payInfo.serviceType = 9;
		payInfo.businessType = "购买锦旗";
		payInfo.businessDetail = "您已购买" + count + "面锦旗,可以用来赠送医生";
		payInfo.totalMoney = totalPrice;
		payInfo.fixedAmount = false;

		paymentView.setPayInfo(payInfo);
		paymentView.setPayCallback(new PennantsBuyPaymentListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The payment widget gets the first chance at every result; only results it does not
		// handle go to the superclass.
		if (!paymentView.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
