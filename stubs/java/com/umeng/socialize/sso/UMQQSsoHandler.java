// Plain stand-in for Umeng socialize's UMQQSsoHandler: QQ single sign-on (never reached).
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
	}
}
