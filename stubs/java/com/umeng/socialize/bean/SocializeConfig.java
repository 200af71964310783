// Plain stand-in for Umeng socialize's SocializeConfig: the sign-in settings; no platform is reached, so a single-sign-on handler set here is not used.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	public void setSsoHandler(UMSsoHandler ssoHandler) {
		// no platform to sign on with
	}
}
