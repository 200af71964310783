// Plain stand-in for ShareSDK's Wechat: the WeChat platform (never reached).
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

	public Wechat(Context context) {
		super(context);
	}
}
