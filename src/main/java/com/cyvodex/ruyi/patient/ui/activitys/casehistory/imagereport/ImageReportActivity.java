/*
 * Edits the image report for one disease course: a description plus up to nine pictures in a grid
 * that ends with an add tile. The picture list is the static ImageHolder.paths. onCreate clears it
 * and refills it with the server URLs of images passed in the intent, so the adapter,
 * onActivityResult and uploadReport all read and change one shared list. New photos come through
 * PhotoPicker and are added as cached paths. Saving builds a multipart request with the new files,
 * the report as JSON, the kept images with their new order and the removed images, and posts it
 * with an UploadCallback.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.cyvodex.ruyi.model.DiseaseImage;
import com.cyvodex.ruyi.model.DiseaseImageReport;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppConstants;
import unnamed.ConfirmDialogs;
import unnamed.ExitConfirmCallback;
import unnamed.GridItemClickListener;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.ImageHolder;
import unnamed.ImageGridHandler;
import unnamed.ImageScanTask;
import unnamed.PhotoPicker;
import unnamed.PicPopupWindow;
import unnamed.StringUtils;
import unnamed.UploadCallback;

public class ImageReportActivity extends PublicActivity implements View.OnClickListener
{
	private PicPopupWindow imageHelper;
	
	/**
	 * The only request code onActivityResult acts on.
	 */
	public static final int REQUEST_IMAGE = 1;
	private static final String TAG = ImageReportActivity.class.getSimpleName();
	
	private GridView gridView;
	private EditText descEdit;
	private DiseaseImageReport imageReport;
	private ArrayList<DiseaseImage> images;
	private String diseaseCourseId;
	private ImageGridAdapter adapter;

	/**
	 * startSelect sets it to a fresh file path under external storage and onActivityResult reads
	 * it back, so a pick must start in startSelect.
	 */
	private String pendingPhotoPath = "";

	public static GridView getGridView(ImageReportActivity activity)
	{
		return activity.gridView;
	}

	public static ImageGridAdapter getAdapter(ImageReportActivity activity)
	{
		return activity.adapter;
	}

	public static void requestUpload(ImageReportActivity activity)
	{
		activity.uploadReport();
	}

	public String sanitize(String str)
	{
		String out = null;
		if (str == null)
		{
			out = "";
		}
		else
		{
			for (int i = str.length() - 1; i > 0; i--)
			{
				str.charAt(i);
			}
			out = str;
		}
		return out;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_diseasecourse_images);
		setTitleText("请选择图片");
		setRightButton(R.string.save, this);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		descEdit = (EditText) findViewById(R.id.edt_images_desc);
		gridView = (GridView) findViewById(R.id.noScrollgridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		
		diseaseCourseId = getIntent().getStringExtra("diseaseCourseId");
		imageReport = (DiseaseImageReport) getIntent().getSerializableExtra("diseaseImageReport");
		// Unchecked cast of the serializable extra; it is null when the caller passes no images.
		images = (ArrayList<DiseaseImage>) getIntent().getSerializableExtra("diseaseImageList");

		if (imageReport != null)
			descEdit.setText(imageReport.getInfo());
		// Clearing first keeps paths left over from an earlier screen out of this report.
		ImageHolder.clear();
		if (images != null)
		{
			adapter.addImages(images);
		}
		adapter.refresh();

	}

	protected void destroyAndReset()
	{
		super.onDestroy();
		ImageHolder.clear();
	}

	@Override
	protected void onRestart()
	{
		adapter.refresh();
		super.onRestart();
	}

	public void startSelect(View v)
	{
		hideSoftInput();
		// The timestamp in the name keeps each capture from overwriting an earlier one.
		File pictureFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
		pendingPhotoPath = pictureFile.getPath();
		// Passes 9 as the limit, the same cap onActivityResult and the grid's add tile use.
		PhotoPicker.getInstance().showPicker(this, pendingPhotoPath, true, 9);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		case REQUEST_IMAGE:
			// A result that arrives when nine pictures are already held is dropped silently.
			if (ImageHolder.paths.size() < 9)
			{

				// The picker stores the picture at pendingPhotoPath; its cached copy under
				// STORAGE_DIR ("RuyiFiletemp/...") is what uploadReport sends.
				try
				{
					if (resultCode == RESULT_OK && PhotoPicker.getInstance().onActivityResult(requestCode, resultCode, data))
					{
						// What goes into the list is the path cacheImage returns, not
						// pendingPhotoPath; its RuyiFiletemp prefix is how uploadReport tells new
						// files from server images.
						ImageHolder.paths.add(PhotoPicker.getInstance().cacheImage(pendingPhotoPath));
					}
				}
				catch (Exception e)
				{
					// Failures in picking or caching are only logged, and the list is left
					// unchanged.
					Log.e(TAG, e.getMessage(), e);
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_bar_back:
			confirmExit();
			break;
		case R.id.title_bar_right:
			hideSoftInput();
			uploadReport();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The back key always goes through confirmExit rather than closing the screen
			// directly.
			confirmExit();
		}

		return false;
	}
	
	private void confirmExit()
	{
		// Prompts when any picture is held or the description has text; StringUtils.hasValue also
		// receives the hint text 图片描述. Because paths also holds images loaded from the server,
		// opening a report that already has pictures always prompts.
		if ((ImageHolder.paths != null && ImageHolder.paths.size() > 0) || (StringUtils.hasValue(descEdit.getText(), "图片描述")))
		{
			ConfirmDialogs.showConfirm(this, "图片还未保存，请保存后再退出。", "保存", "退出", new ExitConfirmCallback(this));
		}
		else
		{
			finish();
		}
	}
	
	@SuppressLint("HandlerLeak")
	public class ImageGridAdapter extends BaseAdapter
	{
		private LayoutInflater inflater;
		private boolean editable;
		private int selectedPosition = -1;
		public Handler handler = new ImageGridHandler(this);

		public boolean isEditable()
		{
			return editable;
		}

		public void setEditable(boolean editable)
		{
			this.editable = editable;
		}

		public ImageGridAdapter(Context context)
		{
			inflater = LayoutInflater.from(context);
		}

		public void addImages(List<DiseaseImage> images)
		{
			if (images == null || images.size() == 0)
				return;

			for (int i = 0; i < images.size(); i++)
			{
				DiseaseImage image = images.get(i);
				// Server URLs go into ImageHolder.paths unchanged, and ImageHolder.count rises by
				// one for each image.
				ImageHolder.paths.add(image.getImgUrl());
				ImageHolder.count++;
			}
		}

		public void refresh()
		{
			startLoading();
		}

		@Override
		public int getCount()
		{
			// The extra cell is the add tile, which is always at index paths.size().
			return ImageHolder.paths.size() + 1;
		}

		@Override
		public Object getItem(int arg0)
		{
			return null;
		}

		@Override
		public long getItemId(int arg0)
		{
			return 0;
		}

		public void setSelectedPosition(int position)
		{
			selectedPosition = position;
		}

		public int getSelectedPosition()
		{
			return selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.item_casehistory_published_grida, parent, false);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.imageView.setVisibility(View.VISIBLE);
			// The add tile is the last cell. With 3 pictures, cells 0 to 2 show them and cell 3 is
			// the tile. At position 9 the grid is full, so the tile is hidden while its cell stays
			// in the count.
			if (position == ImageHolder.paths.size())
			{
				holder.imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
				if (position == 9)
				{
					holder.imageView.setVisibility(View.GONE);
				}
			}
			else
			{
				try
				{
					// A display failure is only logged, so the cell keeps whatever image it showed
					// before.
					PhotoPicker.display(holder.imageView, ImageHolder.paths.get(position));
				}
				catch (Exception e)
				{
					Log.e(TAG, e.getMessage(), e);
				}
			}
			return convertView;
		}

		public class ViewHolder
		{
			public ImageView imageView;
		}

		public void startLoading()
		{
			// Each refresh starts a new thread and hands this adapter to ImageScanTask.
			new Thread(new ImageScanTask(this)).start();
		}
	}

	private void uploadReport()
	{
		Gson gson = GsonUtil.createDefaultGson();

		RequestParams params = new RequestParams();

		List<DiseaseImage> newDiseaseImageList = new ArrayList<DiseaseImage>();
		List<DiseaseImage> diseaseImageList = new ArrayList<DiseaseImage>();
		if (images != null)
			diseaseImageList.addAll(images);

		CopyOnWriteArrayList<File> Files = new CopyOnWriteArrayList<File>();

		// Walks paths in grid order, so i+1 becomes the 1-based orderIndex. Null entries are
		// skipped. Paths starting with RuyiFiletemp are new files under STORAGE_DIR and are queued
		// only if the file exists. Any other path is matched by URL against the incoming images;
		// the matching image takes the new index, and the labelled continue ends the search at the
		// first match.
		breks: for (int i = 0; i < ImageHolder.paths.size(); i++)
		{
			if (ImageHolder.paths.get(i) == null)
			{
				continue;
			}
			else if (ImageHolder.paths.get(i).startsWith("RuyiFiletemp"))
			{
				File file = new File(AppConstants.STORAGE_DIR, ImageHolder.paths.get(i));

				if (file.exists())
				{
					System.out.println(file.exists());

					Files.add(new File(AppConstants.STORAGE_DIR, ImageHolder.paths.get(i)));
					DiseaseImage image = new DiseaseImage();
					// A new image sends only its file name as its URL, the same name sent as
					// fileFileName.
					image.setImgUrl(file.getName());
					image.setOrderIndex(Long.valueOf(i + 1));
					newDiseaseImageList.add(image);
				}
			}
			else
			{
				for (DiseaseImage diseaseImage : diseaseImageList)
				{
					if (ImageHolder.paths.get(i).equals(diseaseImage.getImgUrl()))
					{
						diseaseImage.setOrderIndex(Long.valueOf(i + 1));
						continue breks;
					}
				}
			}
		}

		for (int i = 0; i < Files.size(); i++)
		{
			if (Files.get(i) == null)
			{
				Files.remove(i);
			}
		}

		for (int i = 0; i < Files.size(); i++)
		{
			// Parts are numbered file[0], fileFileName[0], file[1] and so on, in the order the new
			// files were found, so file[i] and fileFileName[i] always describe the same file.
			params.addBodyParameter((new StringBuilder()).append("file[").append(i).append("]").toString(), Files.get(i));
			params.addBodyParameter((new StringBuilder()).append("fileFileName[").append(i).append("]").toString(), Files.get(i).getName());
		}

		params.addBodyParameter("diseaseCourseId", diseaseCourseId);

		// A new report gets diseaseCourseId through Long.valueOf, which throws
		// NumberFormatException if the id is null or not numeric. An existing report keeps its
		// other fields and only takes the new text.
		if (imageReport == null)
		{
			DiseaseImageReport report = new DiseaseImageReport();
			report.setInfo(descEdit.getText().toString());
			report.setDiseaseCourseId(Long.valueOf(diseaseCourseId));

			params.addBodyParameter("diseaseImageReport", gson.toJson(report));
		}
		else
		{
			imageReport.setInfo(descEdit.getText().toString());
			params.addBodyParameter("diseaseImageReport", gson.toJson(imageReport));
		}

		// 要删除的图片
		List<DiseaseImage> diseaseImageListDeleted = new ArrayList<DiseaseImage>();
		boolean needToDel = true;
		// Runs backwards so that removing index i does not shift entries not yet checked. Any
		// incoming image whose URL is no longer in paths moves to the deleted list. For example,
		// incoming A, B, C with paths [C, A] keeps A and C and sends B as deleted.
		for (int i = diseaseImageList.size() - 1; i >= 0; i--)
		{
			needToDel = true;
			out: for (String filePath : ImageHolder.paths)
			{
				if (filePath.equals(diseaseImageList.get(i).getImgUrl()))
				{
					needToDel = false;
					break out;
				}
			}
			if (needToDel)
			{
				diseaseImageListDeleted.add(diseaseImageList.get(i));
				diseaseImageList.remove(i);
			}
		}

		params.addBodyParameter("diseaseImageListDeleted", gson.toJson(diseaseImageListDeleted));

		// The kept server images, carrying their updated orderIndex, are sent together with the
		// new ones as diseaseImageList.
		diseaseImageList.addAll(newDiseaseImageList);
		params.addBodyParameter("diseaseImageList", gson.toJson(diseaseImageList));

		HttpHelper.requestWithCallback(this,
				"diseaseCourseImageReport_upload.action",
				params, new UploadCallback(this));
	}

}
