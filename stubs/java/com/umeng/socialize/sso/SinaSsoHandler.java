// Plain stand-in for Umeng socialize's SinaSsoHandler: Weibo single sign-on (never reached).
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
