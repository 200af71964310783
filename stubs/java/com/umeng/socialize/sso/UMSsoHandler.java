// Plain stand-in for Umeng socialize's UMSsoHandler: a platform's single-sign-on handler; no platform app is reached, so adding one changes nothing.
package com.umeng.socialize.sso;

public class UMSsoHandler {

	public void addToSocialSDK() {
		// no sign-in service to register with
	}
}
