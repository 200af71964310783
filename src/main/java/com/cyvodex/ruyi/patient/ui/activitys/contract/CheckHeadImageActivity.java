package com.cyvodex.ruyi.patient.ui.activitys.contract;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import unnamed.PhotoPicker;
import unnamed.PublicCloseListener;

/**
 * Shows the image whose URL comes from the "imageurl" extra. Clicks on the image close the
 * screen.
 */
public class CheckHeadImageActivity extends PublicActivity {
	private ImageView avatarView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkheadimage);

		avatarView = (ImageView) CheckHeadImageActivity.this.findViewById(R.id.imageView);
		
		Intent i = getIntent();
		String url = i.getStringExtra("imageurl");
		PhotoPicker.display(avatarView, url);

		avatarView.setOnClickListener(new PublicCloseListener(this));

	}
}
