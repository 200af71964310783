// Plain stand-in for ShareSDK's Platform: no platform is reached, so no account is ever valid and asking for the user reports an error.
package cn.sharesdk.framework;

import android.content.Context;

public abstract class Platform {

	public static final int ACTION_USER_INFOR = 8;

	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	protected Platform(Context context) {
	}

	public boolean isValid() {
		return false;
	}

	public void removeAccount() {
		// no account is stored
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disableSSO) {
		// no platform app to sign on with
	}

	public void showUser(String account) {
		if (listener != null) {
			listener.onError(this, ACTION_USER_INFOR, new Throwable("没有可用的第三方登录服务"));
		}
	}

	public PlatformDb getDb() {
		return db;
	}
}
