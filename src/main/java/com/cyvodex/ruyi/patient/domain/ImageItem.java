/*
 * Serializable image record with an id, thumbnail and original paths, a date added, and two
 * selection flags that both start false.
 */
package com.cyvodex.ruyi.patient.domain;

import java.io.Serializable;

public class ImageItem implements Serializable {
	public String imageId;// 图片id
	public String thumbnailPath;// 缩略图
	public String imagePath;// 原图路径
	public String dateAdded;// 添加时间
	public boolean isSelected = false;// 是否选中
	public boolean isSendOriginal = false;// 选中原图时为false，选中原图为true

	public ImageItem() {
	}
}
