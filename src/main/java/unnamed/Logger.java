/*
 * Static helpers that write debug messages under one fixed log tag.
 */
package unnamed;

import android.util.Log;

/**
 * Debug log of the update requests.
 */
public class Logger {

    private static final String TAG = "update";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg, Exception e) {
        Log.d(TAG, msg, e);
    }
}
