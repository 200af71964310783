// Plain stand-in for Umeng update's UmengUpdateAgent: no update service is reached, so every check answers "no update" (status 1) to the listener.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	private static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener listener;

	/** Download settings of the update service; without one they change nothing. */
	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
	}

	public static void setDeltaUpdate(boolean deltaUpdate) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		// Answers before returning; Umeng's agent first asks its update server.
		answerNoUpdate();
	}

	public static void forceUpdate(Context context) {
		answerNoUpdate();
	}

	private static void answerNoUpdate() {
		if (listener != null) {
			listener.onUpdateReturned(STATUS_NO_UPDATE, null);
		}
	}
}
