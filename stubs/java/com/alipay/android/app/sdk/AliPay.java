// Plain stand-in for the old Alipay SDK's AliPay: no payment service is reached, so every payment answers "not paid" (status 6001, cancelled).
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

	public AliPay(Activity activity, Handler handler) {
	}

	public String pay(String orderInfo) {
		return com.alipay.sdk.app.PayTask.NOT_PAID;
	}
}
