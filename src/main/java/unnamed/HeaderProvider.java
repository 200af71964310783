/*
 * Builds the request headers and query URLs for ad requests, and opens ad targets: a link through
 * an ACTION_VIEW intent, or an installed app through its launcher intent. All methods are static
 * and share no state beyond reading AlimamaSdkConfig. Both starters add FLAG_ACTIVITY_NEW_TASK so
 * they can be called with any Context.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告请求的头和地址，以及打开广告链接或应用
 */
public class HeaderProvider {

	/**
	 * The request headers name the SDK and app versions set in AlimamaSdkConfig.
	 */
	public static Map<String, String> create() {
		Map<String, String> headers = new HashMap<String, String>();
		// The value has the form packageName/sdkVersion (appVersion), read from AlimamaSdkConfig
		// on each call.
		headers.put("User-Agent", AlimamaSdkConfig.packageName + "/" + AlimamaSdkConfig.sdkVersion
				+ " (" + AlimamaSdkConfig.appVersion + ")");
		return headers;
	}

	/**
	 * Appends the params to the base URL as key=value pairs joined by "&", values URL-encoded as
	 * UTF-8. Null values are left out. The base URLs in ApiUrls already end with "?".
	 */
	public static String buildUrl(String baseUrl, Map<String, Object> params) {
		StringBuilder url = new StringBuilder(baseUrl);
		if (params != null) {
			boolean first = true;
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				// first is cleared only after a non-null entry, so skipped nulls never leave a
				// leading or doubled '&'. Example: a=1, b=null, c="x y" gives base + "a=1&c=x+y".
				// Keys go in unencoded, in map iteration order.
				if (!first) {
					url.append('&');
				}
				first = false;
				try {
					url.append(entry.getKey()).append('=')
							.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					// UTF-8 is a charset every Java platform must support, so this is not expected
					// to run.
					throw new IllegalStateException(e);
				}
			}
		}
		return url.toString();
	}

	/**
	 * Opens the link with whatever app handles it (a deep link into the installed app).
	 */
	public static void openLink(Context context, String link) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		// NEW_TASK lets the activity start even when the context is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// When no app handles the link, the failure is only logged and nothing is shown to the
			// user.
			SdkLog.d(AlimamaSdkConfig.packageName, e.toString());
		}
	}

	/**
	 * Starts the installed app's launcher activity. Does nothing if the package has none.
	 */
	public static void launchApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// getLaunchIntentForPackage returns null both for a package that is not installed and for
		// one without a launcher activity.
		if (intent == null) {
			Log.d(AlimamaSdkConfig.packageName, "no launcher activity: " + packageName);
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
