/*
 * A static holder set by init and read elsewhere; it stays null until init runs.
 */
package unnamed;

import android.content.res.Resources;

/**
 * 图表绘制前设定的资源（像素换算用）。
 */
public class ResourceHelper {
	static Resources resources;

	public static void init(Resources res) {
		resources = res;
	}
}
