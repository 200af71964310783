/*
 * Static helpers that query the system through the application instance. They check whether the
 * foreground task's top activity is the chat screen or belongs to this package, report whether the
 * screen is on, wake the screen, and clear the push notification along with its unread counter.
 */
package com.cyvodex.ruyi.patient.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;

import java.util.List;

import unnamed.ReplyNotifier;

public class BaiduPushUtil extends Activity {

	// 返回 0：栈顶为 ChatActivity；1：其他 Activity；-1：无法获取任务栈
	public static int getChatTopState(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> ar = activityManager.getRunningTasks(1);
		int isChat = -1;
		if (null != ar) {
			String className = ar.get(0).topActivity.toString();
			// The component string looks like "ComponentInfo{pkg/pkg.ui.ChatActivity}", so the
			// text between the last dot and the closing brace is the bare class name, here
			// "ChatActivity".
			String activityName = className.substring(
					className.lastIndexOf(".") + 1, className.indexOf("}"));
			if (activityName.equals("ChatActivity")) {
				isChat = 0;
			} else {
				isChat = 1;
			}
		}
		return isChat;
	}

	public static boolean isScreenOn2() {
		MyApplication my = MyApplication.getInstance();
		PowerManager powermanager = (PowerManager) my
				.getSystemService(Context.POWER_SERVICE);
		return powermanager.isScreenOn();
	}

	public static void acquireBrightWakeLock() {
		MyApplication my = MyApplication.getInstance();
		PowerManager powerManager = (PowerManager) my
				.getSystemService(Context.POWER_SERVICE);
		// With ACQUIRE_CAUSES_WAKEUP, acquiring turns the screen on; the lock is released right
		// after.
		PowerManager.WakeLock wl = powerManager.newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
		wl.acquire();
		wl.release();

	}

	public static boolean isAppInForeground() {
		MyApplication my = MyApplication.getInstance();
		ActivityManager activityManager = (ActivityManager) my
				.getSystemService(Context.ACTIVITY_SERVICE);
		// 获取系统任务栈信息，后面参数为获取前1个，即当前前台任务
		List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(1);
		// 检查栈顶或栈底Activity的包名是否为本应用
		for (ActivityManager.RunningTaskInfo r : info) {
			// Only the foreground task is requested; true if its top or base activity has this
			// app's package.
			if (r.topActivity.getPackageName().equals("com.cyvodex.ruyi.patient")
					|| r.baseActivity.getPackageName().equals(
							"com.cyvodex.ruyi.patient")) {
				return true;
			}
		}
		return false;
	}

	public static void clearPushNotification() {
		if (ReplyNotifier.unreadCount > 0) {
			// Only when replies were counted are notification id 0 cancelled and the count reset;
			// a zero count does nothing.
			MyApplication.getInstance().getNotificationManager().cancel(0);
			ReplyNotifier.unreadCount = 0;
		}
	}
}
