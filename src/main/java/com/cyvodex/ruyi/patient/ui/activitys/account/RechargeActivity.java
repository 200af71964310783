/*
 * Shows a grid of fixed recharge amounts and passes the chosen one to an embedded payment view.
 * onCreate builds one map per amount, gives the list to the grid adapter and pushes a first
 * payment of zero. Each tap then updates selectedAmount, rebuilds the payment info and moves the
 * highlight from the old cell to the new one. Results returning through onActivityResult go to the
 * payment view before the superclass sees them.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.PaymentCallback;
import unnamed.RechargeGridAdapter;

/**
 * 账号充值
 * 
 */
public class RechargeActivity extends PublicActivity {

	private ArrayList<HashMap<String, Object>> moneyItems;
	private GridView rechargeGrid;

	private PaymentView paymentView;

	/**
	 * The grid lists these amounts in this order, so a tapped position indexes straight into this
	 * array.
	 */
	private long[] amounts = { 50, 100, 200, 500, 1000, 3000, 5000 };
	private long selectedAmount = 0;

	/**
	 * Static getter that lets other classes read the amount currently chosen; it stays 0 until the
	 * first tap.
	 */
	public static long getSelectedAmount(RechargeActivity v) {
		return v.selectedAmount;
	}

	/**
	 * Index of the highlighted cell. It starts at 0 even though no cell is drawn as selected, so
	 * the first tap on another cell just restyles cell 0 back to its default look.
	 */
	private int selectedPosition = 0;

	private RechargeGridAdapter gridAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_recharge);
		setTitleText("账号充值");
		rechargeGrid = (GridView) findViewById(R.id.gridView_recharge);
		paymentView = (PaymentView) findViewById(R.id.include_recharge);
		paymentView.showMoneyHint(this);
		initMoneyItems();
		refreshPayment();
	}

	/**
	 * 数据初始化
	 */
	private void initMoneyItems() {
		moneyItems = new ArrayList<HashMap<String, Object>>();
		// Each map holds the amount plus the drawable and colour ids of the unselected style;
		// setItemSelected later overwrites only those two ids.
		for (int i = 0; i < amounts.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("money", amounts[i]);
			item.put("textBack", R.drawable.layout_recharge_item);
			item.put("textColor", R.color.main_bottom_bar_text_color);

			moneyItems.add(item);

		}

		if (rechargeGrid != null) {

			gridAdapter = new RechargeGridAdapter(moneyItems, this);
			rechargeGrid.setAdapter(gridAdapter);

			rechargeGrid.requestFocus();
			rechargeGrid.setOnItemClickListener(new RechargeItemClickListener());
		}

	}

	class RechargeItemClickListener implements AdapterView.OnItemClickListener {

		private RechargeItemClickListener() {
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectedAmount = amounts[position];
			refreshPayment();

			// 相同button点击两次，不会对已经改变view状态的textView进行二次操作
			if (selectedPosition != position) {
				setItemSelected(gridAdapter, selectedPosition, false);
			}

			// Tapping 100 and then 500 resets cell 1 to the plain style and highlights cell 3;
			// tapping 500 again skips the reset and only highlights cell 3 once more.
			selectedPosition = position;
			setItemSelected(gridAdapter, selectedPosition, true);

		}

	}

	/**
	 * Builds a fresh PayInfo on every call, so the payment view always gets the current
	 * selectedAmount as a fixed amount in recharge mode. With 200 selected, the detail text reads
	 * "您充值了200".
	 */
	private void refreshPayment() {
		PaymentView.PayInfo payInfo = new PaymentView.PayInfo();
		payInfo.serviceType = 10;
		payInfo.businessType = MessageFormat.format("充值", "充值", "充值");
		payInfo.businessDetail = "您充值了" + selectedAmount;
		payInfo.totalMoney = selectedAmount;
		payInfo.fixedAmount = true;
		payInfo.rechargeMode = true;
		paymentView.setPayInfo(payInfo);
		paymentView.setPayCallback(new PaymentCallback(this));
	}

	private void setItemSelected(RechargeGridAdapter adapter, int position, boolean selected) {
		HashMap<String, Object> item = (HashMap<String, Object>) adapter.getItem(position);
		if (selected) {
			item.put("textBack", R.drawable.button_determine);
			item.put("textColor", R.color.white);
		} else {
			item.put("textBack", R.drawable.layout_recharge_item);
			item.put("textColor", R.color.main_bottom_bar_text_color);
		}

		// The map is changed in place, and only this notification makes the grid redraw the cell.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The payment view handles its own results first; only results it does not handle reach
		// the superclass.
		if (!paymentView.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
