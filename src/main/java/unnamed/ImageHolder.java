/*
 * Process-wide static selection shared by the image grid, the report grid and their helpers.
 * Callers change the fields directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前选中（待上传、待发送）的图片：路径相对 AppConstants.STORAGE_DIR，或是服务器上的图片地址。
 */
public class ImageHolder {
	/**
	 * 选中的图片，最多 9 张。
	 */
	public static List<String> paths = new ArrayList<String>();
	/**
	 * 已有图片计数。
	 */
	public static int count = 0;
	/**
	 * 已上传（已刷新显示）的张数。
	 */
	public static int uploadedCount = 0;
	/**
	 * 大图浏览时先显示的那张。
	 */
	public static int currentIndex = 0;

	/**
	 * Resets the list and all three counters together, so a new selection starts from zero.
	 */
	public static void clear() {
		paths.clear();
		count = 0;
		uploadedCount = 0;
		currentIndex = 0;
	}
}
