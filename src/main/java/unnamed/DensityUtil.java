/*
 * Static helpers that read the display metrics on every call. Nothing is cached, so each call
 * reflects the current configuration.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 屏幕密度换算与屏幕尺寸。
 */
public class DensityUtil {

	/**
	 * dp 换算成像素（四舍五入）。
	 */
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the cast rounds positive values to the nearest pixel: 11 dp at density
		// 1.5 is 16.5, plus 0.5 gives 17.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int pxToDp(Context context, float px) {
		// Same rounding in the other direction: 25 px at density 2 is 12.5, plus 0.5 gives 13.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static Point getScreenSize(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		// Reads the default display through the window manager, which is why this needs an
		// Activity and not just any Context.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * view 在屏幕上的区域。
	 */
	public static Rect getViewRect(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Rect's right and bottom edges are left plus width and top plus height.
		return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
	}
}
