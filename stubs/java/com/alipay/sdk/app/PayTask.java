// Plain stand-in for the Alipay SDK's PayTask: no payment service is reached, so every payment answers "not paid" (status 6001, cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public static final String NOT_PAID = "resultStatus={6001};memo={};result={}";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		return NOT_PAID;
	}
}
