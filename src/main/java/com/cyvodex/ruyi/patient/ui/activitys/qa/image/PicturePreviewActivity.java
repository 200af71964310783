/*
 * Shows pictures full screen in a swipeable pager, with a page counter in the title. onCreate
 * builds the Images list from one of two intent forms, clamps the start index and binds the list
 * to PreviewAdapter. PreviewAdapter makes one PhotoView per page and chooses local, chat or
 * general loading by the form of each path. The page listener gets this activity and the tap
 * listener gets the adapter, and both reach state through the static accessors. currentIndex is
 * the shared position that the title reads.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa.image;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.Images;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import unnamed.ChatDatabase;
import unnamed.PhotoPicker;
import unnamed.PicturePreviewPageListener;
import unnamed.PreviewPhotoTapListener;

/**
 * 照片预览：全屏左右翻看图片，单击关闭。
 * <p>
 * Two ways in. From a chat picture ("topicId", "replyId", "contactId"): every picture of the topic
 * that is stored locally, opened at the tapped one. From a picture list
 * ("activity_qa_picturepreview" true, "maps" position → URL or local path,
 * "activity_qa_picturepreview_int" start position): those pictures in position order.
 */
public class PicturePreviewActivity extends PublicActivity {

	/**
	 * Filled once in onCreate and passed by reference to PreviewAdapter, so both use the same
	 * list. Page positions are indexes into it.
	 */
	public List<Images> images;
	private HackyViewPager pager;
	private PreviewAdapter previewAdapter;
	private int currentIndex = 0;

	/**
	 * Sets the page index without touching the title; setSelectedIndex below does both.
	 */
	public static void setCurrentIndex(PicturePreviewActivity activity, int index) {
		activity.currentIndex = index;
	}

	public static int getCurrentIndex(PicturePreviewActivity activity) {
		return activity.currentIndex;
	}

	/**
	 * Shows the position of the current picture in the title, e.g. "3/7".
	 */
	public static void updateImage(PicturePreviewActivity activity) {
		// An absent or empty list gives an empty title instead of "1/0".
		int count = activity.images == null ? 0 : activity.images.size();
		activity.setTitleText(count == 0 ? "" : (activity.currentIndex + 1) + "/" + count);
	}

	public static PreviewAdapter setPreviewAdapter(PicturePreviewActivity activity, PreviewAdapter adapter) {
		activity.previewAdapter = adapter;
		return adapter;
	}

	public static PreviewAdapter getPreviewAdapter(PicturePreviewActivity activity) {
		return activity.previewAdapter;
	}

	public static List<Images> getImages(PicturePreviewActivity activity) {
		return activity.images;
	}

	public static HackyViewPager getPager(PicturePreviewActivity activity) {
		return activity.pager;
	}

	/**
	 * Stores the index, refreshes the title and returns the index it was given.
	 */
	public static int setSelectedIndex(PicturePreviewActivity activity, int index) {
		activity.currentIndex = index;
		updateImage(activity);
		return index;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_picturepreview);
		pager = (HackyViewPager) findViewById(R.id.pic_viewpager);
		pager.addOnPageChangeListener(new PicturePreviewPageListener(this));

		images = new ArrayList<Images>();
		if (getIntent().getBooleanExtra("activity_qa_picturepreview", false)) {
			// The map is keyed by decimal positions "0", "1", and so on, and a position missing
			// from the keys leaves that picture's URL null. For example, {"0": a, "1": b} gives
			// pictures with ids "0" and "1" in that order.
			Map<String, String> maps = (Map<String, String>) getIntent().getSerializableExtra("maps");
			if (maps != null) {
				for (int i = 0; i < maps.size(); i++) {
					Images image = new Images();
					image.setId(String.valueOf(i));
					image.setPicUrl(maps.get(String.valueOf(i)));
					images.add(image);
				}
			}
			currentIndex = getIntent().getIntExtra("activity_qa_picturepreview_int", 0);
		} else {
			String topicId = getIntent().getStringExtra("topicId");
			String replyId = getIntent().getStringExtra("replyId");
			images.addAll(ChatDatabase.getTopicImages(topicId));
			// Every picture's id is compared with replyId and the last match wins, because the
			// loop never stops early. Each picture is also stamped with the topic id.
			for (int i = 0; i < images.size(); i++) {
				if (images.get(i).getId() != null && images.get(i).getId().equals(replyId)) {
					currentIndex = i;
				}
				images.get(i).setTopicId(topicId);
			}
		}
		// A start position past the end falls back to the first picture, e.g. 5 with 3 pictures.
		// With no pictures the index becomes 0.
		if (currentIndex >= images.size()) {
			currentIndex = 0;
		}
		previewAdapter = new PreviewAdapter(images);
		pager.setAdapter(previewAdapter);
		pager.setCurrentItem(currentIndex);
		// The title is set here directly instead of being left to the page listener registered
		// above.
		updateImage(this);
	}

	/**
	 * One zoomable page per picture. A local file is shown directly; anything else is loaded from
	 * the file server, chat pictures in their original size.
	 */
	public class PreviewAdapter extends PagerAdapter {
		public PicturePreviewActivity activity = PicturePreviewActivity.this;
		private final List<Images> pictures;

		public PreviewAdapter(List<Images> pictures) {
			this.pictures = pictures;
		}

		@Override
		public int getCount() {
			return pictures == null ? 0 : pictures.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the PhotoView itself as the page key, so a page matches only
			// its own view and destroyItem can remove it with a cast.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(activity);
			photoView.setBackgroundColor(Color.BLACK);
			String url = pictures.get(position).getPicUrl();
			if (url != null && url.startsWith("/") && new File(url).exists()) {
				PhotoPicker.imageLoader.displayImage("file://" + url, photoView, PhotoPicker.CACHE_OPTIONS);
			} else if (url != null && url.startsWith("topic/")) {
				PhotoPicker.displayOriginal(photoView, url);
			} else {
				PhotoPicker.display(photoView, url, url, null, PhotoPicker.CACHE_OPTIONS);
			}
			photoView.setOnPhotoTapListener(new PreviewPhotoTapListener(this));
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
