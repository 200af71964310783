/*
 * Helpers that reach the screen below the current one through the application's activity list, and
 * that move views vertically.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.control.SildingFinishLayout;

import java.util.List;

/**
 * 视图的查找与移动。
 */
public class ViewUtils {

	/**
	 * 下面一层界面（上一个打开的 Activity）的右滑关闭布局；没有时为 null。
	 */
	public static SildingFinishLayout findUnderLayout(View layout) {
		// The application's own activity list, which is assumed to be in the order the activities
		// were opened.
		List<Activity> activities = MyApplication.getInstance().activities;
		// Looks up the activity that owns the view, so layout must have been inflated with that
		// activity as its context.
		int index = activities.indexOf(layout.getContext());
		// -1 means the activity is not in the list and 0 means it is the bottom one; neither has a
		// screen under it.
		if (index <= 0) {
			return null;
		}
		View under = activities.get(index - 1).findViewById(R.id.sildingFinishLayout);
		// Returns null when the screen below has no sliding-finish layout under that id.
		return under instanceof SildingFinishLayout ? (SildingFinishLayout) under : null;
	}

	/**
	 * 把 view 竖直移动 offset 像素（在现有位移上累加）。
	 */
	public static void offsetView(View view, int offset) {
		// Adds to the current translation, so two calls with 10 move the view 20 pixels in all.
		view.setTranslationY(view.getTranslationY() + offset);
	}
}
