// Plain stand-in for ShareSDK's QQ: the QQ platform (never reached).
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

	public QQ(Context context) {
		super(context);
	}
}
