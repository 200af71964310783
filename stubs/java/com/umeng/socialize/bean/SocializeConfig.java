// Plain stand-in for Umeng socialize's SocializeConfig: holds the single-sign-on handler set for a platform.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	private UMSsoHandler ssoHandler;

	public void setSsoHandler(UMSsoHandler ssoHandler) {
		this.ssoHandler = ssoHandler;
	}
}
