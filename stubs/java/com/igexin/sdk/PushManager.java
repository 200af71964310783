// Plain stand-in for Getui push's PushManager: a switch only; no push service is reached.
package com.igexin.sdk;

import android.content.Context;

/**
 * The switch is kept in memory only, so it is lost when the process ends.
 */
public class PushManager {

	private static final PushManager instance = new PushManager();
	private boolean turnedOn;

	public static PushManager getInstance() {
		return instance;
	}

	public boolean isPushTurnedOn(Context context) {
		return turnedOn;
	}

	public void turnOnPush(Context context) {
		turnedOn = true;
	}
}
