/*
 * Lets the user send lucky money either to one contact or to a group, chosen from the contact
 * passed in the intent. onCreate reads the serialized contact, sets handOutType to 0 (single) or 1
 * (group) and starts a balance request, then shows only the matching layout and wires its inputs.
 * AmountWatcher cleans each typed amount to at most two decimals and mirrors it into a
 * "￥"-prefixed display TextView. When send is tapped, checkAndSend parses that display text back
 * and checks the per-packet limits and the balance. Only then does it post a JSON body through
 * HttpHelper. restBalance stays 0.0 until setRestBalance is called, so checks made before that
 * compare amounts against zero.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.RechargeActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

import unnamed.GetBalanceCallback;
import unnamed.SendPerCallback;
import unnamed.SendGroupCallback;
import unnamed.SureClickListener;
import unnamed.CancelClickListener;
import unnamed.AppConstants;
import unnamed.UiMessages;
import unnamed.HttpHelper;
import unnamed.MoneyFormatter;
import unnamed.ChatDatabase;
import unnamed.StringUtils;
import unnamed.ClickThrottle;
import unnamed.ConfirmDialogs;

/**
 * 发红包界面
 * 
 */
public class HandOutRedPacketActivity extends PublicActivity implements View.OnClickListener {
	
	/**
	 * Deserialized from the "contact" intent extra; every request and the mode choice read from
	 * it, so it must be set before any view is wired.
	 */
	private TbContact contact;
	/**
	 * When non-null, sends are addressed by topic; when null, they fall back to the contact's id
	 * and type.
	 */
	private String topicId;
	
	/**
	 * Group rows stored locally for this contact; loadGroupMemberCount runs its own query rather
	 * than reading this field.
	 */
	private List<TbContactGroup> contactGroups;
	
	private RelativeLayout perLayout;
	private RelativeLayout groupLayout;
	
	//个人发红包
	private TextView perMoneyTv;
	private TextView perMoneyUnitTv;
	private EditText perMoneyEt;
	private TextView perRestMoneyTv;
	private TextView perHandOutMoneyTv;
	private EditText perBlessEt;
	private TextView perSendButton;
	private RelativeLayout hintLayout;
	private TextView rechargeTv;
	private TextView hintTv;
	
	//群组发红包
	private TextView groupMoneyTv;
	private TextView groupMoneyUnitTv;
	private TextView packetCountTv;
	private TextView groupPacketUnitTv;
	private EditText groupCountEt;
	private TextView personCountTv;
	private EditText groupTotalMoneyEt;
	private TextView groupHandOutMoneyTv;
	private EditText groupBlessEt;
	private TextView groupSendButton;
	private TextView groupRestMoneyTv;
	
	//0 单个红包 1 群红包
	private int handOutType = 1;
	
	/**
	 * Shown as "本群共N人"; it is filled before initGroupViews runs, so the label shows the loaded
	 * count rather than 0.
	 */
	private int groupMemberCount = 0;
	
	/**
	 * Balance the amounts are checked against in checkAndSend; it is written only through
	 * setRestBalance.
	 */
	private double restBalance = 0.0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_handoutpacket);
		setOnTouchView(findViewById(R.id.base_MyScrollView));
		
		//获取传入的联系人对象
		if(StringUtils.isEmpty(getIntent()
				.getSerializableExtra("contact"))) {
			// Without a contact the method stops here, so no views are looked up or wired and no
			// balance is requested.
			return;
		} else {
			contact = (TbContact)getIntent().getSerializableExtra("contact");
		}
		
		// Read once here; later sends use this cached value, not a fresh one from the contact.
		topicId = contact.getLastTopicId();
		contactGroups = ChatDatabase.getContactGroups(contact.getId());
		
		// Contacts whose type equals "3" get the group form; every other type, including null,
		// gets the single form.
		if ("3".equals(contact.getType())) {
			handOutType = 1;
			// Must run before initSharedViews, because initGroupViews writes groupMemberCount into
			// its label exactly once.
			loadGroupMemberCount();
		} else {
			handOutType = 0;
		}
		
		//获取当前用户余额
		getRestMoney();
		
		// Runs after handOutType is final, since it picks which layout to show and which field set
		// to initialize.
		initSharedViews();
	}
	
	/**初始化共用组件类*/
	private void initSharedViews() {
		perLayout = (RelativeLayout) findViewById(R.id.handout_redpacket_per);
		groupLayout = (RelativeLayout) findViewById(R.id.handout_redpacket_gro);
		hintLayout = (RelativeLayout) findViewById(R.id.hint_Rl);
		rechargeTv = (TextView) findViewById(R.id.per_rechargeTv);
		hintTv = (TextView) findViewById(R.id.animotion_hintTv);
		// Underlines the recharge link while keeping the paint's other flags as set by setFlags.
		rechargeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		rechargeTv.getPaint().setAntiAlias(true);//抗锯齿
		rechargeTv.setOnClickListener(this);
		setTitle("发红包");
		
		// Only one of the two view sets is looked up, so fields of the other mode stay null for
		// the life of the activity.
		if (handOutType ==  0) { //单个红包
			perLayout.setVisibility(View.VISIBLE);
			groupLayout.setVisibility(View.GONE);
			initPerViews();
		}
		else if (handOutType == 1) { //群红包
			perLayout.setVisibility(View.GONE);
			groupLayout.setVisibility(View.VISIBLE);
			initGroupViews();
		}
	}
	
	/**初始化群组组件类*/
	private void initGroupViews() {
		groupRestMoneyTv = (TextView) findViewById(R.id.account_restmoneyTv_gro);
		groupPacketUnitTv = (TextView)findViewById(R.id.redpacket_unitTv_ge);
		packetCountTv = (TextView) findViewById(R.id.packetCountTv);
		groupCountEt = (EditText) findViewById(R.id.redpacket_countEt);
		personCountTv = (TextView) findViewById(R.id.person_countTv); 
		personCountTv.setText("本群共" + groupMemberCount + "人");
		groupTotalMoneyEt = (EditText) findViewById(R.id.totalMoneyEt);
		groupBlessEt = (EditText) findViewById(R.id.group_remain_blessTv);
		groupHandOutMoneyTv = (TextView) findViewById(R.id.group_handout_moneyTv);
		groupSendButton = (TextView) findViewById(R.id.group_send_redpacket_tv);
		groupMoneyTv = (TextView) findViewById(R.id.txt_redpacketmoney_gro);
		groupMoneyUnitTv = (TextView)findViewById(R.id.money_unitTv_gro);
		
		groupSendButton.setOnClickListener(this);
		// Type 2 makes the watcher clean the group total and copy it into groupHandOutMoneyTv,
		// which checkAndSend reads later.
		groupTotalMoneyEt.addTextChangedListener(new AmountWatcher(2));
		// Type 5 skips the money logic in onTextChanged; only afterTextChanged acts, passing the
		// text to MoneyFormatter.restrictInput.
		groupBlessEt.addTextChangedListener(new AmountWatcher(5));
		groupBlessEt.setHintTextColor(this.getResources()
				.getColor(R.color.account_kuang));
	}
	
	/**初始化单人组件类*/
	private void initPerViews() {
		perMoneyEt = (EditText) findViewById(R.id.moneySumEt);
		perRestMoneyTv = (TextView) findViewById(R.id.account_restmoneyTv);
		perBlessEt = (EditText) findViewById(R.id.remain_blessEt);
		perHandOutMoneyTv = (TextView) findViewById(R.id.handout_moneyTv);
		perSendButton = (TextView) findViewById(R.id.send_redpacket_tv);
		perMoneyTv = (TextView) findViewById(R.id.txt_redpacketmoney_per);
		perMoneyUnitTv = (TextView)findViewById(R.id.money_unitTv);
		
		// The no-argument watcher keeps watchType 0; in single mode every type except 6 is treated
		// as a money field.
		perMoneyEt.addTextChangedListener(new AmountWatcher());
		perSendButton.setOnClickListener(this);
		// Type 6 keeps the blessing text out of the money parsing and sends it through
		// restrictInput instead.
		perBlessEt.addTextChangedListener(new AmountWatcher(6));
		perBlessEt.setHintTextColor(this.getResources()
				.getColor(R.color.account_kuang));
	}
	
	/**获取当前群人数*/
	private void loadGroupMemberCount() {
		// If the query returns null, groupMemberCount keeps its previous value of 0.
		List<TbContactGroup> contactGroups = ChatDatabase.getContactGroups(contact.getId());
		if (contactGroups != null) {
			groupMemberCount = contactGroups.size();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//发送群组红包
		case R.id.group_send_redpacket_tv:
			// Both send buttons go through checkAndSend, which branches on handOutType.
			// ClickThrottle.isTooFrequent drops a repeated tap so a packet is not submitted twice.
			if(!ClickThrottle.isTooFrequent()) {
				checkAndSend();
			}
			
			break;
			//发送单人红包
		case R.id.send_redpacket_tv:
			if(!ClickThrottle.isTooFrequent()) {
				checkAndSend();
			}
			break;
		case R.id.per_rechargeTv:
			//打开充值界面
			hideSoftInput();
			Intent intent = new Intent(this, RechargeActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	//红包发送前检测
	private void checkAndSend() {
		if (handOutType == 0) { //单个红包
			// This holds the display text, for example "￥12.50"; substring(1) below drops the
			// currency sign so the rest can be parsed.
			String restMoney = perHandOutMoneyTv.getText().toString();
			if(restMoney != null && !"".equals(restMoney) 
					&& (Double.parseDouble(restMoney.substring(1, restMoney.length()))) != 0.0) {
				// The empty display "￥0.00 " gives "0.00 ", which parseDouble reads as 0.0 because
				// it ignores surrounding spaces. That case lands in the "红包金额不能为空" branch.
				if (Double.parseDouble(restMoney.substring(1
						,restMoney.length())) < 0.01) {
					ConfirmDialogs.showMenuConfirm(
							this,
							"提示", "单个红包金额不可低于0.01元", "请重新填写金额", "", null);
				}
				else if (Double.parseDouble(restMoney.substring(1 ,restMoney.length())) > 99999.00) {
					ConfirmDialogs.showMenuConfirm(
							this,
							"提示", "单个红包金额不可超过99999元", "请重新填写金额", "", null);
				}
				else if (Double.parseDouble(restMoney.substring(1 ,restMoney.length())) > restBalance) {
					
					// The limit checks come first. For example, with "￥150.00" and restBalance
					// 100.0, 150 passes the 0.01 and 99999 checks, exceeds 100, and opens the
					// recharge dialog.
					showHint(this, "提示");
				}
				else {
					handOutRedPacket_Per();
				}
			}
			else {
				ConfirmDialogs.showMenuConfirm(
						this,
						"提示", "红包金额不能为空", "请重新填写金额", "", null);
			}
		}
		else if (handOutType == 1) {
			// This default of 1 is only a placeholder; an empty count never reaches a division,
			// because the branch below stops it first.
			long groupCount = 1l;
			String groupCountStr = groupCountEt.getText().toString();
			if (groupCountStr == null || "".equals(groupCountStr)) {
			}
			else {
				// The count is parsed as a whole number, and the per-packet checks below divide
				// the total by it.
				groupCount = Long.parseLong(groupCountStr);
			}
			
			// In group mode the display holds the total, not a per-packet amount, so each limit
			// below divides it by groupCount.
			String restMoney = groupHandOutMoneyTv.getText().toString();
			if (groupCountStr == null || "".equals(groupCountStr)) { //红包个数
				ConfirmDialogs.showMenuConfirm(
						this,
						"提示", "至少要设置一个红包", "请重新设置红包个数", "", null);
			}
			else {
				if(restMoney != null && !"".equals(restMoney)
						&& (Double.parseDouble(restMoney.substring(1, restMoney.length()))) != 0.0) {
					// For example, "￥0.05" with 10 packets gives 0.005 per packet, which is below
					// 0.01 and brings up the minimum-amount dialog.
					if (Double.parseDouble(restMoney.substring(1
							,restMoney.length())) / groupCount < 0.01) {
						ConfirmDialogs.showMenuConfirm(
								this,
								"提示", "单个红包金额不可低于0.01元", "请重新填写金额", "", null);
					} else if(Double.parseDouble(restMoney.substring(1 ,restMoney.length())) > restBalance) {
						
						// Unlike the single form, the balance is checked here before the 99999
						// per-packet cap, so a total over the balance reports insufficient funds
						// first.
						showHint(this, "提示");
					}else if (Double.parseDouble(restMoney.substring(1 ,restMoney.length())) / groupCount > 99999.00) {
						ConfirmDialogs.showMenuConfirm(
								this,
								"提示", "单个红包金额不可超过99999元", "请重新填写金额", "", null);
					} else {
						handOutRedPacket_Gro();
					}
				} else {
					ConfirmDialogs.showMenuConfirm(
							this,
							"提示", "红包金额不能为空", "请重新填写金额", "", null);
				}
			}
				
		}
	}
	
	/**查询当前余额*/
	public void getRestMoney() {
		// The request has no parameters; the reply goes to GetBalanceCallback with this activity.
		RequestParams params = new RequestParams();
		HttpHelper.requestWithCallback(HandOutRedPacketActivity.this,
				"patientLuckyMoney_getBalance.action", params,
				new GetBalanceCallback(HandOutRedPacketActivity.this));
	}
	/**
	 * Keeps the last single-packet amount text after the send; it is overwritten on each
	 * handOutRedPacket_Per call.
	 */
	String perHandOutAmount = "";
	/**单个红包发送*/
	public void handOutRedPacket_Per() {
		// Reads the same "￥"-prefixed display that checkAndSend just validated, so the amount sent
		// matches the amount checked.
		perHandOutAmount = perHandOutMoneyTv.getText().toString().trim();
		JSONObject object = new JSONObject();
		try {
			// totalMoney is sent as the display text minus its first character, for example
			// "12.50" from "￥12.50".
			object.putOpt("totalMoney", perHandOutAmount.substring
					(1, perHandOutAmount.length()));
			String remainBless = perBlessEt.getText().toString().trim();
			if (StringUtils.isEmpty(remainBless)) {
				// An empty or blank blessing is replaced by a fixed default message, so "messages"
				// is never empty.
				object.putOpt("messages", "身体健康,万事如意!");
			} else {
				object.putOpt("messages", remainBless);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		RequestParams params = new RequestParams();
		// A topic id takes priority; accountId and accountType are sent only when there is no
		// topic.
		if(topicId!= null) {
			params.addBodyParameter("topicId", topicId);
		}
		else {
			params.addBodyParameter("accountId", contact.getId());
			params.addBodyParameter("accountType", contact.getType());
		}
		// The whole amount and message payload travels as one JSON string in a single body
		// parameter.
		params.addBodyParameter("luckyMoneyJson", object.toString());
		HttpHelper.requestWithCallback(HandOutRedPacketActivity.this,
				"patientLuckyMoney_sendIndividual.action", params,
				new SendPerCallback(HandOutRedPacketActivity.this));
	}
	
	public void handOutRedPacket_Gro() {
		String groTotalMoneyStr = groupHandOutMoneyTv.getText().toString().trim();
		JSONObject object = new JSONObject();
		try {
			object.putOpt("totalMoney", groTotalMoneyStr.substring
					(1, groTotalMoneyStr.length()));
			String remainBless = groupBlessEt.getText().toString().trim();
			if (StringUtils.isEmpty(remainBless)) {
				object.putOpt("messages", "身体健康,万事如意!");
			} else {
				object.putOpt("messages", remainBless);
			}
			// quantity is the raw trimmed count text, already checked as non-empty by
			// checkAndSend.
			object.putOpt("quantity", groupCountEt
					.getText().toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		RequestParams params = new RequestParams();
		// Addressing follows the same topic-or-account rule as the single send.
		if(topicId!= null) {
			params.addBodyParameter("topicId", topicId);
		}
		else {
			params.addBodyParameter("accountId", contact.getId());
			params.addBodyParameter("accountType", contact.getType());
		}
		params.addBodyParameter("luckyMoneyJson", object.toString());
		HttpHelper.requestWithCallback(HandOutRedPacketActivity.this,
				"patientLuckyMoney_sendGroup.action", params,
				new SendGroupCallback(HandOutRedPacketActivity.this));
	}
	
	/**
	 * Static setter taking the instance, so code outside the activity can store the fetched
	 * balance; it returns the value it stored.
	 */
	public static double setRestBalance(HandOutRedPacketActivity ac , double restBalance2) {
		ac.restBalance = restBalance2;
		return restBalance2;
	}
	
	/**
	 * Static reader used by AmountWatcher to choose between the single and group branches.
	 */
	public static int getHandOutType(HandOutRedPacketActivity ac) {
		return ac.handOutType;
	}
	
	public static double getRestBalance(HandOutRedPacketActivity ac) {
		return ac.restBalance;
	}
	
	/**金额与祝福语输入监听*/
	class AmountWatcher implements
	TextWatcher {

		// 1 红包个数 2 群红包总金额 5 群祝福语 6 个人祝福语
		private int watchType = 0;

		public AmountWatcher() {

		}

		public AmountWatcher(int type) {

			this.watchType = type;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

			// Stored on every change, but the methods of this class do not read it.
			previousText = s;
		}

		private CharSequence previousText;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int counts) {
			// In single mode the blessing watcher (6) is excluded, so only the money field is
			// parsed as a number.
			if(getHandOutType(HandOutRedPacketActivity.this) == 0 && watchType != 6) { //个人
				if(!StringUtils.isEmpty(s)) {
					if (s.toString().contains(".")) {
						// Cuts the text to two decimals. For example, "12.345": '.' is at index 2,
						// 6-1-2=3 > 2, so it keeps indices 0 to 4, giving "12.34". setText
						// triggers this watcher again with the cut text.
						if (s.length() - 1 - s.toString().indexOf(".") > 2) {
							s = s.toString().subSequence(0,
									s.toString().indexOf(".") + 3);
							perMoneyEt.setText(s);
							perMoneyEt.setSelection(s.length());
						}
					}

					// A lone "." becomes "0.", and the cursor goes after the dot at position 2.
					if (s.toString().trim().substring(0).equals(".")) {
						s = "0" + s;
						perMoneyEt.setText(s);
						perMoneyEt.setSelection(2);
					}

					// A leading zero not followed by '.' is cut back to "0". For example, "05"
					// becomes "0", and the return skips the parse for this pass.
					if (s.toString().startsWith("0")
							&& s.toString().trim().length() > 1) {
						if (!s.toString().substring(1, 2).equals(".")) {
							perMoneyEt.setText(s.subSequence(0, 1));
							perMoneyEt.setSelection(1);
							return;
						}
					}

					// The cleaned text is parsed and shown with two decimals; the send path later
					// reads this display, not the EditText.
					double amount = Double.parseDouble(s.toString())
							;
					perHandOutMoneyTv.setText("￥" + MoneyFormatter.formatDecimal(2, amount));
				}
				else {
					// The cleared display keeps a trailing space; checkAndSend's parse reads it as
					// 0.0 and reports an empty amount.
					perHandOutMoneyTv.setText("￥0.00 ");
				}
			}
			else if (getHandOutType(HandOutRedPacketActivity.this) == 1) {
				if(watchType == 1) { //红包个数
					updateHint(s.toString());
				}
				else if(watchType == 2) {
					// Same cleaning steps as the single amount, applied to the group total field.
					if(!StringUtils.isEmpty(s)) {
						if (s.toString().contains(".")) {
							if (s.length() - 1 - s.toString().indexOf(".") > 2) {
								s = s.toString().subSequence(0,
										s.toString().indexOf(".") + 3);
								groupTotalMoneyEt.setText(s);
								groupTotalMoneyEt.setSelection(s.length());
							}
						}

						if (s.toString().trim().substring(0).equals(".")) {
							s = "0" + s;
							groupTotalMoneyEt.setText(s);
							groupTotalMoneyEt.setSelection(2);
						}

						if (s.toString().startsWith("0")
								&& s.toString().trim().length() > 1) {
							if (!s.toString().substring(1, 2).equals(".")) {
								groupTotalMoneyEt.setText(s.subSequence(0, 1));
								groupTotalMoneyEt.setSelection(1);
								return;
							}
						}

						double amount = Double.parseDouble(s.toString())
								;
						groupHandOutMoneyTv.setText("￥" + MoneyFormatter.formatDecimal(2, amount));
						if(StringUtils.isEmpty(groupCountEt.getText().toString().trim()))
						{
							
						}
					}
					else {
						// This placeholder has a space after "￥"; the substring and parse in
						// checkAndSend still read it as 0.0.
						groupHandOutMoneyTv.setText("￥ 0.00");
					}
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Blessing limits are applied after the edit is committed, through
			// MoneyFormatter.restrictInput with the matching EditText.
			if (watchType == 6) {
				MoneyFormatter.restrictInput(s, perBlessEt
						, 2);
			} else if (watchType == 5) {
				MoneyFormatter.restrictInput(s, groupBlessEt
						, 2);
			}
		}
		
		//红包个数变化时
		public void updateHint(String countStr) {
			if(StringUtils.isEmpty(countStr)) {
				hintLayout.setVisibility(View.INVISIBLE);
				rechargeTv.setVisibility(View.GONE);
				groupCountEt.setTextColor(HandOutRedPacketActivity.this.getResources().getColor(R.color.text_color333333));
				groupPacketUnitTv.setTextColor(HandOutRedPacketActivity.this.getResources().getColor(R.color.text_color333333));
				packetCountTv.setTextColor(HandOutRedPacketActivity.this.getResources().getColor(R.color.text_color333333));
				groupSendButton.setEnabled(false);
			}
			else if (Double.parseDouble(countStr) == 0.0) {
				hintLayout.setVisibility(View.VISIBLE);
				rechargeTv.setVisibility(View.GONE);
				hintTv.setText("至少需要设置一个红包");
				groupCountEt.setTextColor(HandOutRedPacketActivity.this.getResources().getColor(R.color.money_hintcolor));
				groupPacketUnitTv.setTextColor(HandOutRedPacketActivity.this.getResources().getColor(R.color.money_hintcolor));
				packetCountTv.setTextColor(HandOutRedPacketActivity.this.getResources().getColor(R.color.money_hintcolor));
				groupSendButton.setEnabled(false);
			}
			else if (countStr.length() > 1 && countStr.startsWith("0", 0)) {
				
				hintLayout.setVisibility(View.VISIBLE);
				rechargeTv.setVisibility(View.GONE);
				hintTv.setText("您的输入格式有误");
				groupCountEt.setTextColor(HandOutRedPacketActivity.this.getResources().getColor(R.color.money_hintcolor));
				groupPacketUnitTv.setTextColor(HandOutRedPacketActivity.this.getResources().getColor(R.color.money_hintcolor));
				packetCountTv.setTextColor(HandOutRedPacketActivity.this.getResources().getColor(R.color.money_hintcolor));
				groupSendButton.setEnabled(false);
			}
			else {
				hintLayout.setVisibility(View.INVISIBLE);
				rechargeTv.setVisibility(View.GONE);
				groupCountEt.setTextColor(HandOutRedPacketActivity.this.getResources().getColor(R.color.text_color333333));
				groupPacketUnitTv.setTextColor(HandOutRedPacketActivity.this.getResources().getColor(R.color.text_color333333));
				packetCountTv.setTextColor(HandOutRedPacketActivity.this.getResources().getColor(R.color.text_color333333));
				
				if(StringUtils.isEmpty(groupTotalMoneyEt
						.getText().toString().trim())) {
					groupSendButton.setEnabled(false);
				}
				else {
					groupSendButton.setEnabled(true);
					updatePerHint(
							Double.parseDouble(groupTotalMoneyEt.getText().toString().trim()),
									hintTv, hintLayout, groupMoneyTv, groupMoneyUnitTv, groupTotalMoneyEt, groupSendButton, getRestBalance(HandOutRedPacketActivity.this),
									Double.parseDouble(groupCountEt.getText().toString().trim()));
				}
			}
			
		}

		private void updatePerHint(double amount, TextView hintTv,
				RelativeLayout hintLayout, TextView perMoneyTv, TextView perMoneyUnitTv,
				 EditText perMoneyEt, TextView perSendButton, double restBalance2, double count) {
			double restBalance3 = amount / count;
			if (restBalance3 < 0.01 && restBalance3 >= 0.0) {
				hintLayout.setVisibility(View.VISIBLE);
				rechargeTv.setVisibility(View.GONE);
				hintTv.setText("单个红包金额不可低于0.01元.");
				getGroupRestMoneyTv(HandOutRedPacketActivity.this).setTextColor(getResources().getColor(R.color.text_color333333));
				perMoneyTv.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perMoneyUnitTv.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perMoneyEt.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perSendButton.setEnabled(false);
			} else if (restBalance3 > 99999) {
				hintLayout.setVisibility(View.VISIBLE);
				rechargeTv.setVisibility(View.GONE);
				hintTv.setText("单个红包金额不可超过99999元。");
				getGroupRestMoneyTv(HandOutRedPacketActivity.this).setTextColor(getResources().getColor(R.color.text_color333333));
				perMoneyTv.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perMoneyUnitTv.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perMoneyEt.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perSendButton.setEnabled(false);
				
			} else if (amount > restBalance2) {
				hintLayout.setVisibility(View.VISIBLE);
				hintTv.setText("您的余额不足,");
				rechargeTv.setVisibility(View.VISIBLE);
				getGroupRestMoneyTv(HandOutRedPacketActivity.this).setTextColor(getResources().getColor(R.color.money_hintcolor));
				perMoneyTv.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perMoneyUnitTv.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perMoneyEt.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perSendButton.setEnabled(false);
				
			} else {
				
				hintLayout.setVisibility(View.INVISIBLE);
				rechargeTv.setVisibility(View.GONE);
				getGroupRestMoneyTv(HandOutRedPacketActivity.this).setTextColor(getResources().getColor(R.color.text_color333333));
				packetCountTv.setTextColor(getResources().getColor(R.color.text_color333333));
				perMoneyTv.setTextColor(getResources().getColor(R.color.text_color333333));
				perMoneyUnitTv.setTextColor(getResources().getColor(R.color.text_color333333));
				perMoneyEt.setTextColor(getResources().getColor(R.color.text_color333333));
				perSendButton.setEnabled(true);
			}
		}
		
		void updateGroupHint(double restBalance2, TextView hintTv,
				RelativeLayout hintLayout, TextView perMoneyTv, TextView perMoneyUnitTv,
				EditText perMoneyEt, TextView perSendButton, double restBalance) {
			if (restBalance2 < 0.01 && restBalance2 >= 0.00) {
				hintLayout.setVisibility(View.VISIBLE);
				hintTv.setText("单个红包金额不可低于0.01元");
				HandOutRedPacketActivity.getPerRestMoneyTv(HandOutRedPacketActivity.this).setTextColor(getResources().getColor(R.color.text_color333333));
				perMoneyUnitTv.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perMoneyEt.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perMoneyTv.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perSendButton.setEnabled(false);
				rechargeTv.setVisibility(View.GONE);
			} else if (restBalance2 > 99999) {
				hintLayout.setVisibility(View.VISIBLE);
				HandOutRedPacketActivity.getPerRestMoneyTv(HandOutRedPacketActivity.this).setTextColor(getResources().getColor(R.color.text_color333333));
				hintTv.setText("单个红包金额不可超过99999元");
				perMoneyUnitTv.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perMoneyEt.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perMoneyTv.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perSendButton.setEnabled(false);
				rechargeTv.setVisibility(View.GONE);
			} else if (restBalance2 > restBalance) {
				hintLayout.setVisibility(View.VISIBLE);
				HandOutRedPacketActivity.getPerRestMoneyTv(HandOutRedPacketActivity.this).setTextColor(getResources().getColor(R.color.money_hintcolor));
				hintTv.setText("您的余额不足,");
				hintLayout.setEnabled(true);
				rechargeTv.setVisibility(View.VISIBLE);
				perMoneyUnitTv.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perMoneyEt.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perMoneyTv.setTextColor(getResources().getColor(R.color.money_hintcolor));
				perSendButton.setEnabled(false);
			} else {
				rechargeTv.setVisibility(View.GONE);
				hintLayout.setVisibility(View.INVISIBLE);
				HandOutRedPacketActivity.getPerRestMoneyTv(HandOutRedPacketActivity.this).setTextColor(getResources().getColor(R.color.text_color333333));
				perMoneyUnitTv.setTextColor(getResources().getColor(R.color.text_color333333));
				perMoneyEt.setTextColor(getResources().getColor(R.color.text_color333333));
				perMoneyTv.setTextColor(getResources().getColor(R.color.text_color333333));
				perSendButton.setEnabled(true);
			}
		}
		
		
	}
	
	/**
	 * Static accessors give code outside the activity the private views and ids; each returns null
	 * if its view set was never initialized.
	 */
	public static TextView getGroupRestMoneyTv(HandOutRedPacketActivity ac) {
		return ac.groupRestMoneyTv;
	}
	
	public static TextView getPerRestMoneyTv(HandOutRedPacketActivity ac) {
		return ac.perRestMoneyTv;
	}
	
	/**
	 * The three Context accessors all return the same inherited context field.
	 */
	public static Context getHostContext(HandOutRedPacketActivity ac) {
		return ac.context;
	}

	
	public static String getTopicId(HandOutRedPacketActivity ac) {
		return ac.topicId;
	}

	
	public static Context getViewContext(HandOutRedPacketActivity ac) {
		return ac.context;
	}
	
	public static Context getWindowContext(HandOutRedPacketActivity ac) {
		return ac.context;
	}

	//自定义充值提示框
	public void showHint(Activity context, String title) {
		// Builds a dialog with no title from recharge_dialog, anchored to the bottom of the
		// screen, with its title set from the argument.
		Dialog dialog = null;
		dialog = new Dialog(context, R.style.DialogStyle);
		View view = LayoutInflater.from(context).inflate(
				R.layout.recharge_dialog, null);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		TextView titleTv = (TextView) view.findViewById(R.id.hint_title);
		TextView sureTv = (TextView) view.findViewById(R.id.sure);
		TextView cancelTv = (TextView) view.findViewById(R.id.cancle);
		
		titleTv.setText(title);
		
		// Both buttons get the activity and the dialog, so their listeners can act on this dialog.
		sureTv.setOnClickListener(new SureClickListener(this,dialog));
		cancelTv.setOnClickListener(new CancelClickListener(this,dialog));
		dialog.show();
		
		// The width is set after show() because the dialog's window is only created then; it is
		// set to the full display width.
		Display d = context.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth(); // 宽度设置生效
		dialog.getWindow().setAttributes(p);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		// Only a touch-down can hide the keyboard; the event is then passed on normally, so taps
		// still reach their views.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				hideSoftInput();
			}
			ret = super.dispatchTouchEvent(ev);
		} else {
			// Other events go to the window first, and onTouchEvent runs only if the window did
			// not consume them.
			ret = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
		}

		return ret;
	}

	/** 
	 * 判断当前是否应该隐藏输入法
	 * @param v
	 * @param event
	 * @return
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		boolean hideInput = false;
		// Only a focused EditText can trigger hiding; a null or non-text focus returns false.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			// The box is built from the view's position in the window and its size. For example,
			// (40,300) with size 200x60 gives x 40 to 240 and y 300 to 360.
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// The comparisons are strict, so a touch exactly on an edge counts as outside. With
			// the box above, a tap at (100,330) keeps the keyboard and (100,400) hides it.
			if (!(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom)) {
				hideInput = true;// 点击不是EditText的区域
			}
		}
		return hideInput;
	}
}
