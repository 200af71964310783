/*
 * Application object that initialises shared services and keeps a list of tracked activities and
 * fragments, ordered with the most recent at the end. Other screens use it to close groups of
 * activities, to reach the unread, message and jump handlers, and to read the tourist preview
 * flag. onCreate runs in every app process. The map SDK, crash handler and image loader are set up
 * only in processes whose name lacks "pushservice" and "remote". Static access goes through
 * instance, set at the start of onCreate.
 */
package com.cyvodex.ruyi.patient.ui.activitys;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppConstants;
import unnamed.AssetsDatabaseHelper;
import unnamed.CrashHandler;
import unnamed.LocationHelper;
import unnamed.AppHelper;
import unnamed.StorageUtils;

/**
 * 主程序
 *
 */
public class MyApplication extends Application {

	private final String logTag = getClass().getSimpleName();

	public static MyApplication instance = null;

	public LocationHelper locationHelper;

	/**
	 * Public and mutated directly by the helpers below; it is not synchronized, so it assumes use
	 * from the main thread.
	 */
	public  ArrayList<Activity> activities = new ArrayList<Activity>();

	public  ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	private NotificationManager notificationManager;

	/**
	 * Starts true and is not changed within this class.
	 */
	public boolean alive = true;

	private String pendingData;

	private String pendingType;

	private Handler unreadHandler;

	private Handler messageHandler;

	private boolean foreground;

	private Handler jumpHandler = null;

	private boolean initialized = false;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		locationHelper = new LocationHelper(getApplicationContext());
		// Location, the database and the delta update setting run before the process-name check,
		// so they apply to every process.
		locationHelper.requestLocation();

		//初始化数据库
		AssetsDatabaseHelper.init(this);


		// 关闭友盟增量更新
		UmengUpdateAgent.setDeltaUpdate(false);
		Log.e(AppHelper.getProcessName(this),
				AppHelper.getProcessName(this)
						+ " ******start******...");
		String processName = AppHelper.getProcessName(this);
		// Secondary processes return here and skip the rest of the initialisation.
		if (processName.contains("pushservice")
				|| processName.contains("remote")) {
			return;
		}
		Log.e(AppHelper.getProcessName(this), " 正常启动...");
		try {
			// The map SDK is skipped on emulators. Any exception from the steps in this block is
			// logged, and later steps in it are skipped.
			if (!isEmulator()) {
				SDKInitializer.initialize(this);
			}
			if (AppConstants.isDebugServer()) {
				CrashHandler.getInstance().init(getApplicationContext());
			}

			initImageLoader(getApplicationContext());

		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}

	/**
	 * 是否模拟器
	 * @return
	 */
	public boolean isEmulator() {
		boolean isEmulator = false;
		try {
			// Any exception, for example from getDeviceId, returns false, so the device is treated
			// as real.
			isEmulator = true;
			TelephonyManager tm = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE); // 取出IMEI
			String imei = tm.getDeviceId();
			if (imei != null && imei.equals("000000000000000")) {
				isEmulator = true; // android模拟器
			} else {
				// Without a matching IMEI, only the exact model names "sdk" and "google_sdk" count
				// as an emulator.
				isEmulator = (Build.MODEL.equals("sdk"))
						|| (Build.MODEL.equals("google_sdk"));
			}
		} catch (Exception e) {
			isEmulator = false;
			return isEmulator;
		}
		return isEmulator;
	}

	@Override
	public void onTerminate() {
		if (!AppConstants.isDebugServer()) {
			MobclickAgent.onKillProcess(this); // 友盟统计代码
		}
		try {
			finishAllActivities();
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
		}
	}

	/**
	 * 获得自持有对象
	 *
	 * @return
	 */
	public static MyApplication getInstance() {
		return instance;
	}

	/**
	 * 把一个Activity添加到在Application对象中统一管理
	 *
	 * 其实就是 活动到前台 的一个 管理活动栈
	 *
	 * @param activity
	 * @return
	 */
	public void addActivity(Activity activity) {

		// A duplicate is not added again; it is moved to the end instead.
		if (activity != null) {
			if (!activities.contains(activity)) {
				activities.add(activity);
			} else {
				bringActivityToFront(activity);
			}

		}
	}

	/**
	 * 结束指定的Activity
	 *
	 * @param activity
	 * @return
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			if (activities.contains(activity)) {
				if (activity.isFinishing()) {
					activities.remove(activity);
				} else {
					activity.finish();
					activities.remove(activity);
				}
			} else {
				// An untracked activity is still finished.
				activity.finish();
			}
		}
	}

	/**
	 * 把一个Fragment添加到在Application对象中统一管理
	 *
	 * @param fragment
	 * @return
	 */
	public void addFragment(Fragment fragment) {
		if (fragment != null) {
			if (!fragments.contains(fragment)) {
				fragments.add(fragment);
			} else {
				bringFragmentToFront(fragment);
			}
		}
	}

	public void removeActivity(Activity activity) {
		if (activity != null && activities.contains(activity)) {
			activities.remove(activity);
		}
	}

	/**
	 * 结束所有的activity
	 */
	public void finishAllActivities() {
		// Iterates a snapshot and then clears the live list, so entries removed during the loop do
		// not disturb it.
		List<Activity> activities = new ArrayList<Activity>(this.activities);
		for (Activity activity : activities) {
			if (activity != null) {
				activity.finish();
			}
		}
		this.activities.clear();
	}

	/**
	 * 重新启动应用程序
	 */
	public void startNewTask(Intent intent) {
		finishAllActivities();
		// NEW_TASK is needed because startActivity is called from an Application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 清除到MainActivity
	 */
	public void clearToMainActivity() {
		clearActivitiesExcept(null);
	}

	/**
	 * 结束MainActivity以外的Activity，如果intent不为null, 把它设置给MainActivity
	 */
	public void clearActivitiesExcept(Intent intent) {
		// 存下主页面的Activity，用于下面清除activities之后添加传进来
		CopyOnWriteArrayList<Activity> currentActivityList = new CopyOnWriteArrayList<Activity>(
				activities);

		// 清空堆栈
		for (Activity activity : currentActivityList) {
			if (activity != null) {
				// Exact class comparison, so only MainActivity itself survives, and every
				// MainActivity instance in the list is kept.
				if (activity.getClass() != MainActivity.class) {
					activity.finish();
					currentActivityList.remove(activity);
				} else if (intent != null) {
					activity.setIntent(intent);
				}
			}
		}

		activities.clear();
		activities.addAll(currentActivityList);

	}

	/**
	 * 重新启动应用程序
	 */
	public void restartWithIntent(Intent intent) {
		// Unlike startNewTask, this keeps MainActivity alive beneath the new activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		clearToMainActivity();
		startActivity(intent);
	}

	/**
	 * 将Fragment前置
	 *
	 * @param fragment
	 */
	public void bringFragmentToFront(Fragment fragment) {
		if (fragment != null && fragments.contains(fragment)) {
			// Removal and re-adding moves the item to the end of the list, which marks it as the
			// most recent.
			fragments.remove(fragment);
			fragments.add(fragment);
		}
	}

	/**
	 * 将Activity前置
	 *
	 * @param activity
	 */
	public void bringActivityToFront(Activity activity) {
		if (activity != null && activities.contains(activity)) {
			activities.remove(activity);
			activities.add(activity);
		}
	}

	/**
	 * 以下为初始化ImageLoader图片
	 */
	public static void initImageLoader(Context context) {
		// Loader threads run two below normal priority. LIFO order loads the most recently
		// requested images first. Disk cache names are MD5 hashes of the image URIs.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Called by LoadResActivity, in its own process, once MultiDex.install has finished. The
	 * finished install is recorded per version name in the "multidex" preferences, which other
	 * processes of the app can read.
	 */
	public void installFinish(Application application) {
		String version = "";
		try {
			version = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(logTag, e.getMessage(), e);
		}
		// commit() writes synchronously, so the flag is stored before this method returns.
		application.getSharedPreferences("multidex", Context.MODE_MULTI_PROCESS).edit()
				.putBoolean("installed_" + version, true).commit();
	}

	/**
	 * 全局统一的消息通知管理器
	 */
	public NotificationManager getNotificationManager() {
		// Fetched lazily and reused on later calls.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) this
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	public String getPendingData() {
		return pendingData;
	}

	public void setPendingData(String pendingData) {
		this.pendingData = pendingData;
	}

	public String getPendingType() {
		return pendingType;
	}

	public void setPendingType(String pendingType) {
		this.pendingType = pendingType;
	}

	public boolean isForeground() {
		return foreground;
	}

	public void setForeground(boolean foreground) {
		this.foreground = foreground;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public void setJumpHandler(Handler jumpHandler) {
		this.jumpHandler = jumpHandler;
	}

	public Handler getJumpHandler() {
		return jumpHandler;
	}

	public Handler getUnreadHandler() {
		return unreadHandler;
	}

	public void setUnreadHandler(Handler unreadHandler) {
		this.unreadHandler = unreadHandler;
	}

	public void setMessageHandler(Handler messagHandler) {
		this.messageHandler = messagHandler;

	}

	public Handler getMessageHandler() {

		return messageHandler;
	}

	/**
	 * For example a stored "3" with offset -5 gives -2, which is clamped to 0. That result is
	 * saved and sent as the handler's message code. A missing or non-digit value starts from 0.
	 */
	public void updateUnreadCount(int offset) {
		String strCnt = StorageUtils.getUserString("unreadCnt");
		int cnt = 0;
		if (!TextUtils.isEmpty(strCnt) && TextUtils.isDigitsOnly(strCnt)) {
			cnt = Integer.valueOf(strCnt);
		}
		cnt += offset;
		cnt = Math.max(cnt, 0);

		StorageUtils.putUserString("unreadCnt", String.valueOf(cnt));
		getUnreadHandler().sendEmptyMessage(cnt);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<? extends Activity> getActivities() {
		return activities;
	}

	public static boolean isTravelPreview() {
		String pref = StorageUtils.getUserString("isTravelPreview");
		// Only the exact stored string "true" counts; a missing value means false.
		if ("true".equals(pref)) {
			return true;
		} else {
			return false;
		}
	}

	public static void setTravelPreview(boolean isTravelPreview) {
		if (isTravelPreview) {
			StorageUtils.putUserString("isTravelPreview", "true");
		} else {
			StorageUtils.putUserString("isTravelPreview", "false");
		}
	}
}
