// Plain stand-in for Umeng socialize's SHARE_MEDIA: the sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, QQ, SINA
}
