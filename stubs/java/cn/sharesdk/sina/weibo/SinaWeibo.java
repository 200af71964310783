// Plain stand-in for ShareSDK's SinaWeibo: the Sina Weibo platform (never reached).
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

	public SinaWeibo(Context context) {
		super(context);
	}
}
