// Plain stand-in for Baidu push's PushManager: a switch only; no push service is reached.
package com.baidu.android.pushservice;

import android.content.Context;

/**
 * The flag lives in memory only and is lost when the process ends.
 */
public class PushManager {

	private static boolean enabled;

	public static boolean isPushEnabled(Context context) {
		return enabled;
	}

	public static void resumeWork(Context context) {
		enabled = true;
	}
}
