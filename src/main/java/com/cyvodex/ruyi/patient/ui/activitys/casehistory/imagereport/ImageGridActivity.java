/*
 * Grid screen for picking images from the list passed in the intent under "imagelist". The adapter
 * gets the images, a handler and a limit argument; selection changes, item clicks and the done
 * button are each handled by a separate helper built around this activity, which reaches back
 * through the public adapter and doneButton fields. The done label counts the paths kept in the
 * static ImageHolder.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.ImageItem;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import java.util.List;

import unnamed.AlbumHelper;
import unnamed.ImageGridAdapter;
import unnamed.ImageGridDoneClickListener;
import unnamed.ImageGridHandler;
import unnamed.ImageGridItemClickListener;
import unnamed.ImageGridSelectionCallback;
import unnamed.ImageHolder;

/**
 * 类名：ImageGridActivity.java <br/>
 */
public class ImageGridActivity extends PublicActivity {
	/**
	 * Public, like doneButton, so the helper listeners given this activity can read it.
	 */
	public ImageGridAdapter adapter;// 自定义的适配器
	AlbumHelper imageManager;
	List<ImageItem> images;// 图片列表
	GridView gridView;
	public Button doneButton;
	/**
	 * Handed to the adapter; the annotation silences the lint warning about a Handler held by an
	 * activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ImageGridHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_image_grid);
		this.setTitleText("请选择图片");

		imageManager = AlbumHelper.getInstance();
		imageManager.init(getApplicationContext());
		// Unchecked cast; the extra must be a Serializable list of ImageItem.
		images = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");

		gridView = (GridView) findViewById(R.id.gridview);
		// A transparent selector hides the grid's default press highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(this, images, handler, 9);
		gridView.setAdapter(adapter);
		adapter.setSelectionListener(new ImageGridSelectionCallback(this));

		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));

		doneButton = (Button) findViewById(R.id.bt);
		// The count reads the static ImageHolder.paths, so earlier selections are included.
		// With 3 already chosen it shows "完成(3)".
		doneButton.setText("完成(" + ImageHolder.paths.size() + ")");
		doneButton.setOnClickListener(new ImageGridDoneClickListener(this));

	}

}
