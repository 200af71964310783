// Plain stand-in for Baidu map SDK's SDKInitializer: the stand-in map needs no set-up, so initialize does nothing.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Call order does not matter here, while the Baidu SDK needs this call before any MapView is made.
 */
public class SDKInitializer {

	public static void initialize(Context context) {
		// nothing to initialise: no map service is reached
	}
}
