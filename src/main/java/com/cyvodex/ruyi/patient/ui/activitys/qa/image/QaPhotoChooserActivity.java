/*
 * Album grid for the question flow: the same AlbumHelper buckets and adapter as the case-history
 * chooser, with clicks handled by QaPhotoBucketItemClickListener. When a screen opened from here
 * returns RESULT_OK under request code 10009, this activity passes RESULT_OK to its own caller and
 * closes. No title is set.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import java.util.List;

import unnamed.AlbumHelper;
import unnamed.ImageBucket;
import unnamed.ImageBucketAdapter;
import unnamed.QaPhotoBucketItemClickListener;

/**
 * 相册群组
 */
public class QaPhotoChooserActivity extends PublicActivity {
	AlbumHelper imageManager;
	public List<ImageBucket> buckets; // 相册列表
	/**
	 * A separate static icon from PhotoChooserActivity's, decoded again on each onCreate.
	 */
	public static Bitmap addPicBitmap; // 加照片的图标

	GridView gridView;
	ImageBucketAdapter bucketAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the case-history album layout, so both choosers look the same.
		setContentView(R.layout.activity_casehistory_image_bucket);
		imageManager = AlbumHelper.getInstance();
		imageManager.init(getApplicationContext());
		buckets = imageManager.getImageBuckets();
		addPicBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);// 加照片图标
		gridView = (GridView) findViewById(R.id.gridview);
		bucketAdapter = new ImageBucketAdapter(this, buckets);
		gridView.setAdapter(bucketAdapter);
		gridView.setOnItemClickListener(new QaPhotoBucketItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 10009 is this flow's request code, distinct from the 1009 used by the case-history
		// chooser.
		if (requestCode == 10009) {
			if (resultCode == RESULT_OK) {
				// Only the result code goes back to the caller; the returned data intent is not
				// forwarded.
				setResult(RESULT_OK);
				finish();
			}
		}
	}
}
