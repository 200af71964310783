// Plain stand-in for the WeChat SDK's BaseResp: a result the WeChat app sends back; errCode 0 is success, -1 failure, -2 cancelled by the user.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public int errCode;
}
