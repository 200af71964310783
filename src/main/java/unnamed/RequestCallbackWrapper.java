/*
 * Delegates all five request steps to inner unchanged, while handing its own Context to the
 * DefaultCallback constructor. The failure result is inner's, so the wrapper adds no behaviour to
 * any step.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;

/**
 * 把请求的各步转给被包装的回调。
 */
public class RequestCallbackWrapper extends HttpHelper.DefaultCallback {
	/**
	 * Receives every step; its parse and success handlers decide the outcome.
	 */
	private final HttpHelper.DefaultCallback inner;

	public RequestCallbackWrapper(Context context, HttpHelper.DefaultCallback inner) {
		super(context);
		this.inner = inner;
	}

	@Override
	public void onStart() {
		inner.onStart();
	}

	@Override
	public void onProgress(long totalSize, long currentSize, boolean isUploading) {
		inner.onProgress(totalSize, currentSize, isUploading);
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		inner.parseResponse(response);
	}

	@Override
	public void onSuccess(String response) {
		inner.onSuccess(response);
	}

	@Override
	public boolean handleFailure(Throwable error, String msg) {
		return inner.handleFailure(error, msg);
	}
}
