/*
 * A payment panel that lets the user pick their balance, one third-party channel, or both, shows
 * what remains to pay, and runs the payment round trip. setPayInfo and selectPayWay keep the
 * selection flags, check-mark drawables and amount text in step. A tap on the pay button
 * validates, folds the flags into a method code and posts a pay record to the server. SDK results
 * arrive through handleActivityResult for UnionPay and wxResultHandler for WeChat, and outside
 * helpers reach private state such as payState, payData and payRecord through the static
 * accessors. setPayInfo must run before any button tap, since selectPayWay and submitPayRecord
 * read payInfo.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Payrecord;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.wxapi.WXPayEntryActivity;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.ChatDatabase;
import unnamed.ConfirmDialogs;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.PaymentAmountListener;
import unnamed.PaymentCalculator;
import unnamed.PaymentMessageHandler;
import unnamed.PaymentQueryCallback;
import unnamed.PaymentResultHandler;
import unnamed.PaymentSubmitCallback;
import unnamed.PaymentThread;
import unnamed.UiMessages;

public class PaymentView extends LinearLayout implements View.OnClickListener {
	/**
	 * payState starts at 3, and a pay tap sets it to this value. submitPayRecord then decrements
	 * it to 0. A successful SDK result resets it to 3 before reportPaySuccess decrements it to 2.
	 */
	private static final int DEFAULT_PAY_STATE = 1;
	
	//自定义支付信息类
	public static class PayInfo {
		public boolean fixedAmount;
		public boolean rechargeMode;
		/**
		 * Price in whole units, the same unit as balanceUsed; amounts are shown with a 元 suffix.
		 */
		public long totalMoney;
		

		/**
		 * Sent as the record's service type as a string. The value 9 skips attaching the current
		 * doctor, appointment time and phone.
		 */
		public int serviceType;
		/**
		 * Joined with businessDetail by a hyphen into the record's business text, so "A" and "B"
		 * give "A-B".
		 */
		public String businessType;
		public String businessDetail;
		public Date appointmentTime;
		public String appointmentPhone;
	}
	
	
	/**
	 * canPay is the last gate in validatePayment, and a null callback lets payment proceed. onPay
	 * replaces the default toast and balance deduction in handlePayWithoutCallback.
	 */
	public static interface PayCallback {
		boolean canPay();
		void onPay();
	}
	
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat timestampFormat = new SimpleDateFormat(
			"yyyyMMddHHmmss");

	/**
	 * Uses the runtime class name, so a subclass logs under its own name.
	 */
	private final String logTag = this.getClass().getSimpleName();

	/**
	 * Public so code outside the class can set it. It is subtracted from totalMoney to get
	 * amountToPay and reduced by handlePayWithoutCallback after a balance-covered payment.
	 */
	public long balanceUsed = 0;// 用户余额
	private TextView userBalanceText;//用于显示用户余额的文本框
	
	private TextView otherPaymentText; // 显示第三方支付的多少元
	/**
	 * Maps result-code strings to localized messages; filled once in initViews and read by other
	 * classes through getErrorMessages.
	 */
	private Map<String, String> errorMessages;
	/**
	 * Set via setPayRecord and posted back as stored by reportPaySuccess and reportPayCancel.
	 */
	private Payrecord payRecord;// 支付记录
	/**
	 * totalMoney minus balanceUsed, negative when the balance exceeds the price. It is recomputed
	 * on every selectPayWay call, but in setPayInfo only while paymentMethod is 3.
	 */
	private long amountToPay; // 整数的元
	private int payState = 3;
	private PayCallback payCallback = null;
	private PayInfo payInfo = null;

	
	
	
	/**
	 * Receives the empty message sent by sendTimeoutMessage; its handling lives in
	 * PaymentMessageHandler.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new PaymentMessageHandler(this);

	/**
	 * Stored through setPayData. It is passed unchanged to the UnionPay SDK, or parsed as JSON
	 * into a WeChat PayReq.
	 */
	private String payData;// 支付数据

	// 3：余额，1：支付宝，2：银联，6：微信，4/5/9：余额加支付宝/银联/微信
	private int paymentMethod = 3;

	/**
	 * Balance may be combined with one third-party flag; selectPayWay keeps the three third-party
	 * flags mutually exclusive.
	 */
	private boolean balanceSelected = true; // 余额支付有两种状态：选中和未选中
	private boolean alipaySelected = false; // 支付宝支付有两种状态：选中和未选中
	private boolean unionSelected = false; // 银联支付有两种状态：选中和未选中
	private boolean wxSelected = false; // 微信支付有两种状态：选中和未选中
	/**
	 * Passed to the handler as the message what code (120), not as a delay.
	 */
	private int timeoutDelay = 2 * 60;

	/**
	 * Taken from the constructor context, which must be an Activity or the cast in initViews
	 * throws ClassCastException.
	 */
	private Activity activity;


	private LinearLayout balancePayLayout;
	private LinearLayout alipayLayout;
	private LinearLayout unionPayLayout;
	private LinearLayout wxPayLayout;

	private ImageView balanceCheck;
	private ImageView alipayCheck;
	private ImageView unionCheck;
	private ImageView wxCheck;

	private LinearLayout payLayout;
	private LinearLayout balanceContainer;
	
	
	public PaymentView(Context context) {
		super(context);
		initViews(context);
	}

	
	public PaymentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}


	/**
	 * Inflates with attachToRoot true so the layout's views become children of this LinearLayout.
	 * It then wires click listeners on the pay button and the four method rows and builds the
	 * result-code message table. loadPayInfo runs last, after every view field is assigned.
	 */
	private void initViews(Context context) {
		View view = LayoutInflater.from(context)
				.inflate(R.layout.view_buy_layout, this,true);

		// 获取初始化余额支付、支付宝支付、银联支付按钮
		activity = (Activity) context;
		balanceContainer = (LinearLayout)view.findViewById(R.id.lin_layout_balance);
		balanceCheck = (ImageView) view
				.findViewById(R.id.choose_balance_to_pay_iv);
		alipayCheck = (ImageView) view.findViewById(R.id.choose_alipay_to_pay_iv);
		unionCheck = (ImageView) view.findViewById(R.id.choose_union_to_pay_iv);
		wxCheck = (ImageView) view.findViewById(R.id.choose_wx_to_pay_iv);
		userBalanceText = ((TextView) view.findViewById(R.id.text_userbalance));
		otherPaymentText = ((TextView) view
				.findViewById(R.id.text_OtherPayment));

		payLayout = ((LinearLayout) view.findViewById(R.id.pay_ll));
		payLayout.setOnClickListener(this);

		balancePayLayout = (LinearLayout) view
				.findViewById(R.id.choose_balance_to_pay);
		balancePayLayout.setOnClickListener(this);
		alipayLayout = (LinearLayout) view
				.findViewById(R.id.choose_alipay_to_pay);
		alipayLayout.setOnClickListener(this);
		unionPayLayout = (LinearLayout) view
				.findViewById(R.id.choose_union_to_pay);
		unionPayLayout.setOnClickListener(this);
		wxPayLayout = (LinearLayout) view.findViewById(R.id.choose_wx_to_pay);
		wxPayLayout.setOnClickListener(this);

		// 初始化错误类型
		errorMessages = new HashMap<String, String>();
		errorMessages.put("9000", getResources().getString(R.string.MSGE9001));
		errorMessages.put("4000", getResources().getString(R.string.MSGE9002));
		errorMessages.put("4001", getResources().getString(R.string.MSGE9003));
		errorMessages.put("4003", getResources().getString(R.string.MSGE9004));
		errorMessages.put("4004", getResources().getString(R.string.MSGE9005));
		errorMessages.put("4005", getResources().getString(R.string.MSGE9006));
		errorMessages.put("4006", getResources().getString(R.string.MSGE9007));
		errorMessages.put("4010", getResources().getString(R.string.MSGE9008));
		errorMessages.put("6000", getResources().getString(R.string.MSGE9009));
		errorMessages.put("6001", getResources().getString(R.string.MSGE9010));
		errorMessages.put("7001", getResources().getString(R.string.MSGE9011));

		loadPayInfo();
	}

	public void setPayCallback(PayCallback callback) {
		payCallback = callback;
	}

	public PayCallback getPayCallback() {
		return payCallback;
	}
	
	public PayInfo getPayInfo()
	{
		return payInfo;
	}
	
	/**
	 * Counts setPayInfo calls. It is incremented before it is tested, so it equals 1 during the
	 * first call.
	 */
	private int payInfoSetCount= 0;
	/**
	 * Stores info and syncs the check marks and amount text. In the fixed-recharge branch, the
	 * third-party mark follows paymentMethod: 1 or 4 marks alipay, and 2 or 5 marks union. Any
	 * other code marks WeChat only on the first call, so a later refresh keeps the user's choice.
	 */
	public void setPayInfo(PayInfo info)
	{
		payInfoSetCount ++;
		payInfo = info;
		//固定的金额就直接显示
		if(info.rechargeMode && info.fixedAmount)
		{
			// Hides the balance row and deselects balance, so a fixed recharge is paid entirely by
			// one third-party channel.
			this.balanceContainer.setVisibility(View.GONE);
			otherPaymentText.setVisibility(View.GONE);
			balanceCheck.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
			balanceSelected = false;
			//明确指定支付方式
			if(this.paymentMethod == 1 ||
					this.paymentMethod == 4)
			{
				alipayCheck.setBackgroundResource(R.drawable.btn_choose_way_to_pay_on);
				unionCheck.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
				wxCheck.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
				alipaySelected = true;
				unionSelected = false;
				wxSelected = false;
			}
			else if(this.paymentMethod == 2 ||
					this.paymentMethod == 5)
			{
				//银联支付
				alipayCheck.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
				unionCheck.setBackgroundResource(R.drawable.btn_choose_way_to_pay_on);
				wxCheck.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
				alipaySelected = false;
				unionSelected = true;
				wxSelected = false;
			}
			else
			{
				//微信支付
				if(payInfoSetCount<2){
					alipayCheck.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
					unionCheck.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
					wxCheck.setBackgroundResource(R.drawable.btn_choose_way_to_pay_on);
					alipaySelected = false;
					unionSelected = false;
					wxSelected = true;
				}
			}
		}
		else
		{
			// Outside a fixed recharge, the balance row reappears only for variable amounts. The
			// amount text is recomputed only while paymentMethod is still 3.
			if(!info.fixedAmount)
			{
				this.balanceContainer.setVisibility(View.VISIBLE);
			}
			otherPaymentText.setVisibility(View.VISIBLE);
			if (this.paymentMethod == 3) {
				amountToPay = info.totalMoney - balanceUsed;
				
				// Example: totalMoney 100 with balanceUsed 120 gives -20, so 0元 is shown and
				// alipay and union are deselected. With balanceUsed 30 it shows 70元.
				if (balanceSelected) {
					// 选择了余额支付
					if (amountToPay < 0) {
						// 应支付金额小于0，则支付宝和银联按钮取消选中，金额显示为0
						otherPaymentText.setText("0元");
						alipayCheck
								.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
						unionCheck
								.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
						alipaySelected = false;
						unionSelected = false;
					} else {
						otherPaymentText.setText(Math.abs(amountToPay)
								+ "元");
					}
				} else {
					// 未选择余额支付，支付金额显示为totalMoney
					otherPaymentText.setText(info.totalMoney
							+ "元");
				}

			}
		}
	}
	
	
	/**
	 * Hands the activity and a PaymentAmountListener bound to this view to
	 * PaymentCalculator.request; the listener decides what the reply updates.
	 */
	private void loadPayInfo()
	{
		PaymentCalculator.request(activity, new PaymentAmountListener(this));
	}
	
	/**
	 * Hides the method chooser and balance row and stores payMethod directly, leaving the
	 * selection flags as they are. setPayInfo's fixed-recharge branch then marks the matching
	 * third-party flag, and choosePaymentMethod rebuilds the code from the flags on tap.
	 */
	public void setFixedPaymentMethod(Context context, int payMethod)
	{
		this.findViewById(R.id.payment_way).setVisibility(View.GONE);
		this.findViewById(R.id.lin_layout_balance).setVisibility(View.GONE);
		
		((TextView)findViewById(R.id.show_money_tv)).setText(
				context.getResources().getString(R.string.BuyPhotoTextActivity022));
		
		paymentMethod = payMethod;
	}
	
	public void showMoneyHint(Context context)
	{
		((TextView)findViewById(R.id.show_money_tv)).setText(
				context.getResources().getString(R.string.BuyPhotoTextActivity026));
	}
	
	public int getPaymentMethod(){
		return paymentMethod;
	}
	
	//改变支付方式
	public void selectPayWay(int payWay)
	{
		// 每次点击都重新计算应付金额
		amountToPay = payInfo.totalMoney
				- balanceUsed;

		// payWay 3 toggles balance; 1, 2 and 6 toggle their own channel and clear the other two,
		// so at most one third-party flag stays set. Turning balance off shows the full
		// totalMoney. Turning it on shows amountToPay, or 0元 with all third-party marks cleared
		// when the balance covers the price.
		if (payWay == 3) {
			if (balanceSelected) {
				// 余额支付按钮是选中状态
				if (amountToPay < 0) {
					otherPaymentText.setText("0元");
				}
				// 余额支付按钮取消选中
				balanceCheck
						.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
				balanceSelected = false;
				otherPaymentText.setText(payInfo.totalMoney
						+ "元");
			} else {
				// 余额支付按钮是非选中状态
				if (amountToPay > 0) {
					otherPaymentText
							.setText(amountToPay
									+ "元");
				} else {
					otherPaymentText
							.setText("0元");
					// 清除其他第三方支付按钮的选中状态
					alipayCheck
							.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
					unionCheck
							.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
					wxCheck
							.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
					alipaySelected = false;
					unionSelected = false;
					wxSelected = false;
				}
				// 余额支付按钮被选中
				balanceCheck
						.setBackgroundResource(R.drawable.btn_choose_way_to_pay_on);
				balanceSelected = true;
			}
		} else {
			if (payWay == 1) {
				if (alipaySelected) {
					// 支付宝支付按钮是选中状态
					// 支付宝支付按钮取消选中
					alipayCheck
							.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
					alipaySelected = false;
				} else {
					// 支付宝支付按钮是非选中状态
					alipayCheck
							.setBackgroundResource(R.drawable.btn_choose_way_to_pay_on);
					alipaySelected = true;
				}
				// 清除其他支付按钮的选中状态
				unionCheck
						.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
				wxCheck
				.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
				unionSelected = false;
				wxSelected = false;
			} 
			else if (payWay == 2) {
				if (unionSelected) {
					// 银联支付按钮是选中状态
					// 银联支付按钮取消选中
					unionCheck
							.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
					unionSelected = false;
				} else {
					// 银联支付按钮是非选中状态
					unionCheck
							.setBackgroundResource(R.drawable.btn_choose_way_to_pay_on);
					unionSelected = true;
				}
				// 清除其他支付按钮的选中状态
				alipayCheck
						.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
			
				wxCheck
				.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
				alipaySelected = false;
				wxSelected = false;
			}
			else if (payWay == 6) {
				if (wxSelected) {
					// 微信支付按钮是选中状态
					// 微信支付按钮取消选中
					wxCheck
							.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
					wxSelected = false;
				} else {
					// 微信支付按钮是非选中状态
					wxCheck
							.setBackgroundResource(R.drawable.btn_choose_way_to_pay_on);
					wxSelected = true;
				}
				// 清除其他支付按钮的选中状态
				alipayCheck
						.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
			
				unionCheck
				.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
				alipaySelected = false;
				unionSelected = false;
			}
			// A balance larger than the price is never combined with a channel. For example,
			// totalMoney 100 and balanceUsed 120 give -20, so picking a channel turns balance off
			// and shows 100元.
			if (amountToPay < 0) {
				otherPaymentText.setText(payInfo.totalMoney
						+ "元");
				balanceCheck
						.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
				balanceSelected = false;
			}
		}
	}
	

	@Override
	public void onClick(View view) {
		// The pay button validates and lets the tourist prompt abort. It then folds the flags into
		// paymentMethod, resets payState and submits. The four rows map to codes 3, 1, 2 and 6.
		switch (view.getId()) {
		case R.id.pay_ll:
			if (validatePayment()) {
				
				if(ConfirmDialogs.showTouristPromptIfNeeded(activity))
					return;

				choosePaymentMethod();

				payState = DEFAULT_PAY_STATE;
				submitPayRecord();
			}
			break;
		case R.id.choose_balance_to_pay:
			this.selectPayWay(3);
			break;
		case R.id.choose_alipay_to_pay:
			this.selectPayWay(1);
			break;
		case R.id.choose_union_to_pay:
			this.selectPayWay(2);
			break;
		case R.id.choose_wx_to_pay:
			this.selectPayWay(6);
			break;
		default:
			break;
		}
	}

	/** 选择支付方式 */
	private void choosePaymentMethod() {
		// Combinations are tested before single flags, so balance plus WeChat gives 9 rather than
		// 3. With no flag set, paymentMethod keeps its previous value, a case validatePayment
		// rules out beforehand.
		if (balanceSelected && alipaySelected) {
			paymentMethod = 4;
		} else if (balanceSelected && unionSelected) {
			paymentMethod = 5;
		} 
		else if (balanceSelected && wxSelected) {
			paymentMethod = 9;
		}else if (balanceSelected) {
			paymentMethod = 3;
		} else if (alipaySelected) {
			paymentMethod = 1;
		} else if (unionSelected) {
			paymentMethod = 2;
		} 
		else if (wxSelected) {
			paymentMethod = 6;
		} 
	}
	
	private boolean validatePayment()
	{
		// Checks run in order, and only the first failing one shows a toast: no method flag, a
		// zero-amount recharge, a method code of 0, then the callback's canPay.
		boolean canBuy = false; 
		if(!balanceSelected && !alipaySelected && !unionSelected && !wxSelected){
			UiMessages.showShortToast(activity, "请选择一个支付方式");
		}else if(payInfo.totalMoney ==0 && payInfo.rechargeMode) 
		{
			UiMessages.showShortToast(activity, "请选择充值金额");
		}else if(paymentMethod==0){
			UiMessages.showShortToast(activity, "请选择支付方式");
		}else if(getPayCallback()==null || getPayCallback().canPay()) {
			canBuy = true;
		}
		return canBuy;
	}
	
	// 提交支付记录
	private void submitPayRecord(){
		// Disables the pay button while the record is submitted; startWxPay re-enables it when
		// WeChat is unavailable.
		payLayout.setEnabled(false);
		// From the 1 set in onClick, this makes payState 0.
		payState--;

		Payrecord record = new Payrecord();

		record.setServiceType(String.valueOf(payInfo.serviceType));
		
		record.setBusinessRecord(payInfo.businessType + "-"
				+ payInfo.businessDetail);

		// A fixed recharge sends only dealMoney; otherwise the split follows the method code. With
		// totalMoney 100 and balanceUsed 30, method 4, 5 or 9 sends dealMoney 70 and balancePay
		// 30. Method 1, 2 or 6 sends dealMoney 100, and method 3 sends balancePay 100.
		if (payInfo.fixedAmount && payInfo.rechargeMode) {
			record.setDealMoney(payInfo.totalMoney);
		}else{
			// Service type 9 carries no seller or appointment; other types take the current doctor
			// from AppConstants.
			if(payInfo.serviceType!=9){
				record.setSellerId(AppConstants.getDoctor()
						.getId());
				record.setSellerName(AppConstants.getDoctor()
						.getName());
				record.setAppointmentTime(payInfo.appointmentTime);
				record.setAppointmentPhone(payInfo.appointmentPhone);
				
			}
			// When the balance already covers the price (amountToPay 0 or less), a combined method
			// falls through to the last branch and charges everything to balance.
			if(amountToPay > 0 && (
					paymentMethod == 4 || 
					paymentMethod == 5||
					paymentMethod == 9
					)){
				
				record.setDealMoney(amountToPay);
				record.setBalancePay(balanceUsed);
			}else if(paymentMethod== 1 || 
					paymentMethod == 2||
					paymentMethod == 6){
				record.setDealMoney(payInfo.totalMoney);
			}else{
				record.setBalancePay(payInfo.totalMoney);
			}

		}
		
		
		record.setUserId(AppConstants.getUser().getId());

		record.setPaymentMethod(paymentMethod);

		// 生成json字符串并提交
		RequestParams regRequestParams = new RequestParams();
		// The record travels as one JSON form field named payRecordJson, and PaymentSubmitCallback
		// handles the server reply.
		String jsonStr = GsonUtil.createDefaultGson().toJson(record);
		regRequestParams.addBodyParameter("payRecordJson", jsonStr);

		HttpHelper.requestWithCallback(
				activity,
				"payRecord_add.action",
				regRequestParams,
				new PaymentSubmitCallback(this));
	}

	/** 更新支付记录状态为成功 */
	public void reportPaySuccess() {
		// 支付成功后，将支付记录状态变更为成功
		payState--;
		// payState is decremented first, so after handlePayResult sets it to 3 it becomes 2. The
		// stored payRecord is sent to the success endpoint, and PaymentQueryCallback handles the
		// reply.
		RequestParams regRequestParams = new RequestParams();
		String jsonStr = GsonUtil.createDefaultGson().toJson(payRecord);
		regRequestParams.addBodyParameter("payRecordJson", jsonStr);

		HttpHelper.requestWithCallback(
				this.activity,
				"payRecord_success.action",
				regRequestParams,
				new PaymentQueryCallback(this));
	}

	// 支付回调结果，更新会话内容
	private void updateContactInfo(String contactJsonString) {
		// An empty string or JSON null leaves the database untouched. Otherwise the contact is
		// looked up by its last topic id: a new one is saved as parsed, and an existing one gets
		// the listed display and order fields copied before saving. Any exception is logged and
		// swallowed.
		try {
			TbContact updatedContact = null;
			if (!TextUtils.isEmpty(contactJsonString)) {
				updatedContact = GsonUtil.createDefaultGson().fromJson(
						contactJsonString, TbContact.class);
			}
			if (updatedContact != null) {
				TbContact query = ChatDatabase
						.findContactForTopic(
								updatedContact.getLastTopicId(), null);
				if (query == null) {
					query = updatedContact;
				} else {
					query.setLastPostTime(updatedContact
							.getLastPostTime());
					query.setLastContent(updatedContact
							.getLastContent());
					query.setShowInChatList(updatedContact
							.getShowInChatList());
					query.setShowInContactList(updatedContact
							.getShowInContactList());
					query.setName(updatedContact.getName());
					query.setIconUrl(updatedContact
							.getIconUrl());
					query.setUnreadMessageCnt(updatedContact
							.getUnreadMessageCnt());
					query.setOrderStatus(updatedContact
							.getOrderStatus());
					query.setPayOrderFlag(updatedContact
							.getPayOrderFlag());
				}

				ChatDatabase.saveContact(query);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}

	}

	
	
	private void handlePayWithoutCallback()
	{
		// With a callback set, only onPay runs. Otherwise a toast is shown. For method codes 3 and
		// above whose balance covers the price, the local balance is reduced and the timeout
		// message sent; a balance of 150 and price of 100 shows 50元.
		if(getPayCallback() != null)
		{
			getPayCallback().onPay();
		}
		else
		{
			UiMessages.showShortToast(activity,R.string.MSGE1004);
			if(paymentMethod >= 3 && balanceUsed - payInfo.totalMoney >= 0){
				balanceUsed -= payInfo.totalMoney;
				userBalanceText
				.setText(balanceUsed
						+ "元");
				sendTimeoutMessage();
			}
		}
	}
	
	// =========================取消充值=================================
	public void reportPayCancel() {
		// Posts the stored record to the cancel endpoint with a default callback. It sends the
		// timeout message right away, without waiting for the reply.
		RequestParams regRequestParams = new RequestParams();
		String jsonStr = GsonUtil.createDefaultGson().toJson(payRecord);
		regRequestParams.addBodyParameter("payRecordJson", jsonStr);

		HttpHelper.requestWithCallback(
				activity,
				"payRecord_cancel.action", 
				regRequestParams,
				new HttpHelper.DefaultCallback());
		
		sendTimeoutMessage();
	}

	// =========================充值计时=================================

	private void sendTimeoutMessage() {
		// The what code is timeoutDelay, so PaymentMessageHandler sees 120.
		handler.sendEmptyMessage(timeoutDelay);
	}

	// 启动后台线程
	public void startPolling() {
		// Each call starts a new PaymentThread bound to this view.
		new PaymentThread(this).start();
	}

	// ==========================================银联支付处理===================================
	// 银联支付
	private void startUnionPay() {
		// Debug servers use mode "01", others "00". The SDK reports back through the activity
		// result that handleActivityResult reads.
		if (AppConstants.isDebugServer()) {
			UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null,
					payData, "01");
		} else {
			UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null,
					payData, "00");
		}
	}

	/**
	 * onActivityResult 获得支付结果
	 */
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		Log.d(logTag, "onActivityResult, requestCode = " + requestCode
				+ ", resultCode=" + resultCode);

		// Returns false when there is no intent, no pay_result extra, or an unrecognized value, so
		// the caller can treat the result as not handled here.
		boolean eventHandled = true;
		if (data == null) {
			eventHandled = false;
		} else {
			String payResult = data.getStringExtra("pay_result");
			Log.d(logTag, "onActivityResult, pay_result = " + payResult);
			eventHandled = payResult != null && handlePayResult(payResult);
		}
		return eventHandled;
	}

	private boolean handlePayResult(String payResult) {
		boolean eventHandled = true;
		// Matching ignores case. Success resets payState to 3 before reporting; fail and cancel
		// each show a toast and report cancellation.
		if (payResult.equalsIgnoreCase("success")) {
			// 支付成功后，充值更新为成功
			payState = 3;
			reportPaySuccess();

		} else if (payResult.equalsIgnoreCase("fail")) {
			UiMessages.showShortToast(activity, "支付失败！");
			// 支付失败
			reportPayCancel();
		} else if (payResult.equalsIgnoreCase("cancel")) {
			UiMessages.showShortToast(activity, getResources().getString(R.string.MSGE9010));
			// 取消支付
			reportPayCancel();
		}
		else
			eventHandled = false;
		return eventHandled;
	}
	
	/**
	 * Created on the first WeChat payment and reused afterwards.
	 */
	private IWXAPI wxApi = null;
	@SuppressLint("HandlerLeak")
	private Handler wxResultHandler = new PaymentResultHandler(this);
	
	private static boolean isWxAvailable(Context c, IWXAPI api)
	{
		// Requires both an installed app and a supported API.
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}
	
	private void startWxPay()
	{
		if(wxApi == null)
		{
			wxApi = WXAPIFactory.createWXAPI(activity, null);
			wxApi.registerApp("YOUR_WECHAT_APP_ID");
		}
		
		if(isWxAvailable(activity, wxApi))
		{
			// payData must be JSON matching PayReq's fields. The result handler is published
			// before sendReq so it is in place when the response arrives.
			PayReq req = GsonUtil.createDefaultGson().fromJson(payData, PayReq.class);
			
			WXPayEntryActivity.resultHandler = wxResultHandler;
			wxApi.sendReq(req);
		}
		else
		{
			UiMessages.showShortToast(activity, "你还没有安装微信");
			// Restores the pay button that submitPayRecord disabled, since no payment was started.
			payLayout.setEnabled(true);
		}
	}
	


	/**
	 * Static accessors that take the view as a parameter and expose its private fields and methods
	 * to code outside this class.
	 */
	public static int getPayState(PaymentView view) {
		return view.payState;
	}

	public static void setPayState(PaymentView view, int payState) {
		view.payState = payState;
	}

	public static Activity getActivity(PaymentView view) {
		return view.activity;
	}

	public static String getLogTag(PaymentView view) {
		return view.logTag;
	}

	public static Map<String, String> getErrorMessages(PaymentView view) {
		return view.errorMessages;
	}

	public static String getPayData(PaymentView view) {
		return view.payData;
	}

	public static void setPayData(PaymentView view, String payData) {
		view.payData = payData;
	}

	public static void setPayRecord(PaymentView view, Payrecord payRecord) {
		view.payRecord = payRecord;
	}

	public static LinearLayout getPayLayout(PaymentView view) {
		return view.payLayout;
	}

	public static TextView getUserBalanceText(PaymentView view) {
		return view.userBalanceText;
	}

	public static TextView getOtherPaymentText(PaymentView view) {
		return view.otherPaymentText;
	}

	public static long getAmountToPay(PaymentView view) {
		return view.amountToPay;
	}

	public static void setAmountToPay(PaymentView view, long amountToPay) {
		view.amountToPay = amountToPay;
	}

	public static boolean isBalanceSelected(PaymentView view) {
		return view.balanceSelected;
	}

	public static void setAlipaySelected(PaymentView view, boolean selected) {
		view.alipaySelected = selected;
	}

	public static void setUnionSelected(PaymentView view, boolean selected) {
		view.unionSelected = selected;
	}

	public static void setWxSelected(PaymentView view, boolean selected) {
		view.wxSelected = selected;
	}

	public static ImageView getAlipayCheck(PaymentView view) {
		return view.alipayCheck;
	}

	public static ImageView getUnionCheck(PaymentView view) {
		return view.unionCheck;
	}

	public static ImageView getWxCheck(PaymentView view) {
		return view.wxCheck;
	}

	public static void submitPayRecord(PaymentView view) {
		view.submitPayRecord();
	}

	public static void updateContactInfo(PaymentView view, String contactJsonString) {
		view.updateContactInfo(contactJsonString);
	}

	public static void sendTimeoutMessage(PaymentView view) {
		view.sendTimeoutMessage();
	}

	public static void handlePayWithoutCallback(PaymentView view) {
		view.handlePayWithoutCallback();
	}

	public static void startUnionPay(PaymentView view) {
		view.startUnionPay();
	}

	public static void startWxPay(PaymentView view) {
		view.startWxPay();
	}

	public static boolean handlePayResult(PaymentView view, String payResult) {
		return view.handlePayResult(payResult);
	}
}
