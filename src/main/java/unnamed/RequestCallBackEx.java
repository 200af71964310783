/*
 * Subclasses get the xUtils response object and its text together in one call.
 */
package unnamed;

import com.lidroid.xutils.http.ResponseInfo;

/**
 * 取原始回应的请求回调（HttpHelper.post），在主线程调用；responseInfo.result 与 result 都是回应文本。
 */
public abstract class RequestCallBackEx<T> {
	public abstract void onSuccess(ResponseInfo<T> responseInfo, String result);
}
