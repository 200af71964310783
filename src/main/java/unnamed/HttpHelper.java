/*
 * Sends form or multipart POST requests, one new thread per request, and delivers results to a
 * DefaultCallback on the main thread. A caller sets the static flags and then calls
 * requestWithCallback or post. The Request captures the flags, joins the pending set, shows the
 * loading dialog and calls onStart, then writes the body and reads the reply on its worker thread.
 * finish posts the outcome back and drops it if cancelAll ran; otherwise the outcome leads to
 * parseResponse then onSuccess, or to fail. Cookies are kept by the process-wide CookieHandler
 * installed in the static block.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.json.JSONException;

/**
 * 网络请求：参数以表单 POST 到 AppConstants.BASE_URL + action（有文件时为 multipart），
 * 在后台线程收发，回调在主线程执行：onStart，成功时 parseResponse 再 onSuccess，失败时 handleFailure。
 */
public class HttpHelper {
	private static final String TAG = HttpHelper.class.getSimpleName();

	/**
	 * 下一次请求是否显示加载框。调用方自己置回。
	 */
	public static boolean showLoading = true;
	/**
	 * 为 true 时不显示加载框（与 showLoading 相反的写法，调用方自己置回）。
	 */
	public static boolean hideLoading = false;
	/**
	 * 下一次 requestWithCallback 用长超时，用后复位。
	 */
	public static boolean longTimeout = false;
	/**
	 * 下一次 requestWithCallback 是文件上传（报告上传进度，长超时），用后复位。
	 */
	public static boolean uploadMode = false;

	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;
	private static final int LONG_READ_TIMEOUT = 120 * 1000;

	/**
	 * All callbacks, progress reports and loading-dialog changes run through this main-looper
	 * handler.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Guarded by its own monitor. A Request is in this set from start until finish runs or
	 * cancelAll clears it.
	 */
	private static final Set<Request> pending = new HashSet<Request>();

	static {
		// 登录后的会话保存在 cookie 里，后续请求带上。
		if (CookieHandler.getDefault() == null) {
			// A handler is installed only when none exists yet, so one set elsewhere is kept.
			// HttpURLConnection then stores and sends cookies across all requests.
			CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
		}
	}

	/**
	 * 用静态标志 longTimeout、uploadMode 发请求，发出后两者复位。params 可为 null，action 可带查询串。
	 */
	public static void requestWithCallback(Context context, String action, RequestParams params,
			DefaultCallback callback) {
		// The flags are copied and cleared before the request starts, so they affect only this one
		// call, even if the request fails.
		boolean longRead = longTimeout;
		boolean upload = uploadMode;
		longTimeout = false;
		uploadMode = false;
		requestInternal(context, action, params, callback, longRead, upload);
	}

	public static void post(Context context, String action, RequestParams params, DefaultCallback callback) {
		requestWithCallback(context, action, params, callback);
	}

	/**
	 * @param longRead 长超时
	 * @param upload   文件上传：报告上传进度，长超时
	 */
	public static void requestInternal(Context context, String action, RequestParams params,
			DefaultCallback callback, boolean longRead, boolean upload) {
		// action is appended to BASE_URL as is, so a query string in it reaches the server
		// unchanged.
		new Request(context, AppConstants.BASE_URL + action, params, callback, longRead, upload).start();
	}

	/**
	 * 回调拿到原始回应文本；toShop 为 true 时发往商城服务器 AppConstants.SHOP_URL。
	 */
	public static void post(Context context, String action, RequestParams params,
			final RequestCallBackEx<String> callback, boolean toShop) {
		String url = (toShop ? AppConstants.SHOP_URL : AppConstants.BASE_URL) + action;
		// Only onSuccess is forwarded. Parsing stays the default no-op. A failure falls to the
		// default handleFailure, which returns false, so the network error toast is shown.
		new Request(context, url, params, new DefaultCallback() {
			@Override
			public void onSuccess(String text) {
				callback.onSuccess(new ResponseInfo<String>(text), text);
			}
		}, false, false).start();
	}

	public static void post(Context context, String action, RequestParams params,
			RequestCallBackEx<String> callback) {
		post(context, action, params, callback, false);
	}

	/**
	 * 取消所有未完成的请求：连接断开，回调不再执行。
	 */
	public static void cancelAll() {
		// Cancelling and clearing under the same lock that finish takes means each reply was
		// either delivered before this ran or is dropped.
		synchronized (pending) {
			for (Request request : pending) {
				request.cancel();
			}
			pending.clear();
		}
	}

	private static final class Request implements Runnable {
		private final Context context;
		private final String url;
		private final RequestParams params;
		private final DefaultCallback callback;
		private final boolean longRead;
		private final boolean upload;
		private final boolean loading;
		/**
		 * volatile because cancel runs on the main thread while run uses these fields on the
		 * worker thread.
		 */
		private volatile boolean cancelled;
		private volatile HttpURLConnection connection;

		Request(Context context, String url, RequestParams params, DefaultCallback callback,
				boolean longRead, boolean upload) {
			this.context = context;
			this.url = url;
			this.params = params;
			this.callback = callback;
			// An upload always uses the long read timeout.
			this.longRead = longRead || upload;
			this.upload = upload;
			// Whether to show the loading dialog is decided when the request is built. It shows
			// only when showLoading is true and hideLoading is false.
			this.loading = showLoading && !hideLoading;
		}

		void start() {
			synchronized (pending) {
				pending.add(this);
			}
			// Called on the main thread, this runs at once, so onStart has run before start
			// returns. Called from another thread, it is queued.
			onMain(new Runnable() {
				@Override
				public void run() {
					if (loading) {
						UiMessages.showLoading(context, "", "");
					}
					if (callback != null) {
						callback.onStart();
					}
				}
			});
			new Thread(this, TAG).start();
		}

		void cancel() {
			cancelled = true;
			// The connection is read once into a local so that the null check and disconnect see
			// the same value. Before run has opened a connection, only the flag is set.
			HttpURLConnection c = connection;
			if (c != null) {
				c.disconnect();
			}
		}

		@Override
		public void run() {
			String text = null;
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
				connection = c;
				c.setConnectTimeout(CONNECT_TIMEOUT);
				// Example: a plain request waits 30 s for data, and a longRead or upload request
				// waits 120 s. Connecting is capped at 15 s either way.
				c.setReadTimeout(longRead ? LONG_READ_TIMEOUT : READ_TIMEOUT);
				c.setRequestMethod("POST");
				c.setDoOutput(true);
				writeBody(c);
				int code = c.getResponseCode();
				// For 4xx and 5xx responses the error stream holds the body. That stream may be
				// null, which becomes empty text.
				InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
				text = in == null ? "" : readText(in);
				c.disconnect();
				// Any status other than 200 is a failure. Since the body is already read, the
				// failure message is the server's text; for example, a 500 with a JSON error
				// passes that JSON to handleFailure.
				if (code != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + code + " " + url);
				}
				final String body = text;
				finish(new Runnable() {
					@Override
					public void run() {
						if (callback == null) {
							return;
						}
						try {
							callback.parseResponse(body);
						} catch (JSONException e) {
							fail(e, body);
							return;
						}
						callback.onSuccess(body);
					}
				});
			} catch (final IOException e) {
				// When there is no body, as on a timeout or a refused connection, the exception
				// message is used instead.
				final String msg = text != null ? text : e.getMessage();
				finish(new Runnable() {
					@Override
					public void run() {
						fail(e, msg);
					}
				});
			}
		}

		private void fail(Throwable error, String msg) {
			Log.e(TAG, url + ": " + error.getMessage());
			// A null callback, or a handleFailure that returns false, leads to the generic network
			// error toast.
			if (callback == null || !callback.handleFailure(error, msg)) {
				UiMessages.showShortToast(context, ErrorMessages.networkErrorMsg);
			}
		}

		/**
		 * 在主线程收尾：关加载框，再执行 step；已取消的请求什么也不做。
		 */
		private void finish(final Runnable step) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (pending) {
						// The check and the removal happen under the pending lock, so cancelAll
						// and this block cannot both act. A cancelled request returns here before
						// dismissLoading and step.
						if (cancelled) {
							return;
						}
						pending.remove(Request.this);
					}
					// Only a request that showed the dialog dismisses it.
					if (loading) {
						UiMessages.dismissLoading();
					}
					step.run();
				}
			});
		}

		private void writeBody(HttpURLConnection c) throws IOException {
			Map<String, File> files = params == null ? null : params.getFileParams();
			// Without files the body is URL-encoded form fields, and null values are sent as empty
			// strings.
			if (files == null || files.isEmpty()) {
				StringBuilder form = new StringBuilder();
				if (params != null) {
					for (NameValuePair pair : params.getBodyParams()) {
						if (form.length() > 0) {
							form.append('&');
						}
						form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
								.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
					}
				}
				byte[] bytes = form.toString().getBytes("UTF-8");
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				// The byte length is known in advance, so fixed-length mode sends a Content-Length
				// header.
				c.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = c.getOutputStream();
				out.write(bytes);
				out.close();
				return;
			}
			// A random UUID without dashes makes a boundary that is unlikely to occur in the data.
			String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
			c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// Chunked mode is used because the multipart length is not computed ahead. Only the
			// file sizes are summed, and only for progress.
			c.setChunkedStreamingMode(8192);
			long total = 0;
			for (File file : files.values()) {
				total += file.length();
			}
			OutputStream out = c.getOutputStream();
			// Text fields go first, each as its own part, before the file parts.
			for (NameValuePair pair : params.getBodyParams()) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair.getName()
						+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
				out.write((pair.getValue() == null ? "" : pair.getValue()).getBytes("UTF-8"));
				out.write("\r\n".getBytes("UTF-8"));
			}
			long sent = 0;
			byte[] buffer = new byte[8192];
			for (Map.Entry<String, File> entry : files.entrySet()) {
				File file = entry.getValue();
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
						+ "\"; filename=\"" + file.getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				try {
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						sent += n;
						// Progress is reported after every read of up to 8192 bytes. Example:
						// files of 10000 and 6000 bytes give a total of 16000 and reports at 8192,
						// 10000 and 16000.
						progress(total, sent);
					}
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The closing boundary ends with two extra dashes, which marks the end of the
			// multipart body.
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
		}

		private void progress(final long total, final long current) {
			// Only uploads with a callback report progress.
			if (!upload || callback == null) {
				return;
			}
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (!cancelled) {
						callback.onProgress(total, current, true);
					}
				}
			});
		}

		private static String readText(InputStream in) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			try {
				while ((n = in.read(buffer)) != -1) {
					bytes.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			// The reply is always decoded as UTF-8.
			return bytes.toString("UTF-8");
		}
	}

	private static void onMain(Runnable step) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			step.run();
		} else {
			mainHandler.post(step);
		}
	}

	/**
	 * 请求回调。各方法都在主线程调用；子类按需覆盖。
	 */
	public static class DefaultCallback {
		protected Context context;
		/**
		 * 发送该回复的请求所对应的回复。
		 */
		protected ReplyEx reply;
		/**
		 * 发请求时的用户（或回复）id，回调里用来判断结果是否还有效。
		 */
		protected long replyId;

		/**
		 * This form leaves context, reply and replyId unset. Subclasses that need them use one of
		 * the other constructors.
		 */
		public DefaultCallback() {
		}

		public DefaultCallback(Context context) {
			this.context = context;
		}

		public DefaultCallback(ReplyEx reply) {
			this.reply = reply;
		}

		public DefaultCallback(Long id) {
			// A null id becomes 0.
			this.replyId = id == null ? 0L : id.longValue();
		}

		/** 请求发出时。 */
		public void onStart() {
			Log.d(TAG, "start " + getClass().getName());
		}

		/** 上传进度。 */
		public void onProgress(long totalSize, long currentSize, boolean isUploading) {
			Log.d(TAG, getClass().getName() + " " + currentSize + "/" + totalSize);
		}

		/** 成功时先于 onSuccess 调用；抛出 JSONException 时转为失败。 */
		public void parseResponse(String response) throws JSONException {
			Log.d(TAG, getClass().getName() + " " + response);
		}

		public void onSuccess(String response) {
			Log.d(TAG, "success " + getClass().getName());
		}

		/**
		 * @return true 表示已自行处理；false 时显示网络异常提示。
		 */
		public boolean handleFailure(Throwable error, String msg) {
			Log.w(TAG, getClass().getName() + " failed: " + msg, error);
			// Returning false makes Request.fail show the generic network toast.
			return false;
		}
	}

	/**
	 * 旧写法的回调：parseJsonData、processData、onFailure 分别对应 parseResponse、onSuccess、handleFailure。
	 */
	public static class ResponseCallback extends DefaultCallback {
		@Override
		public void parseResponse(String response) throws JSONException {
			// Each override forwards to the legacy name, and the legacy defaults fall back to
			// DefaultCallback's behaviour. A subclass can therefore override the old names;
			// overriding a new name directly bypasses the old one.
			parseJsonData(response);
		}

		@Override
		public void onSuccess(String response) {
			processData(response);
		}

		@Override
		public boolean handleFailure(Throwable error, String msg) {
			return onFailure(error, msg);
		}

		public void parseJsonData(String response) throws JSONException {
			super.parseResponse(response);
		}

		public void processData(String response) {
			super.onSuccess(response);
		}

		public boolean onFailure(Throwable error, String msg) {
			return super.handleFailure(error, msg);
		}
	}
}
