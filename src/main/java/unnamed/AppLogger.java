/*
 * Logging helpers whose tag is the simple class name of the calling code, found by walking a fresh
 * stack trace. trace and reset share lastTraceTime, so each trace reports the time since the
 * previous trace or reset from any caller.
 */
package unnamed;

import android.util.Log;

/**
 * 调试日志：debug、info、trace 只在 DebugFlag.enabled 时输出，error 总是输出。标签为调用者的类名。
 */
public class AppLogger {
	/**
	 * Set when the class loads, so the first trace measures from then unless reset has run.
	 */
	private static long lastTraceTime = System.currentTimeMillis();

	public static void debug(Object message) {
		if (DebugFlag.enabled) {
			Log.d(callerTag(), String.valueOf(message));
		}
	}

	public static void info(Object message) {
		if (DebugFlag.enabled) {
			Log.i(callerTag(), String.valueOf(message));
		}
	}

	public static void error(String message, Throwable error) {
		Log.e(callerTag(), String.valueOf(message), error);
	}

	public static void error(String message) {
		Log.e(callerTag(), String.valueOf(message));
	}

	/**
	 * 记下调用位置（方法、行号）和距上一次 trace 或 reset 的毫秒数。
	 */
	public static void trace() {
		if (DebugFlag.enabled) {
			StackTraceElement caller = caller();
			long now = System.currentTimeMillis();
			Log.d(callerTag(), caller.getMethodName() + "(" + caller.getFileName() + ":" + caller.getLineNumber()
					+ ") +" + (now - lastTraceTime) + "ms");
			lastTraceTime = now;
		}
	}

	/**
	 * trace 重新计时。
	 */
	public static void reset() {
		lastTraceTime = System.currentTimeMillis();
	}

	private static StackTraceElement caller() {
		// Element 0 is this method, so frames are skipped until the first one outside AppLogger,
		// which is the caller.
		StackTraceElement[] stack = new Throwable().getStackTrace();
		for (StackTraceElement element : stack) {
			if (!element.getClassName().equals(AppLogger.class.getName())) {
				return element;
			}
		}
		// Used only when every frame on the stack belongs to AppLogger.
		return stack[stack.length - 1];
	}

	private static String callerTag() {
		String className = caller().getClassName();
		// For a class without a package, lastIndexOf gives -1 and substring(0) keeps the whole
		// name. A nested class keeps its Outer$Inner form.
		return className.substring(className.lastIndexOf('.') + 1);
	}
}
