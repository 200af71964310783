/*
 * Lets the user withdraw an amount from the available balance to a chosen bank card or Alipay
 * account. onCreate binds views, attaches the amount watcher and commit listener, then
 * loadArguments reads the balance and account list from the launching intent and picks the default
 * account. Tapping the account row opens WithdrawSelectActivity with the list and current index,
 * and its result replaces accountTypes, selectedIndex and selectedType. The commit listener
 * reaches requestWithdraw through requestWithdrawFor; requestWithdraw checks the amount against
 * the balance and posts it with the selected account's id.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.WithdrawAccount;
import com.cyvodex.ruyi.patient.domain.WithdrawAccountType;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import java.math.BigDecimal;
import java.util.List;

import unnamed.DrawCashResponseHandler;
import unnamed.HttpHelper;
import unnamed.UiMessages;
import unnamed.WithdrawAmountWatcher;
import unnamed.WithdrawCommitClickListener;

/**
 * 立即提现
 */
public class WithdrawNowActivity extends PublicActivity implements View.OnClickListener {
	/** 可用余额 */
	private TextView availableTv;
	/** 提现金额 */
	private EditText amountEt;
	/** 持卡人 */
	private TextView accountNameTv;
	/** 提现账号 */
	private TextView accountNumberTv;

	/** 提现申请 */
	private Button commitBtn;
	/** 可用余额 */
	private BigDecimal availableBalance;
	/**
	 * Carries the account type list; onClick writes the current list back into it before passing
	 * it on.
	 */
	private WithdrawAccount withdrawAccount;
	private TextView noteTv;

	// 供外部监听类访问
	public static EditText getAmountEt(WithdrawNowActivity activity) {
		return activity.amountEt;
	}

	public static Button getCommitBtn(WithdrawNowActivity activity) {
		return activity.commitBtn;
	}

	public static void requestWithdrawFor(WithdrawNowActivity activity) {
		activity.requestWithdraw();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_mentionnow);
		bindViews();
		bindListeners();
		loadArguments();
	}

	private void bindViews() {
		availableTv = (TextView) findViewById(R.id.available_amount_tv);
		amountEt = (EditText) findViewById(R.id.withdraw_amount_et);

		accountNameTv = (TextView) findViewById(R.id.account_name_tv);
		accountNumberTv = (TextView) findViewById(R.id.account_tv);

		commitBtn = (Button) findViewById(R.id.commit_btn);

		accountIcon = (ImageView) findViewById(R.id.account_icon_iv);

		selectLayout = (RelativeLayout) findViewById(R.id.rl_select);
		selectLayout.setOnClickListener(this);
	}

	private void bindListeners() {
		amountEt.addTextChangedListener(new WithdrawAmountWatcher(this));
		commitBtn.setOnClickListener(new WithdrawCommitClickListener(this));
	}

	private void loadArguments() {
		// Expects a BigDecimal under "availableBalance"; this first text is replaced further down.
		availableBalance = (BigDecimal) getIntent().getSerializableExtra("availableBalance");
		availableTv.setText("" + availableBalance);
		// Expects intent extras containing "account" with a non-empty type list, because
		// withdrawAccount and its first type are dereferenced below.
		if (getIntent().getExtras().getSerializable("account") != null) {
			withdrawAccount = (WithdrawAccount) getIntent().getExtras().getSerializable("account");
		}
		this.accountTypes = withdrawAccount.getType_list();
		setTitle("提现");
		// The first type whose defaultChoice is "1" wins; example: flags ["0","1","1"] select
		// index 1, and no "1" at all falls back to index 0.
		for (int i = 0; i < this.accountTypes.size(); i++) {
			if ("1".equals(this.accountTypes.get(i).getDefaultChoice())) {
				this.selectedType = this.accountTypes.get(i);
				selectedIndex = i;
				break;
			}
		}
		availableTv.setText("当前用户可提现金额：" + availableBalance + "元");
		if (this.selectedType == null) {
			selectedIndex = 0;
			this.selectedType = this.accountTypes.get(0);
		}
		showSelectedAccount(this.selectedType);
	}

	// 申请提现
	private void requestWithdraw() {
		// The text is parsed as a BigDecimal and compared as a double; empty or non-numeric input
		// throws NumberFormatException. Example: balance 100 and input 150 give the toast, and
		// input 80 is posted.
		if (new BigDecimal(amountEt.getText().toString()).doubleValue() > availableBalance.doubleValue()) {
			UiMessages.showShortToast(context, "提现申请金额不能大于可用余额");
		} else {
			RequestParams params = new RequestParams();
			// The amount is sent as the raw text that was typed.
			params.addBodyParameter("money", amountEt.getText().toString());
			// The request names the destination by the selected type's id.
			params.addBodyParameter("id", selectedType.getId());
			HttpHelper.post(context, "patient_drawCash.action", params, new DrawCashResponseHandler(this));

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_select:
			Intent intent = new Intent(WithdrawNowActivity.this, WithdrawSelectActivity.class);
			Bundle b = new Bundle();
			// Writes the current list back and passes the current index as "pos" so the selection
			// screen starts from it.
			withdrawAccount.setType_list(this.accountTypes);
			b.putSerializable("account", withdrawAccount);
			b.putInt("pos", selectedIndex);
			intent.putExtras(b);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	private RelativeLayout selectLayout;
	private int selectedIndex;
	private List<WithdrawAccountType> accountTypes;
	private WithdrawAccountType selectedType;
	private ImageView accountIcon;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// The returned "position" must be a valid index into the returned account's
					// type list.
					int pos = data.getExtras().getInt("position");

					WithdrawAccount account = (WithdrawAccount) data.getExtras().getSerializable("account");
					this.accountTypes = account.getType_list();
					selectedIndex = pos;
					selectedType = this.accountTypes.get(selectedIndex);
					showSelectedAccount(selectedType);
				} else {
					// RESULT_OK without data closes this screen; other result codes leave the
					// selection unchanged.
					finish();
				}
			}
			break;
		}
	}

	private void showSelectedAccount(WithdrawAccountType type) {
		// drawType "1" is shown as a bank card; any other value is shown as Alipay.
		if ("1".equals(type.getDrawType())) {
			accountNameTv.setText(type.getOpenBank());
			// Example: account "6222021234567890" shows its last four digits "7890"; accounts of
			// four characters or fewer leave the number and icon as they were.
			if (null != type.getAccount() && type.getAccount().length() > 4) {
				accountNumberTv.setText("尾号" + type.getAccount().substring(type.getAccount().length() - 4));
				accountIcon.setImageResource(R.drawable.bank_card_icon);
			}
		} else {
			// Example: "13812345678" is shown as "138********"; accounts of three characters or
			// fewer leave all three views unchanged.
			if (null != type.getAccount() && type.getAccount().length() > 3) {
				accountNumberTv.setText(type.getAccount().substring(0, 3) + "********");
				accountIcon.setImageResource(R.drawable.alipay_icon);
				accountNameTv.setText(getResources().getString(R.string.AccountBalanceActivity009));
			}
		}
	}
}
