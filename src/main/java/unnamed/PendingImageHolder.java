/*
 * Static lists of pending images shared by every screen in the process, one list per purpose.
 * Screens add to them directly, and clear() resets everything.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 各个表单待提交的图片（ImageItem），按用途分开存放。
 */
public class PendingImageHolder {
	public static List<ImageItem> images = new ArrayList<ImageItem>();
	public static List<ImageItem> selectedImages = new ArrayList<ImageItem>();
	/** 病历夹：拍照、相册、病程、补充资料 */
	public static List<ImageItem> cameraImages = new ArrayList<ImageItem>();
	public static List<ImageItem> albumImages = new ArrayList<ImageItem>();
	public static List<ImageItem> courseImages = new ArrayList<ImageItem>();
	public static List<ImageItem> extraImages = new ArrayList<ImageItem>();
	/** 免费领药：处方、身份证明、贫困证明 */
	public static List<ImageItem> recipeImages = new ArrayList<ImageItem>();
	public static List<ImageItem> identityImages = new ArrayList<ImageItem>();
	public static List<ImageItem> poorImages = new ArrayList<ImageItem>();
	/** 各列表已加入的张数 */
	public static int cameraCount = 0;
	public static int albumCount = 0;
	public static int courseCount = 0;
	public static int extraCount = 0;
	/** 发送原图 */
	public static boolean isOriginal = false;

	/**
	 * clear() resets every list and count and turns the original-image flag off.
	 */
	public static void clear() {
		images.clear();
		selectedImages.clear();
		cameraImages.clear();
		albumImages.clear();
		courseImages.clear();
		extraImages.clear();
		recipeImages.clear();
		identityImages.clear();
		poorImages.clear();
		cameraCount = 0;
		albumCount = 0;
		courseCount = 0;
		extraCount = 0;
		isOriginal = false;
	}
}
