// Plain stand-in for Umeng socialize's Log helper: writes to android.util.Log.
package com.umeng.socialize.utils;

public class Log {

	public static void e(String tag, String message, Throwable error) {
		android.util.Log.e(tag, String.valueOf(message), error);
	}
}
