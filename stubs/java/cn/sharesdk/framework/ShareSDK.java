// Plain stand-in for ShareSDK's ShareSDK: no share/sign-in service is reached, so starting and stopping it do nothing.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
		// no service to start
	}

	public static void stopSDK(Context context) {
		// no service to stop
	}
}
