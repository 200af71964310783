/*
 * Receives the WeChat Pay result for this app: the SDK's handleIntent parses the launching intent
 * and calls onResp, which forwards the result code to whichever static handlers the payment
 * screens set, then closes. Intents the SDK cannot handle close the activity at once.
 */
package com.cyvodex.ruyi.patient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页：微信支付完成后由微信打开，把结果码（0 成功，-1 失败，-2 取消）交给发起支付的界面。
 * 网页支付（WebPayment）设 handler，支付控件（PaymentView）设 resultHandler，都在发起支付前设好。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public static Handler handler;

	public static Handler resultHandler;

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, null);
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Kept as the current intent so later getIntent calls see the new payment result.
		setIntent(intent);
		if (!api.handleIntent(intent, this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * 一次支付只有一个结果，交出后两个接收者都清掉。
	 */
	@Override
	public void onResp(BaseResp resp) {
		if (handler != null) {
			// The error code becomes the message's what field, so receivers switch on msg.what.
			handler.sendEmptyMessage(resp.errCode);
		}
		if (resultHandler != null) {
			resultHandler.sendEmptyMessage(resp.errCode);
		}
		handler = null;
		resultHandler = null;
		finish();
	}
}
