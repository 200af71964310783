/*
 * Full-screen pager for previewing images while picking them. A check mark adds or removes the
 * current page from one of four pending lists in PendingImageHolder.
 * BaseDiseaseCourseImageUploadActivity.mPicType chooses that list each time it is read: 0
 * cameraImages, 1 albumImages, 2 courseImages, 3 extraImages. The pages themselves come from
 * selectedImages, filled in onCreate according to the intent's type. The send button finishes with
 * RESULT_OK, and the original-image toggle flips the shared PendingImageHolder.isOriginal flag.
 * The adapter keeps this activity as its AnimationToggleListener, whose showAnimotion slides the
 * title and bottom bars in or out.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.ImageItem;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.BaseDiseaseCourseImageUploadActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

import unnamed.AnimationToggleListener;
import unnamed.PhotoPicker;
import unnamed.ChatImageData;
import unnamed.DensityUtil;
import unnamed.StorageUtils;
import unnamed.AlbumHelper;
import unnamed.PageChangeListener;
import unnamed.PendingImageHolder;
import unnamed.PhotoTapListener;
import unnamed.PhotoViewClickListener;
import unnamed.SlideInListener;
import unnamed.SlideOutListener;

public class PhotoPreviewActivity extends PublicActivity implements
		AnimationToggleListener, View.OnClickListener {
	public final static int ID = 38;
	private TextView selectorCountView;
	/**
	 * Copy of the pending count (cameraCount, albumCount, courseCount or extraCount) matching
	 * mPicType at creation.
	 */
	public int max;
	/**
	 * Type-1 images whose path does not start with "/", kept out of the pager.
	 */
	public List<ImageItem> serverImage = new ArrayList<ImageItem>();
	/**
	 * Pages shown by the pager; for type 2 it is replaced by the chat image list itself, not a
	 * copy.
	 */
	private List<ImageItem> selectedImages = new ArrayList<ImageItem>();
	/**
	 * Bars start visible, so the first showAnimotion call hides them.
	 */
	private boolean isBarsVisible = true;
	private ChatImageData chatData;
	private AlbumHelper imageStore;
	private TextView originalTextView;
	private RelativeLayout sendLayout;
	private RelativeLayout titleLayout;
	private RelativeLayout bottomLayout;
	private TextView originalImageView;
	private TextView sendTextView;
	private HackyViewPager viewPager;
	/**
	 * Slide offset in pixels for both bars, converted from 60 dp.
	 */
	private int slideDistance;
	private PhotoPagerAdapter pagerAdapter;
	/**
	 * Current page, written through setSelectedIndex; the check-mark click toggles this page.
	 */
	private int selectedIndex;
	/**
	 * Selection cap from the "count" extra, 9 when absent.
	 */
	private int maxCount;
	/**
	 * From the "type" extra, default 2: 1 splits the pending list by path, 2 shows chat images,
	 * and any other value leaves the pager empty.
	 */
	private int type;
	private boolean isChat;
	private static final String KEY_IS_LOCKED = "isLocked";
	
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_origin_preview);

		initViews();
		slideDistance = DensityUtil.dpToPx(this, 60);
		originalImageView.setOnClickListener(this);
		sendLayout.setOnClickListener(this);
		Intent intent = getIntent();
		int index = intent.getIntExtra("position", 0);
		maxCount=intent.getIntExtra("count", 9);
		// Chat images are read before loadImages runs, because type 2 takes its pages from
		// chatData.
		imageStore = AlbumHelper.getInstance();
		imageStore.init(getApplicationContext());
		if (imageStore.chatImages != null && imageStore.chatImages.size() > 0) {
			chatData = new ChatImageData();
			chatData.images = imageStore.chatImages;
		}

		type = intent.getIntExtra("type", 2);
		// Each case fills the pager, sets the send button from the pending list and copies its
		// count into max; a value outside 0 to 3 does none of these.
		switch (BaseDiseaseCourseImageUploadActivity.mPicType) {
		case 0:
			loadImages(PendingImageHolder.cameraImages);
			updateSendState(PendingImageHolder.cameraImages);
			max=PendingImageHolder.cameraCount;
			break;
		case 1:
			loadImages(PendingImageHolder.albumImages);
			updateSendState(PendingImageHolder.albumImages);
			max=PendingImageHolder.albumCount;
			break;
		case 2:
			loadImages(PendingImageHolder.courseImages);
			updateSendState(PendingImageHolder.courseImages);
			max=PendingImageHolder.courseCount;
			break;
		case 3:
			loadImages(PendingImageHolder.extraImages);
			updateSendState(PendingImageHolder.extraImages);
			max=PendingImageHolder.extraCount;
			break;
		default:
			break;
		}		
		if (PendingImageHolder.isOriginal) {
			originalTextView.setTextColor(getResources().getColor(R.color.white));
			originalImageView
					.setBackgroundResource(R.drawable.icon_data_select_on);
		} else {
			originalTextView.setTextColor(getResources().getColor(R.color.Line_bg));
			originalImageView
					.setBackgroundResource(R.drawable.icon_data_select_normal);
		}

		isChat = intent.getBooleanExtra("isChat", false);
		viewPager.setOnPageChangeListener(pageChangeListener);
        // index must lie inside selectedImages, since the check mark and the size label both read
        // that entry.
        applySelectState(selectedImages.get(index));

		originalTextView.setText("原图" + " （"
				+ StorageUtils.formatSize(selectedImages.get(index).imagePath) + "）");

		// The adapter records the list size now; items added to the list later do not add pages.
		pagerAdapter = new PhotoPagerAdapter(selectedImages,
				PhotoPreviewActivity.this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(index);
		// Two pages are kept alive on each side of the current one.
		viewPager.setOffscreenPageLimit(2);

		// A lock saved under isLocked is applied again after the activity is recreated.
		if (savedInstanceState != null) {
			boolean isLocked = savedInstanceState.getBoolean(KEY_IS_LOCKED,
					false);
			viewPager.setLocked(isLocked);
		}
	}

	/**
	 * The parameter shadows the serverImage field, so this.serverImage names the field. Example
	 * for type 1: [/x.jpg, upload/y.jpg] puts /x.jpg in the pager and upload/y.jpg in serverImage.
	 * Each item needs a non-null imagePath.
	 */
	private void loadImages(List<ImageItem> serverImage) {
		if (1 == type) {
			for (int i = 0; i < serverImage.size(); i++) {
				if(serverImage.get(i).imagePath.startsWith("/")){
					selectedImages.add(serverImage.get(i));
				}else{
					this.serverImage.add(serverImage.get(i));
				}
			}
		} else if (2 == type) {
			if (chatData != null) {
				selectedImages = chatData.images;
			}
		}
	}

	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.title);
		titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent3));
		originalImageView = (TextView) findViewById(R.id.original_image);
		originalTextView = (TextView) findViewById(R.id.original_text);
		bottomLayout = (RelativeLayout) findViewById(R.id.photo_bottom_relativeLayout);
		sendLayout = (RelativeLayout) findViewById(R.id.send_rl);
		sendTextView = (TextView) findViewById(R.id.send_text);
		selectorCountView = (TextView) findViewById(R.id.selector_count_text);
		viewPager = (HackyViewPager) findViewById(R.id.viewpager);
		
		rightButton.setBackgroundResource(R.color.transparent);
		rightText.setWidth(DensityUtil.dpToPx(this, 26));
		rightText.setHeight(DensityUtil.dpToPx(this, 26));
		rightText.setBackgroundResource(R.drawable.icon_data_select_on);
		setRightButton("", this);
	}

	/**
	 * Both bars slide for 800 ms back to their resting place, the title from above and the bottom
	 * bar from below; fillAfter holds the end position. Only the title animation carries the
	 * SlideInListener.
	 */
	private void showBars() {
		TranslateAnimation animation = new TranslateAnimation(0, 0,
				-slideDistance, 0);
		animation.setDuration(800);
		animation.setFillAfter(true);
		titleLayout.startAnimation(animation);

		TranslateAnimation animation2 = new TranslateAnimation(0, 0,
				slideDistance, 0);
		animation2.setDuration(800);
		animation2.setFillAfter(true);
		bottomLayout.startAnimation(animation2);

		animation.setAnimationListener(new SlideInListener(this));
	}

	/**
	 * Reverse of showBars: the title moves up and the bottom bar down by slideDistance, and
	 * fillAfter leaves them off-screen.
	 */
	private void hideBars() {
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
				-slideDistance);
		animation.setDuration(800);
		animation.setFillAfter(true);
		titleLayout.startAnimation(animation);
		TranslateAnimation animation2 = new TranslateAnimation(0, 0, 0,
				slideDistance);
		animation2.setDuration(800);
		animation2.setFillAfter(true);
		bottomLayout.startAnimation(animation2);

		animation.setAnimationListener(new SlideOutListener(this));
	}

	@Override
	public void showAnimotion() {
		// The flag is flipped first, and the animation then follows its new value.
		isBarsVisible = !isBarsVisible;
		if (isBarsVisible) {
			showBars();
		} else {
			hideBars();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_rl:
			// Only RESULT_OK is returned; the selection itself lives in the shared
			// PendingImageHolder lists.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.original_image:
			// The flag lives in PendingImageHolder, so it outlasts this screen.
			PendingImageHolder.isOriginal = !PendingImageHolder.isOriginal;
			if (PendingImageHolder.isOriginal) {
				originalTextView.setTextColor(getResources().getColor(R.color.white));
				originalImageView
						.setBackgroundResource(R.drawable.icon_data_select_on);
			} else {
				originalTextView.setTextColor(getResources().getColor(R.color.Line_bg));
				originalImageView
						.setBackgroundResource(R.drawable.icon_data_select_normal);
			}
			break;
		case R.id.title_bar_right:
			// The current page is toggled against the list that mPicType names at the time of the
			// click.
			switch (BaseDiseaseCourseImageUploadActivity.mPicType) {
			case 0:
				toggleSelection(PendingImageHolder.cameraImages, selectedIndex);
				break;
			case 1:
				toggleSelection(PendingImageHolder.albumImages, selectedIndex);
				break;
			case 2:
				toggleSelection(PendingImageHolder.courseImages, selectedIndex);
				break;
			case 3:
				toggleSelection(PendingImageHolder.extraImages, selectedIndex);
				break;
			default:
				break;
			}
			break;
		}
	}

	/**
	 * Matching is by imagePath, so another ImageItem with an equal path counts as already selected
	 * and is removed.
	 */
	private void toggleSelection(List<ImageItem> data, int index) {
		ImageItem imageItem = selectedImages.get(index);
		boolean remove = false;
        for(ImageItem image : data){
        	if(image.imagePath.equals(imageItem.imagePath)){
        		// The loop breaks right after removing, because a for-each that went on after a
        		// removal would throw ConcurrentModificationException.
        		data.remove(image);
        		updateSendState(data);
        		remove = true;
        		break;
        	}
        }
        if(!remove){
        	// Example with maxCount 9: with 9 pending, the toast shows, the method returns, and
        	// the item's flag and icon stay unchanged.
        	if (data.size()>=maxCount) {
				showShortToast("最多选择" + maxCount + "张图片");
				return;
			}
        	data.add(imageItem);
        	updateSendState(data);
        }
        // The flag is flipped only after a successful add or remove.
        imageItem.isSelected = !imageItem.isSelected;
        applySelectState(imageItem);	
	}

	private void applySelectState(ImageItem data) {
		if (data.isSelected) {
			rightText
					.setBackgroundResource(R.drawable.icon_data_select_on);
		} else {
			rightText
					.setBackgroundResource(R.drawable.icon_data_select_off1);
		}
	}

	/**
	 * An empty list disables send and hides the count; otherwise the count shows the list size,
	 * for example "3".
	 */
	private void updateSendState(List<ImageItem> data) {
		if (data.size() == 0) {
			sendLayout.setEnabled(false);
			sendTextView.setTextColor(getResources().getColor(R.color.text_color_faa7a9));
			selectorCountView.setVisibility(View.INVISIBLE);
		} else {
			sendLayout.setEnabled(true);
			sendTextView.setTextColor(getResources().getColor(R.color.text_color_fc676c));
			selectorCountView.setVisibility(View.VISIBLE);
			selectorCountView.setText(data.size() + "");
		}
	}

	/**
	 * Builds a PhotoView per page on demand from the given list; the page count is fixed when the
	 * adapter is constructed.
	 */
	public class PhotoPagerAdapter extends PagerAdapter {
		private List<ImageItem> images;
		private int count;
		private AnimationToggleListener listener;

		public PhotoPagerAdapter(List<ImageItem> images,
				AnimationToggleListener animation) {
			this.images = images;
			this.count = images == null ? 0 : images.size();
			this.listener = animation;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((PhotoView) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Any exception while loading is caught silently, and the view is still returned even
			// if it was never added to the container.
			PhotoView photoView = new PhotoView(PhotoPreviewActivity.this);
			try {
				if(images!=null){
					ImageItem item = images.get(position);
	
					photoView.setBackgroundColor(Color.BLACK);
					PhotoPicker.display(photoView, item.imagePath, item.imagePath, null, PhotoPicker.CACHE_OPTIONS);
					photoView.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
	
					container.addView(photoView);
	
					photoView.setOnPhotoTapListener(new PhotoTapListener(this));
					photoView.setOnClickListener(new PhotoViewClickListener(this));
				}
			} catch (Exception e) {
			}
			return photoView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so an identity check is enough.
			return view == object;
		}

   /**
    * POSITION_NONE makes the pager rebuild every page when notifyDataSetChanged is called.
    */
   @Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
		}
	}

	/**
	 * The bar toggle the adapter's pages report taps to (static members cannot sit in the
	 * non-static inner adapter).
	 */
	public static AnimationToggleListener getListener(PhotoPagerAdapter adapter) {
		return adapter.listener;
	}

	/**
	 * The static accessors below expose private state to other classes; setSelectedIndex also
	 * returns the index it stores.
	 */
	public static int setSelectedIndex(PhotoPreviewActivity activity, int index) {
		activity.selectedIndex = index;
		return index;
	}

	public static RelativeLayout getTitleLayout(PhotoPreviewActivity activity) {
		return activity.titleLayout;
	}

	public static void updateSelectState(PhotoPreviewActivity activity, ImageItem item) {
		activity.applySelectState(item);
	}

	public static RelativeLayout getBottomLayout(PhotoPreviewActivity activity) {
		return activity.bottomLayout;
	}

	public static int getSelectedIndex(PhotoPreviewActivity activity) {
		return activity.selectedIndex;
	}

	public static List getSelectedImages(PhotoPreviewActivity activity) {
		return activity.selectedImages;
	}

	public static TextView getOriginalTextView(PhotoPreviewActivity activity) {
		return activity.originalTextView;
	}
}
