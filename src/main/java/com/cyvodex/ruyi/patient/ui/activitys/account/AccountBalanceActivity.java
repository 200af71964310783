/*
 * Shows the user's balance, nickname and transaction records, with a recharge button. Each
 * onResume recomputes the balance through PaymentCalculator and requests the records from
 * user_readAccountInfo.action. The listener and callback get this activity and reach its list,
 * adapter and balance text through the static accessors. BalanceAdapter turns each Payrecord into
 * a row of type, counterpart, signed amount and date.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Payrecord;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.BalanceChangeListener;
import unnamed.DateUtils;
import unnamed.HttpHelper;
import unnamed.PaymentCalculator;
import unnamed.PayrecordCallback;
import unnamed.RechargeClickListener;
import unnamed.StringUtils;

public class AccountBalanceActivity extends PublicActivity {
	
	/**
	 * Holds a row's child views in the row's tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView typeText;//交易类型
		TextView doctorText;//医生姓名
		TextView dateText;//时间
		TextView consumptionText;//消费
	}

	public class BalanceAdapter extends BaseAdapter {
		
		/**
		 * One holder shared by all getView calls; it points at the row currently being bound.
		 */
		private ViewHolder holder;// 自定义控件集合
		/**
		 * Indexed by service type: a record's serviceType is the index as a string, "0" to "13".
		 * Index 0 is blank.
		 */
		private String[] types = { "", "图文咨询", "电话咨询", "私人医生",
				"免费提问订单", "医生主动会话订单", "关注15天的免费订单", "义诊免费订单", "私人医生免费订单",
				"锦旗", "充值", "取现", "现金券", "退款" };
		private Context context;
		private ArrayList<Payrecord> payrecords;

		public BalanceAdapter(ArrayList<Payrecord> queryrecord, Context context) {
			this.context = context;
			payrecords = queryrecord;
		}

		@Override
		public int getCount() {
			return payrecords.size();
		}

		@Override
		public Object getItem(int position) {
			return payrecords.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.view_balance_item, null);
				holder = new ViewHolder();
				holder.typeText = (TextView) convertView.findViewById(R.id.view_balance_type);
				holder.doctorText = (TextView) convertView.findViewById(R.id.view_balance_doctor);
				holder.dateText = (TextView) convertView.findViewById(R.id.view_balance_date);
				holder.consumptionText = (TextView) convertView.findViewById(R.id.view_balance_consumption);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// serviceType "10" matches index 10 and shows the recharge entry with "+" before
			// dealMoney, e.g. "+50". "3" shows the private-doctor entry with "-".
			for (int i = 0; i < types.length; i++) {
				if (String.valueOf(i).equals(payrecords.get(position).getServiceType())) {
					// 充值、现金券、退款为收入，其余为支出
					if (i==10||i==12||i==13) {
						holder.typeText.setText(types[i]);
						holder.consumptionText.setText("+"
								+ payrecords.get(position).getDealMoney()
										.toString());

					} else {
						holder.typeText.setText(types[i]);
						holder.consumptionText.setText("-"
								+ payrecords.get(position).getDealMoney()
										.toString());

					}
				}
			}
			// With no seller name, the counterpart is blank for recharge, cash voucher and banner
			// rows and anonymous for all others. The check reads back the type text just set.
			if (StringUtils.isEmpty(payrecords.get(position).getSellerName())) {
				if (holder.typeText.getText().toString()
						.equals(types[10])) {
					holder.doctorText.setText("");
				} else if (holder.typeText.getText().toString().equals(types[12])) {
					holder.doctorText.setText("");
				}else{
					holder.doctorText.setText("匿名");
				}
				if (holder.typeText.getText().toString().equals(types[9])) {
					holder.doctorText.setText("");
				}
			} else {
				holder.doctorText.setText(payrecords.get(position).getSellerName());
			}
			// 日期填充
			holder.dateText.setText(DateUtils.formatDate(payrecords.get(
					position).getPostTime()));

			return convertView;
		}
	}
	private BalanceAdapter adapter;
	private TextView balanceText;
	private ListView balanceList;
	private Button rechargeButton;//充值按钮
	private TextView userNameText;//账号呢称
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_balance);
		setTitle(R.string.AccountBalanceActivity008);
		initViews();
		//用户名初始化
		userNameText.setText(StringUtils.isEmpty(AppConstants.getUser().getNickname())?"匿名":AppConstants.getUser().getNickname());
		rechargeButton.setOnClickListener(new RechargeClickListener(this));
	}

	@Override
	protected void onResume() {
		// Runs on every return to the screen, so the balance and records refresh after another
		// screen has been shown.
		super.onResume();
		//获取账户金额
		PaymentCalculator.calculate(this, new BalanceChangeListener(this));
		//账号流水
		loadAccountInfo();
	}

	private void initViews() {
		balanceList = (ListView) findViewById(R.id.listView_balance);
		rechargeButton = (Button) findViewById(R.id.btn_Recharge);
		balanceText = (TextView) findViewById(R.id.text_balance_balance);
		userNameText = (TextView) findViewById(R.id.text_balance_userName);
	}

	/**
	 * 加载账户信息
	 */
	private void loadAccountInfo(){
		RequestParams requestParams = new RequestParams();
		// Sends only the current user's id. The response goes to PayrecordCallback, which gets
		// this activity.
		requestParams.addBodyParameter("userId", String.valueOf(AppConstants.getUser().getId()));
		HttpHelper.requestWithCallback(this, "user_readAccountInfo.action", requestParams, new PayrecordCallback(AccountBalanceActivity.this));
	}
	
	/**
	 * Static accessors give code outside the instance the private views and adapter; setAdapter
	 * returns the adapter it stored.
	 */
	static public BalanceAdapter setAdapter(AccountBalanceActivity instance,
			BalanceAdapter b) {
		return instance.adapter = b;
	}

	/**
	 * Returns the context field set in PublicActivity.onCreate, which is this activity.
	 */
	static public Context getContext(AccountBalanceActivity instance) {
		return instance.context;
	}

	static public TextView getBalanceText(AccountBalanceActivity instance) {
		return instance.balanceText;
	}

	static public BalanceAdapter getAdapter(AccountBalanceActivity activity) {
		return activity.adapter;
	}

	static public ListView getBalanceList(AccountBalanceActivity instance) {
		return instance.balanceList;
	}
}
