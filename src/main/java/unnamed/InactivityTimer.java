/*
 * Closes the given activity once five minutes pass without a call to onActivity. The timer is a
 * delayed post of this Runnable on a main-looper Handler, so run, and with it finish, always
 * happens on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen after five minutes without use, so the camera is not left on. Each
 * onActivity starts the five minutes again; shutdown stops the timer.
 */
public class InactivityTimer implements Runnable {
	/**
	 * 5 * 60 * 1000 = 300000 ms.
	 */
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		// The countdown starts as soon as the timer is built, before any user action.
		onActivity();
	}

	public void onActivity() {
		// Removing first keeps at most one pending post, so each call restarts the full five
		// minutes instead of adding another finish.
		handler.removeCallbacks(this);
		handler.postDelayed(this, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		activity.finish();
	}
}
