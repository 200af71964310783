/*
 * Shows a set of image paths full screen in a swipeable pager, with an exit button and, outside
 * chat, a delete button. onCreate copies the paths from ImageHolder and builds one PhotoView per
 * path into photoViews. It hands that list to PhotoPagerAdapter and opens the page given by the
 * "ID" extra. Delete, exit and page-change handling live in separate listener classes that get
 * this activity and reach photoViews, currentPage, viewPager and pagerAdapter through the static
 * accessors. The pager's lock state is written in onSaveInstanceState and read back at the end of
 * onCreate.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

import unnamed.ConfirmDialogs;
import unnamed.ImageHolder;
import unnamed.PhotoDeleteClickListener;
import unnamed.PhotoDeleteConfirmListener;
import unnamed.PhotoPageChangeListener;
import unnamed.PhotoPicker;
import unnamed.PublicCloseListener;

/**
 * 查看大图Activity
 */
public class PhotoViewActivity extends PublicActivity {

	/** 图片的封装视图列表 **/
	private ArrayList<View> photoViews = null;
	/**
	 * Taken from ImageHolder.currentIndex in onCreate; the pager's first page comes from the "ID"
	 * extra, not from this field.
	 */
	public int selectedIndex;// 图片选中index

	/** 图片的url路径 **/
	public List<String> imageUrls = new ArrayList<String>();

	/** 待存储所有图片路径 **/
	public List<String> allImageUrls = new ArrayList<String>();

	/** 顶部布局 **/
	RelativeLayout photoLayout;

	/** 显示图片的viewpage **/
	private HackyViewPager viewPager;

	/**
	 * Wraps the same photoViews list but caches its size, so a change to that list needs setViews
	 * before getCount matches it.
	 */
	private PhotoPagerAdapter pagerAdapter;

	// 保存锁定状态的key
	private static final String LOCKED_KEY = "isLocked";
	/**
	 * Written only through the static setCurrentPage and read through getCurrentPage.
	 */
	private int currentPage;// 当前页位置
	private boolean isChat;

	/**
	 * Returns the value it stores, so a caller can assign and use it in one expression.
	 */
	public static int setCurrentPage(PhotoViewActivity activity, int currentPage) {
		activity.currentPage = currentPage;
		return currentPage;
	}

	public static void confirmDeletePhoto(PhotoViewActivity activity) {
		activity.showDeleteConfirm();
	}

	/**
	 * Hands out the live list the adapter also holds; it is null when no path was loaded.
	 */
	public static ArrayList getPhotoViews(PhotoViewActivity activity) {
		return activity.photoViews;
	}

	public static int getCurrentPage(PhotoViewActivity activity) {
		return activity.currentPage;
	}

	public static HackyViewPager getViewPager(PhotoViewActivity activity) {
		return activity.viewPager;
	}

	public static PhotoPagerAdapter getPagerAdapter(PhotoViewActivity activity) {
		return activity.pagerAdapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_photo);
		Intent data = getIntent();
		// Defaults to false, so the delete button shows unless the caller passes true.
		isChat = data.getBooleanExtra("isChat", false);
		// 顶部布局初始化
		photoLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
		// ARGB value: alpha 0x70 (112 of 255) over black, giving a translucent dark bar.
		photoLayout.setBackgroundColor(0x70000000);
		// Copies the shared paths into a separate list, so adding or removing entries in imageUrls
		// leaves ImageHolder.paths unchanged.
		for (int i = 0; i < ImageHolder.paths.size(); i++) {
			imageUrls.add(ImageHolder.paths.get(i));
		}
		selectedIndex = ImageHolder.currentIndex;

		// -------------顶部初始化控件--------------
		// 退出
		Button btnPhotoExit = (Button) findViewById(R.id.photo_bt_exit);
		btnPhotoExit.setOnClickListener(new PublicCloseListener(this));

		// 删除按钮
		Button btnPhotoDel = (Button) findViewById(R.id.photo_bt_del);
		if (isChat) {
			// 聊天页面禁止删除功能
			btnPhotoDel.setVisibility(View.GONE);
		}
		btnPhotoDel.setOnClickListener(new PhotoDeleteClickListener(this));

		// viewpage控件
		viewPager = (HackyViewPager) findViewById(R.id.viewpager);
		// pageChangeListener is a field initializer, so it is already built when onCreate runs,
		// even though it is declared at the end of the class.
		viewPager.setOnPageChangeListener(pageChangeListener);

		// 封装成图片视图列表
		for (int i = 0; i < imageUrls.size(); i++) {
			// When ImageHolder.paths is empty no view is added, photoViews stays null and the
			// adapter reports a count of 0.
			addPhotoView(imageUrls.get(i));
		}
		pagerAdapter = new PhotoPagerAdapter(photoViews);
		viewPager.setAdapter(pagerAdapter);

		int ID = data.getIntExtra("ID", 0);
		// 初始化此Activity 时Index指向当前图片
		viewPager.setCurrentItem(ID);

		// 恢复锁定状态
		if (savedInstanceState != null) {
			// Restored after the adapter is set, so the saved lock applies to the populated pager.
			boolean isLocked = savedInstanceState.getBoolean(LOCKED_KEY, false);
			viewPager.setLocked(isLocked);
		}
	}

	// 删除确认
	private void showDeleteConfirm() {
		ConfirmDialogs.showConfirm(this, "是否确定要删除图片?", "确定", "取消",
				new PhotoDeleteConfirmListener(this));
	}

	// ViewPager是否可用
	private boolean hasViewPager() {
		// True once onCreate has assigned viewPager; a null field also fails the instanceof test.
		return viewPager != null && viewPager instanceof HackyViewPager;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Skipped when the pager was never set up, so nothing is stored and onCreate falls back to
		// unlocked.
		if (hasViewPager()) {
			outState.putBoolean(LOCKED_KEY, viewPager.isLocked());
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * 向View视图列表中添加图片
	 * */
	private void addPhotoView(String path) {
		if (photoViews == null) {
			photoViews = new ArrayList<View>();
		}
		// Every page's view is built here up front; the pager only attaches and detaches these
		// prebuilt views.
		PhotoView photoView = new PhotoView(this);
		photoView.setBackgroundColor(Color.BLACK);
		PhotoPicker.displayOriginal(photoView, path);
		photoView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		photoViews.add(photoView);
	}

	/**
	 * 图片视图的PagerAdapter
	 * */
	public class PhotoPagerAdapter extends PagerAdapter {
		private ArrayList<View> views;
		private int count;

		public PhotoPagerAdapter(ArrayList<View> views) {
			this.views = views;
			count = views == null ? 0 : views.size();
		}

		public void setViews(ArrayList<View> views) {
			this.views = views;
			count = views == null ? 0 : views.size();
		}

		@Override
		public int getCount() {
			return count;
		}

		/**
		 * 始终返回POSITION_NONE, 刷新时重建视图
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * Detaches only; the view stays in views so instantiateItem can attach the same object
		 * again.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public Object instantiateItem(View container, int position) {
			// The same View instance is reused for its page, and ViewGroup.addView throws if that
			// view still has a parent.
			try {
				// 添加失败时忽略, 仍返回该视图
				((ViewPager) container).addView(views.get(position % count), 0);
			} catch (Exception e) {
			}
			// position % count keeps the index inside the list, e.g. with 3 views position 4 maps
			// to index 1; with 0 views getCount is 0, so the pager has no page to build.
			return views.get(position % count);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page's view itself as its key, so an identity check
			// matches a view to its page.
			return view == object;
		}
	}

	// 页面切换监听
	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);
}
