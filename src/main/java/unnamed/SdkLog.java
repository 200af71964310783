/*
 * Static debug-log wrapper that reads the SDK config flag on every call, so a later change to the
 * flag takes effect at once.
 */
package unnamed;

import android.util.Log;

/**
 * 广告SDK日志，AlimamaSdkConfig.logEnabled 关闭时不输出
 */
public class SdkLog {

	public static void d(String tag, String msg) {
		if (AlimamaSdkConfig.logEnabled) {
			Log.d(tag, msg);
		}
	}
}
