/*
 * Shows the pictures passed in "imagelist" as a multi-select grid with a send button. onCreate
 * wires an ImageGridAdapter limited to maxCount, plus four listener objects. Each listener
 * receives this activity and reads the button, the limit and the adapter through the static
 * accessors.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa.image;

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

import unnamed.ImageGridAdapter;
import unnamed.QaImageGridHandler;
import unnamed.QaImageGridItemClickListener;
import unnamed.QaImageGridSelectionListener;
import unnamed.QaImageGridSendClickListener;

/**
 * 选择聊天图片：相册图片网格多选，最多 "count" 张（含已选的 ImageHolder.paths）。发送后选中的路径放入
 * ImageHolder.paths，以 RESULT_OK 返回。
 */
public class QaImageGridActivity extends PublicActivity {
	private ImageGridAdapter adapter;
	private Button sendButton;
	private int maxCount;

	/**
	 * The adapter posts "too many pictures" here, so it must exist before the adapter.
	 */
	private Handler handler = new QaImageGridHandler(this);

	/**
	 * These static accessors let the separate listener classes reach this activity's private
	 * fields.
	 */
	public static Button getSendButton(QaImageGridActivity activity) {
		return activity.sendButton;
	}

	public static int getMaxCount(QaImageGridActivity activity) {
		return activity.maxCount;
	}

	public static ImageGridAdapter getAdapter(QaImageGridActivity activity) {
		return activity.adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_image_grid);
		setTitleText("请选择图片");
		// Without a "count" extra, the limit is 9.
		maxCount = getIntent().getIntExtra("count", 9);
		List<ImageItem> images = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");

		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(this, images, handler, maxCount);
		adapter.setSelectionListener(new QaImageGridSelectionListener(this));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new QaImageGridItemClickListener(this));

		// The button is looked up before the initial selection update at the end of onCreate,
		// which writes the button's label.
		sendButton = (Button) findViewById(R.id.bt);
		sendButton.setOnClickListener(new QaImageGridSendClickListener(this));
		// Shows "发送(n/max)" for the pictures already held, with nothing picked here yet.
		new QaImageGridSelectionListener(this).onSelectionChanged(0);
	}
}
