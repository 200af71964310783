// Plain stand-in for Umeng socialize's UMSocialService: no sign-in service is reached, so sign-in reports an error and user info a failure status.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class UMSocialService {

	/** The status user info reports: anything but 200 is a failure. */
	private static final int STATUS_UNAVAILABLE = 503;

	private final SocializeConfig config = new SocializeConfig();

	public SocializeConfig getConfig() {
		return config;
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		// Always errors here; Umeng's service runs the platform's real sign-in.
		listener.onStart(platform);
		listener.onError(new SocializeException("没有可用的第三方登录服务"), platform);
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		// Umeng fetches the real profile instead.
		listener.onStart();
		listener.onComplete(STATUS_UNAVAILABLE, null);
	}
}
