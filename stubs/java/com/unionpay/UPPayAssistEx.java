// Plain stand-in for the UnionPay SDK's UPPayAssistEx: no payment plug-in is present, so nothing starts and no "success" pay_result ever comes back.
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {

	/** The answer when no payment plug-in is installed. */
	private static final int PLUGIN_NOT_FOUND = -1;

	public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String orderInfo, String mode) {
		// Arguments are ignored; UnionPay's version launches its plug-in.
		return PLUGIN_NOT_FOUND;
	}

	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		return PLUGIN_NOT_FOUND;
	}
}
