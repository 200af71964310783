/*
 * Lists the device's photo albums, taken from AlbumHelper, in a grid and hands album clicks to
 * PhotoBucketItemClickListener. When a screen opened from here returns RESULT_OK under request
 * code 1009, this screen closes. If it was opened as a new record, it first starts
 * DiseaseCourseActivity with the isNew and oneNew flags. The add-photo icon is decoded into a
 * static field that other classes can read without an instance.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseCourseActivity;

import java.util.List;

import unnamed.AlbumHelper;
import unnamed.ImageBucket;
import unnamed.ImageBucketAdapter;
import unnamed.PhotoBucketItemClickListener;
import unnamed.StringUtils;

/**
 * 相册群组
 */
public class PhotoChooserActivity extends PublicActivity {
	AlbumHelper imageManager;
	public List<ImageBucket> buckets; // 相册列表
	/**
	 * Static, so it is replaced by a freshly decoded bitmap each time onCreate runs.
	 */
	public static Bitmap addPicBitmap; // 加照片的图标
	/** 是否是新建 */
	private boolean isNew = false;

	GridView gridView;
	ImageBucketAdapter bucketAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_image_bucket);
		this.setTitleText("请选择相册");
		// The extra's default is false, so isNew stays false unless the caller explicitly passed
		// true.
		if(!StringUtils.isEmpty(Boolean.valueOf(getIntent().getBooleanExtra("isNew", false)))){
			this.isNew = getIntent().getBooleanExtra("isNew", false);
		}
		imageManager = AlbumHelper.getInstance();
		// The helper is initialised with the application context before the albums are read from
		// it.
		imageManager.init(getApplicationContext());
		buckets = imageManager.getImageBuckets();
		addPicBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);// 加照片图标
		gridView = (GridView) findViewById(R.id.gridview);
		bucketAdapter = new ImageBucketAdapter(this, buckets);
		gridView.setAdapter(bucketAdapter);
		gridView.setOnItemClickListener(new PhotoBucketItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1009 with RESULT_OK is acted on; any other result leaves this album
		// list open.
		if (requestCode == 1009) {
			if (resultCode == RESULT_OK) {
				// A new record continues into DiseaseCourseActivity marked oneNew; an existing one
				// just returns to its caller.
				if(this.isNew){
					startActivity(new Intent(this, DiseaseCourseActivity.class)
						.putExtra("isNew", this.isNew)
						.putExtra("oneNew", true));
				}
				finish();
			}
		}
	}
}
