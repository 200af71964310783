// Plain stand-in for ShareSDK's PlatformDb: a platform's stored account; no sign-in happens here, so it holds no user.
package cn.sharesdk.framework;

public class PlatformDb {

	public String getUserId() {
		return null;
	}
}
