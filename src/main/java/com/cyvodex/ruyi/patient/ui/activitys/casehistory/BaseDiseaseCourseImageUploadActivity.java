/*
 * Base screen for forms that attach pictures. A grid shows every path in the static
 * ImageHolder.paths plus a trailing add cell. Each new picture is compressed into
 * AppConstants.STORAGE_DIR, recorded in ImageHolder.paths by its relative path and filed in one of
 * the PendingImageHolder lists. A pick runs from startSelect, which may first ask for the proof
 * kind, through pickPicture and PhotoPicker to onActivityResult. Subclasses set their layout and
 * then call initViews; releaseResources empties the shared lists on destroy unless the oneNew
 * extra was set.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.cyvodex.ruyi.model.DiseaseImage;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.ImageItem;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.PicPopupWindow;
import unnamed.AppConstants;
import unnamed.ImageCompressor;
import unnamed.PhotoPicker;
import unnamed.StringUtils;
import unnamed.ImageItemClickListener;
import unnamed.ImageGridObserver;
import unnamed.AddImageClickListener;
import unnamed.ImageUploadHandler;
import unnamed.ImageRefreshRunnable;
import unnamed.ImageHolder;
import unnamed.PendingImageHolder;
import unnamed.StorageUtils;

public class BaseDiseaseCourseImageUploadActivity extends PublicActivity {
	/**
	 * Request code for a new picture; onActivityResult also handles request 4, which converts the
	 * absolute entries already in ImageHolder.paths.
	 */
	public static final int REQUEST_IMAGE = 1;
	/**
	 * Which pending picture list PhotoPreviewActivity shows: 0 camera, 1 album, 2 course, 3 extra
	 * (the lists of PendingImageHolder).
	 */
	public static int mPicType = 0;
	public GridView gridView;
	public ImageAdapter adapter;
	/**
	 * Set by forms that file their pictures by kind (the free-drug request): each pick first asks
	 * which proof it is, and the picture is also filed in that kind's PendingImageHolder list.
	 * Other forms file every picture in PendingImageHolder.images.
	 */
	protected boolean mIsSwitchType = false;
	/**
	 * Most pictures of one kind that a form files.
	 */
	protected int mPhotoNum = 9;
	/**
	 * The dialog index in startSelect picks the list in this order: 0 images, 1 recipeImages, 2
	 * identityImages, 3 poorImages.
	 */
	private static final String[] PROOF_KINDS = { "医疗证明", "医生处方", "身份证明", "贫困证明" };
	/**
	 * The pending list the pictures now being picked are filed in.
	 */
	private List<ImageItem> pendingImages = PendingImageHolder.images;

	/**
	 * Server pictures last passed to setImages; their URLs are also added to ImageHolder.paths.
	 */
	private List<DiseaseImage> images;

	private final String simpleName = this.getClass().getSimpleName();
	private PicPopupWindow popupHost;
	/**
	 * Set from the "isChat" extra in initViews.
	 */
	protected boolean isChat = false;
	/**
	 * When the "oneNew" extra is true, onDestroy leaves the shared picture lists as they are.
	 */
	private boolean oneNew = false;
	/**
	 * Camera target file. It is set by pickPicture and read back when REQUEST_IMAGE returns.
	 */
	private String currentPhotoPath = "";

	public static boolean isChat(BaseDiseaseCourseImageUploadActivity activity) {
		return activity.isChat;
	}

	public List<DiseaseImage> getImages() {
		return images;
	}

	/**
	 * The names the course, clinic and donation screens use for getImages and setImages.
	 */
	public List<DiseaseImage> getDiseaseImages() {
		return getImages();
	}

	public List<DiseaseImage> getDiseaseImageList() {
		return getImages();
	}

	public void setDiseaseImageList(List<DiseaseImage> images) {
		setImages(images);
	}

	/**
	 * ImageHolder is cleared even when images is null, and only a non-null list is added; the
	 * adapter must already exist, so initViews has to run first.
	 */
	public void setImages(List<DiseaseImage> images) {
		this.images = images;
		ImageHolder.clear();
		if (images != null) {
			adapter.addImages(images);
			adapter.refresh();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	protected void initViews() {
		adapter = new ImageAdapter(this);
		// 实例化controll
		gridView = (GridView) findViewById(R.id.noScrollgridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setAdapter(adapter);
		// 这个监听器用来设置GridView的Item的点击监听
		gridView.setOnItemClickListener(new ImageItemClickListener(this));

		// 注册一个观察者，Adapter数据变化时通知GridView
		adapter.registerDataSetObserver(new ImageGridObserver(this));
		// This uses isChat as it stands before the extra is read a few lines below, so only a
		// value set beforehand withholds the add listener.
		if (!isChat) {
			findViewById(R.id.img_add_img).setOnClickListener(
					new AddImageClickListener(this));
		}
		oneNew = getIntent().getBooleanExtra("oneNew", false);
		isChat = getIntent().getBooleanExtra("isChat", false);// 是否在聊天界面调用
		adapter.refresh();

	}

	/**
	 * 资源释放
	 */
	public void releaseResources() {
		// Empties the grid paths and all four pending lists; they are static, so every screen that
		// uses them sees them empty.
		ImageHolder.clear();
		ImageHolder.clear();
		PendingImageHolder.images.clear();
		PendingImageHolder.recipeImages.clear();
		PendingImageHolder.identityImages.clear();
		PendingImageHolder.poorImages.clear();
	}

	@Override
	protected void onDestroy() {
		if (!oneNew) {
			releaseResources();
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		// Pictures removed from the grid while away are dropped from the pending lists too.
		dropRemovedPictures(PendingImageHolder.images);
		dropRemovedPictures(PendingImageHolder.recipeImages);
		dropRemovedPictures(PendingImageHolder.identityImages);
		dropRemovedPictures(PendingImageHolder.poorImages);
		adapter.refresh();
		super.onRestart();
	}

	private static void dropRemovedPictures(List<ImageItem> pending) {
		// Walks backwards so that removing an element never shifts one not yet visited.
		for (int i = pending.size() - 1; i >= 0; i--) {
			if (!ImageHolder.paths.contains(pending.get(i).imagePath)) {
				pending.remove(i);
			}
		}
	}

	/**
	 * Files a picture just stored under STORAGE_DIR in the pending list of the kind being picked.
	 */
	private void filePendingPicture(String relativePath) {
		// Each pending list takes at most mPhotoNum pictures; past that a toast is shown and the
		// picture is not filed, although onActivityResult has already added it to
		// ImageHolder.paths.
		if (pendingImages.size() >= mPhotoNum) {
			showShortToast("每类最多上传" + mPhotoNum + "张图片");
			return;
		}
		ImageItem item = new ImageItem();
		item.imagePath = relativePath;
		pendingImages.add(item);
	}

	public void startSelect(View v) {
		if (!mIsSwitchType) {
			pendingImages = PendingImageHolder.images;
			pickPicture();
			return;
		}
		new AlertDialog.Builder(this).setTitle("请选择图片类型")
				.setItems(PROOF_KINDS, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Indices 1, 2 and 3 choose the recipe, identity and poverty lists; 0 and
						// any other index fall back to images.
						pendingImages = which == 1 ? PendingImageHolder.recipeImages
								: which == 2 ? PendingImageHolder.identityImages
										: which == 3 ? PendingImageHolder.poorImages : PendingImageHolder.images;
						pickPicture();
					}
				}).show();
	}

	private void pickPicture() {
		hideSoftInput();
		// The camera writes to a new file at the external storage root, named by the current time
		// in milliseconds; onActivityResult reads it back through currentPhotoPath.
		currentPhotoPath = new File(Environment.getExternalStorageDirectory(),
				String.valueOf(System.currentTimeMillis()) + ".jpg").getPath();
		PhotoPicker.getInstance().showPicker(this, currentPhotoPath, true, 9);
	}

	/*
	 * 照片选择操作回调函数
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_IMAGE: {
			if (resultCode == RESULT_OK) {
				// New pictures are taken only while the grid holds fewer than 9.
				if (ImageHolder.paths.size() < 9 && resultCode == RESULT_OK) {
					try {
						// PhotoPicker must report the result as handled; false or an exception
						// leaves without adding anything.
						if (PhotoPicker.getInstance().onActivityResult(
								requestCode, resultCode, data)) {
						} else {
							break;
						}
					} catch (Exception e) {
						Log.e(simpleName, e.getMessage(), e);
						break;
					}

					// The grid and the pending lists store this relative form: the fixed prefix, a
					// yyyy/MM/dd folder for today and ten random characters plus ".jpg". The file
					// itself is written under STORAGE_DIR.
					String relativePath = "RuyiFiletemp/casehistory/DiseaseCourse/2460/"
							+ new SimpleDateFormat("yyyy/MM/dd").format(new Date())
							+ "/" + StringUtils.randomString(10) + ".jpg";
					String fullPath = AppConstants.STORAGE_DIR + relativePath;

					// The compressed picture is then copied to fullPath + ".original.jpg"; if that
					// copy fails, the error is only logged and the picture is still added.
					ImageCompressor.compressFile(currentPhotoPath, fullPath);

					try {
						StorageUtils.copyFile(fullPath, fullPath
								+ ".original.jpg");
					} catch (Exception e) {
						Log.e(simpleName, e.getMessage(), e);
					}

					ImageHolder.paths.add(relativePath);
					filePendingPicture(relativePath);
				}
			}
			break;
		}
		case 4: {
			if (resultCode == RESULT_OK) {
				// Entries starting with "/" are absolute picker files. Each one is compressed and
				// replaced in place by its new relative path, so a later pass skips it because it
				// no longer starts with "/".
				for (int i = 0; i < ImageHolder.paths.size(); i++) {
					String s = ImageHolder.paths.get(i);

					if (!TextUtils.isEmpty(s) && s.startsWith("/")) {
						String relativePath = "RuyiFiletemp/casehistory/DiseaseCourse/2460/"
								+ new SimpleDateFormat("yyyy/MM/dd").format(new Date())
								+ "/" + StringUtils.randomString(10) + ".jpg";
						String fullPath = AppConstants.STORAGE_DIR
								+ relativePath;

						ImageCompressor.compressFile(s, fullPath);

						try {
							StorageUtils.copyFile(fullPath,
									fullPath + ".original.jpg");
						} catch (Exception e) {
							Log.e(simpleName, e.getMessage(), e);
						}

						ImageHolder.paths.set(i, relativePath);
						filePendingPicture(relativePath);
					}
				}

			}
			break;
		}
		}
	}

	/**
	 * GridView的适配器，根据ImageHolder中的数据构建视图
	 */
	@SuppressLint("HandlerLeak")
	public class ImageAdapter extends BaseAdapter {

		// 选中的图片位置
		private int selectedPosition = -1;
		// 用于刷新界面的Handler
		public Handler handler = new ImageUploadHandler(this);
		private LayoutInflater inflater;

		/**
		 * 获得布局填充器
		 * 
		 * @param c
		 */
		public ImageAdapter(Context c) {
			// 获得布局填充器
			inflater = LayoutInflater.from(c);
		}

		private boolean editMode;

		/**
		 * 是否为编辑模式
		 */
		public boolean isEditMode() {
			return editMode;
		}

		/**
		 * 设置编辑模式
		 * 
		 * @param b
		 */
		public void setEditMode(boolean b) {
			this.editMode = b;
		}

		public void addImages(List<DiseaseImage> images) {
			if (images == null || images.size() == 0) {
				return;
			}
			for (int i = 0; i < images.size(); i++) {
				DiseaseImage in = images.get(i);
				// Appends each image URL to ImageHolder.paths and raises ImageHolder.count by one
				// per image; a null or empty list changes nothing.
				ImageHolder.paths.add(in.getImgUrl());
				ImageHolder.count++;
			}
		}

		public void refresh() {
			// 异步刷新数据
			refreshInBackground();
		}

		@Override
		public int getCount() {
			// One cell per path plus the trailing add cell, e.g. 3 paths give 4 cells.
			return ImageHolder.paths.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		/**
		 * Item视图设置
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view carries its ViewHolder in the tag, so findViewById runs only when a
			// cell is inflated.
			ViewHolder holder;
			// 添加按钮的图片
			Bitmap bm = null;
			// 获取或创建数据项视图
			if (convertView == null) {
				// 使用自定义的视图布局
				convertView = inflater.inflate(
						R.layout.item_casehistory_published_grida, parent,
						false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Visibility is reset on every call because a recycled cell may have been the hidden
			// add cell.
			holder.image.setVisibility(View.VISIBLE);
			// The last position is the add cell; with 9 pictures it is position 9 and is hidden,
			// matching the 9-picture check in onActivityResult.
			if (position == ImageHolder.paths.size()) {
				// 显示 添加按钮
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.freeclinics_sendphto);
				// 最多9张图,超过9张不显示添加按钮
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
				holder.image.setImageBitmap(bm);

			} else {

				try {
					// Display failures are only logged.
					PhotoPicker.display(holder.image,
							ImageHolder.paths
									.get(position));
				} catch (Exception e) {
					Log.e(simpleName, e.getMessage(), e);
				}

			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

		/**
		 * 显示数据更新用
		 */
		public void refreshInBackground() {
			// Each refresh starts a new thread that runs ImageRefreshRunnable with this adapter.
			Thread t = new Thread(new ImageRefreshRunnable(this));
			t.start();
		}
	}
}
