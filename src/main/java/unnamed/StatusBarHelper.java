/*
 * Holds an activity and colours its window's status bar. Before Android 5.0 the call does nothing,
 * because setStatusBarColor exists only from API 21.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

/**
 * 状态栏着色。
 */
public class StatusBarHelper {
	private final Activity activity;

	public StatusBarHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 状态栏颜色取颜色资源 resId（Android 5.0 起）。
	 */
	public void setTintResource(int resId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(resId));
		}
	}
}
