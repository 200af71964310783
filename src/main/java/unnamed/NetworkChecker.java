/*
 * Checks connectivity and drops the server session. isConnected asks the system connectivity
 * service for the active network, and isUnavailable builds on it to show the shared network error
 * toast. clearSession empties the cookie store of the process-wide default CookieHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.CookieHandler;
import java.net.CookieManager;

/**
 * 网络状态与网络会话。
 */
public class NetworkChecker {

	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager, or no active network, counts as not connected instead of
		// throwing.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 没有网络时提示并返回 true，调用方不再继续。
	 */
	public static boolean isUnavailable(Context context) {
		if (isConnected(context)) {
			return false;
		}
		UiMessages.showShortToast(context, ErrorMessages.networkErrorMsg);
		return true;
	}

	/**
	 * 退出登录时清掉与服务器的会话（HttpHelper 保存的 cookie）。
	 */
	public static void clearSession(Activity activity) {
		CookieHandler handler = CookieHandler.getDefault();
		// The cookies are cleared only when the default handler is a java.net.CookieManager.
		// Otherwise nothing is removed.
		if (handler instanceof CookieManager) {
			((CookieManager) handler).getCookieStore().removeAll();
		}
	}
}
