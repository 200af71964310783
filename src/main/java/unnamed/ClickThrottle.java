/*
 * A static debounce: a call more than 500 ms after the last accepted one is accepted and returns
 * false. Rejected calls do not move the window.
 */
package unnamed;

public class ClickThrottle {
	public static final int THROTTLE_INTERVAL_MS = 500;
	private static long lastCallTime = 0L;

	public static boolean isTooFrequent() {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastCallTime > 500L) {
			lastCallTime = currentTime;
			return false;
		}
		return true;
	}
}
