/*
 * Static helpers that ask the system about this app's process, its foreground state and the
 * screen. The process-name and background checks both scan getRunningAppProcesses and fall back to
 * a default when that list is unavailable. The foreground flag that activities report is stored in
 * MyApplication through setState and clearState. The screen helpers use the PowerManager of the
 * application instance.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;
import android.os.Process;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;

import java.io.File;
import java.util.List;

/**
 * 进程、前后台与屏幕状态。
 */
public class AppHelper {

	/**
	 * 当前进程名；取不到时为包名。
	 */
	public static String getProcessName(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null
				: manager.getRunningAppProcesses();
		if (processes != null) {
			// Matches on this process's own pid, so a secondary process gets its own name back,
			// not the main process name.
			int pid = Process.myPid();
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		// Reached when the service or the process list is unavailable, or when no entry has this
		// pid.
		return context.getPackageName();
	}

	/**
	 * 主进程启动时：第一次启动先建好本地存储目录。
	 */
	public static void setupProcess(Context context, boolean firstLaunch) {
		if (firstLaunch) {
			// mkdirs also creates any missing parent folders; a folder that already exists is left
			// as it is.
			new File(AppConstants.STORAGE_DIR).mkdirs();
		}
	}

	/**
	 * 最上层的界面是否为 simpleName 这个类。
	 */
	public static boolean isTopActivity(Context context, String simpleName) {
		// The activities list is treated as a stack whose last element is the top screen. An empty
		// list means there is no top activity and gives false.
		List<Activity> activities = MyApplication.getInstance().activities;
		return !activities.isEmpty()
				&& activities.get(activities.size() - 1).getClass().getSimpleName().equals(simpleName);
	}

	/**
	 * 本应用的进程不在前台时为 true。
	 */
	public static boolean isInBackground(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null
				: manager.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				// Only the process whose name equals the package name is checked, so secondary
				// processes never count.
				if (info.processName.equals(context.getPackageName())) {
					// Any importance other than IMPORTANCE_FOREGROUND, such as visible or service,
					// counts as background.
					return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		// With no process list, or no entry matching the package, the app is treated as being in
		// the background.
		return true;
	}

	public static boolean isInBackground() {
		return isInBackground(MyApplication.getInstance());
	}

	/**
	 * 界面建立时记下应用是否在后台（MyApplication.isForeground 为其反面）。
	 */
	public static void setState(Activity activity, boolean inBackground) {
		MyApplication.getInstance().setForeground(!inBackground);
	}

	/**
	 * 退出登录时清掉前台状态，下次进入重新走启动页。
	 */
	public static void clearState(Context context) {
		MyApplication.getInstance().setForeground(false);
	}

	public static boolean isScreenOff() {
		PowerManager pm = (PowerManager) MyApplication.getInstance().getSystemService(Context.POWER_SERVICE);
		// isInteractive is false while the screen is off, so its negation is returned.
		return !pm.isInteractive();
	}

	/**
	 * 点亮屏幕 3 秒（收到推送时）。
	 */
	@SuppressWarnings("deprecation")
	public static void wakeScreen() {
		PowerManager pm = (PowerManager) MyApplication.getInstance().getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock lock = pm.newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "ruyi:push");
		// The timed acquire releases the lock by itself after 3000 ms, so no release call follows.
		lock.acquire(3000);
	}
}
