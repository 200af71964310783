/*
 * Runs the patient's case-history folder screen. Each onResume calls
 * AppstartAnimationActivity.loginWithSavedCredentials with a CaseHistoryHandler. The screen is
 * redrawn from the caseHistories list: the list adapter, the empty hint, and the swap between the
 * data and no-data scroll views. Save, read, delete and cover-upload requests are posted through
 * HttpHelper with callbacks built on this activity. Static accessors let other classes set the
 * list, id and flags and start the private request and refresh steps. onActivityResult either
 * hands picker results to PhotoPicker, queues camera images in PendingImageHolder and opens
 * DiseaseCourseActivity, or uploads a folder cover.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.model.ex.CaseHistoryEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.ImageItem;
import com.cyvodex.ruyi.patient.ui.activitys.AppstartAnimationActivity;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.SearchListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;

import unnamed.AddPatientClickListener;
import unnamed.AppLogger;
import unnamed.PhotoPicker;
import unnamed.AvatarUploadCallback2;
import unnamed.CaseHistoryAdapter;
import unnamed.DeleteCallback;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.ItemClickListener;
import unnamed.ItemLongClickListener;
import unnamed.UiMessages;
import unnamed.CaseHistoryHandler;
import unnamed.PendingImageHolder;
import unnamed.PhotoClickListener;
import unnamed.ReadRecordCallback;
import unnamed.AdapterItemCallback;
import unnamed.SaveCallback;
import unnamed.TitleBarController;
import unnamed.AppConstants;
import unnamed.StringUtils;

public class CaseHistoryDataActivity extends PublicActivity {
	private ImageView photoButton;
	private TextView emptyHintView;
	
	private SearchListView caseHistoryList;
	/**
	 * Null until set through setCaseHistories; refreshView turns a null or empty value into a
	 * fresh empty list.
	 */
	private ArrayList<CaseHistoryEx> caseHistories;
	private CaseHistoryAdapter caseHistoryAdapter;
	private UiMessages loadingDialog;
	/**
	 * Read only by refreshView to show or hide the hint text; written through setShowHint.
	 */
	private boolean showHint;
	/**
	 * Sent as caseHistoryId with cover uploads; setCaseHistoryId and the static
	 * assignCaseHistoryId both write it.
	 */
	private String caseHistoryId;
	/**
	 * Set only through setAvatarView. uploadAvatar touches it when the picked file is missing, so
	 * it must be set before a cover is picked.
	 */
	private CircleImageView avatarView;
	/**
	 * Holds the target built in startSelect, then the picker's destination path once uploadAvatar
	 * runs.
	 */
	private String imagePath;
	private CaseHistory caseHistory;
	private ScrollView dataScrollView;
	private ScrollView noDataScrollView;
	private View titleView;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_casehistory);

		emptyHintView=(TextView) findViewById(R.id.textView1);
		dataScrollView = (ScrollView)findViewById(R.id.CaseHistorySub_scroll);
		setOnTouchView(dataScrollView);
		noDataScrollView=(ScrollView) findViewById(R.id.CaseHistorySub_NoData);
		setOnTouchView(noDataScrollView);
		titleView=findViewById(R.id.title_include);

		setTitle("病历夹");
		setRightButton("添加患者", new AddPatientClickListener(this));
		new TitleBarController();

		photoButton = (ImageView) findViewById(R.id.img_photograph);
		caseHistoryList = (SearchListView) findViewById(R.id.SearchListView_CaseHistorySub);  
		
		setOnTouchView(caseHistoryList);
		photoButton.setOnClickListener(new PhotoClickListener(this));
		caseHistoryList.setOnItemClickListener(new ItemClickListener(this));
		caseHistoryList.setOnItemLongClickListener(new ItemLongClickListener(this));
	}

	/**
	 * Posts a newly constructed CaseHistory, so only its default field values are serialized; the
	 * caseHistory field is replaced on every call.
	 */
	private void saveCaseHistory() {
		//保存病历夹信息
		caseHistory=new CaseHistory();
		
		RequestParams params = new RequestParams();
		
		params.addBodyParameter("caseHistoryJson", GsonUtil.createDefaultGson().toJson(caseHistory));
		String url="caseHistory_save.action";
		HttpHelper.post(this, url, params,new SaveCallback(this));
	}


	@SuppressLint("HandlerLeak")
	@Override
	public void onResume(){
		super.onResume();
		//背后登陆并刷新病历夹
        AppstartAnimationActivity.loginWithSavedCredentials(this, new CaseHistoryHandler(this),true);
	}
	
	/**
	 * Posts with no RequestParams object at all; the reply goes to a ReadRecordCallback built on
	 * this activity.
	 */
	private void readMedicalRecords() {
		//读取病历夹
		RequestParams params=null;
		String url="caseHistory_readMedicalRecord.action";
		HttpHelper.post(CaseHistoryDataActivity.this, url, params,new ReadRecordCallback(this));
	}
	
	/**
	 * 刷新视图
	 */
	private void refreshView() {
		// showHint only drives the hint text; the data/no-data swap is decided from the list in
		// updateEmptyState.
		if(showHint){
			emptyHintView.setVisibility(View.VISIBLE);
		}else{
			emptyHintView.setVisibility(View.GONE);
		}
		
		// A null or empty list becomes a new empty list and the current adapter stays in place. A
		// non-empty list gets a fresh CaseHistoryAdapter and avatar callback on every call.
		if(caseHistories==null||caseHistories.size()==0){
			caseHistories=new ArrayList<CaseHistoryEx>();
		}else{
			caseHistoryAdapter=new CaseHistoryAdapter(this, caseHistories);
			caseHistoryList.setAdapter(caseHistoryAdapter);
			caseHistoryAdapter.notifyDataSetChanged();
			caseHistoryAdapter.setAvatarClickListener(new AdapterItemCallback(this));
		}
		
		// Runs after the list has been normalised, so a null list ends up showing the no-data
		// view.
		updateEmptyState();
	}
	
	/**
	 * 空病历夹视图和非空病历夹视图切换
	 */
	private void updateEmptyState() { 
		if (caseHistories != null && caseHistories.size() != 0) {
			dataScrollView.setVisibility(View.VISIBLE);
			noDataScrollView.setVisibility(View.GONE);
		} else {
			dataScrollView.setVisibility(View.GONE);
			noDataScrollView.setVisibility(View.VISIBLE);
		}		
	}
	
	/**
	 * 是否有病历夹
	 */
	public boolean hasCaseHistory(){
		// True only for a non-null, non-empty list; onActivityResult uses it to send camera
		// results straight to PhotoPicker instead of queuing them.
		return caseHistories!=null && caseHistories.size()!=0;
	}

	/**
	 * 从服务器删除用户病历夹
	 */
	private void deleteCaseHistory(int idx, Long id) {
		// id is unboxed before idx is looked at, so it must be non-null even when idx selects the
		// entry.
		long fallbackId = id;
		// Example: idx 2 sends the id of caseHistories.get(2); idx -1 with id 57 sends 57.
		// DeleteCallback receives idx unchanged.
		final long id0 = idx!=-1?caseHistories.get(idx).getId():fallbackId;
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", String.valueOf(id0));
		String url = "caseHistory_deleteById.action";
		HttpHelper.post(this, url, params, new DeleteCallback(this, idx));
	}	

	public void startSelect(ImageView view, boolean isAvatar) {
		// The target path is built before the picker opens: server URL, then "upload/", 15 random
		// characters and ".jpg". Avatar mode opens the avatar picker for the given view; otherwise
		// showPicker is called with the argument 9.
		hideSoftInput();
		/* 获取选图之前的路径 */
		imagePath = AppConstants.BASE_URL + "upload/"
				+ StringUtils.randomString(15) + ".jpg";
		if (isAvatar) {
			PhotoPicker.getInstance().showPicker(this, view, imagePath,
					isAvatar);
		} else {
			PhotoPicker.getInstance().showPicker(this, imagePath, true, 9);
		}
	}
	
	public String getCaseHistoryId() {
		return caseHistoryId;
	}

	/**
	 * The static assignCaseHistoryId writes the same field and also returns the value.
	 */
	public void setCaseHistoryId(String sickCardId) {
		this.caseHistoryId = sickCardId;
	}


	/**
	 * 上传病历夹头像
	 * @throws Exception 
	 */
	private void uploadAvatar() throws Exception {
		// imagePath is overwritten with the picker's destination path; nothing is done unless that
		// path and caseHistoryId are both non-empty.
		imagePath = PhotoPicker.getInstance().getDestPath();
		if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(caseHistoryId)) {
			File file = new File(imagePath);
			// A missing file resets the cover to the default icon and sends no request.
			if (!file.exists()) {
				avatarView.setImageResource(R.drawable.avatars_icon);
			} else {
				RequestParams params = new RequestParams();
				params.addBodyParameter("caseHistoryId", caseHistoryId);
				params.addBodyParameter("files", file);
				// The destination is cleared before posting, so a repeated call finds an empty
				// path and does nothing until a new image is picked.
				PhotoPicker.getInstance().setDestPath("");
				String url = "caseHistory_updateAvatar.action";
				HttpHelper.post(this, url, params,
						new AvatarUploadCallback2(this));
			}
		}
	}

	/**
	 * 选择图片后返回的图片地址
	 */
	@Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    	// Only RESULT_OK results are handled. A 10001 result while PhotoPicker reports the picker
    	// busy fails the first test and lands in the final else branch, where only 30003 leads to
    	// an upload.
    	AppLogger.debug("onActivityResult:requestCode=" + requestCode + ",resultCode=" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10001 while isNeedCut() is false is the camera path, 40004 re-caches the queued
		// images, and every other code goes to PhotoPicker.
		if (resultCode == RESULT_OK) {
			if (requestCode == 10001&&
					!PhotoPicker.getInstance().isNeedCut()) {
				if(resultCode==RESULT_OK){
					/** 拍照返回结果 */
		            if (hasCaseHistory()) {
		    			try{
		    				PhotoPicker.getInstance().onActivityResult(requestCode, resultCode, data);
		    			}catch(Exception e){
		    				AppLogger.error(e.getMessage(),e);
		    			}
		    			return;
		    		}

		            // A photo is queued only while fewer than 9 camera images are pending; at 9
		            // the result is dropped without any message.
		            if(PendingImageHolder.cameraImages.size()<9
		                	&&PendingImageHolder.cameraImages!=null){
		            	// The path is read before onActivityResult runs, and this earlier path
		            	// is what gets resolved and queued. A false result from the handler ends
		            	// here with nothing queued.
		            	final String oldPath=PhotoPicker.getInstance().getDestPath();
		            	try{
		        			if(!PhotoPicker.getInstance().onActivityResult(requestCode, resultCode, data)){
		        				return;
		        			}
		            	}catch(Exception e){
		            		AppLogger.error(e.getMessage(),e);
		            		return;
		            	}

		            	String path=PhotoPicker.getInstance().cacheImage(oldPath);
		 	            ImageItem imageItem = new ImageItem();
		 	            imageItem.imagePath = path;
		 	            // cameraCount is raised along with each added item.
		 	            PendingImageHolder.cameraImages.add(imageItem);
		 	            PendingImageHolder.cameraCount++;
		 	            // The course editor is opened with both isNew and oneNew set to true.
		 	            Intent intent=new Intent(this,DiseaseCourseActivity.class).putExtra("isNew", true)
		 	            		.putExtra("oneNew", true);
		 	            startActivity(intent);
		            }
				}
			} else if (requestCode == 40004) {
				if(resultCode==RESULT_OK) {
	            	for(int i=0;i<PendingImageHolder.cameraImages.size();i++){
	            		String path=PendingImageHolder.cameraImages.get(i).imagePath;
	            		if(!TextUtils.isEmpty(path)&&path.startsWith("/")){
	            			path=PhotoPicker.getInstance().cacheImage(path);
		 		            ImageItem imageItem = new ImageItem();
		 		            imageItem.imagePath = path;
		 		            PendingImageHolder.cameraImages.set(i, imageItem);
	            		}
	            	}

	 	            Intent intent=new Intent(this,DiseaseCourseActivity.class).putExtra("isNew", true)
	 	            		.putExtra("oneNew", true);
	 	            startActivity(intent);
				}
			} else {
				// Exceptions from PhotoPicker or from uploadAvatar are logged and the result is
				// dropped.
				try {
					if (PhotoPicker.getInstance().onActivityResult(
							requestCode, resultCode, data)) {
						if (requestCode == 30003) {
							//手机端选择完病历夹上传封面图片
							uploadAvatar();
						} 
					}
				} catch (Exception e) {
					AppLogger.error(e.getMessage(), e);
				}
			}
		}
	}
	
	/**
	 * 申请权限的回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The log is cleared on every permission result, before PhotoPicker handles it.
		AppLogger.reset();
		PhotoPicker.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	/**
	 * The static setters here return the value they store, so a caller can assign it and use it in
	 * one expression.
	 */
	public static CircleImageView setAvatarView(CaseHistoryDataActivity activity, CircleImageView view) {
		activity.avatarView = view;
		return view;
	}

	public static String assignCaseHistoryId(CaseHistoryDataActivity activity, String id) {
		activity.caseHistoryId = id;
		return id;
	}

	/**
	 * The raw list is stored unchecked; deleteCaseHistory reads its elements as CaseHistoryEx, so
	 * they must be of that type.
	 */
	public static ArrayList setCaseHistories(CaseHistoryDataActivity activity, ArrayList list) {
		activity.caseHistories = list;
		return list;
	}

	public static void requestSave(CaseHistoryDataActivity activity) {
		activity.saveCaseHistory();
	}

	public static void requestDelete(CaseHistoryDataActivity activity, int idx, Long id) {
		activity.deleteCaseHistory(idx, id);
	}

	public static boolean setShowHint(CaseHistoryDataActivity activity, boolean show) {
		activity.showHint = show;
		return show;
	}

	public static ImageView getPhotoButton(CaseHistoryDataActivity activity) {
		return activity.photoButton;
	}

	public static ArrayList getCaseHistories(CaseHistoryDataActivity activity) {
		return activity.caseHistories;
	}

	/**
	 * Static wrappers like this one let other classes start the private request, refresh and
	 * view-swap steps.
	 */
	public static void requestMedicalRecords(CaseHistoryDataActivity activity) {
		activity.readMedicalRecords();
	}

	public static void refreshViews(CaseHistoryDataActivity activity) {
		activity.refreshView();
	}

	public static String getImagePath(CaseHistoryDataActivity activity) {
		return activity.imagePath;
	}

	public static String getCaseHistoryIdOf(CaseHistoryDataActivity activity) {
		return activity.caseHistoryId;
	}

	public static CaseHistoryAdapter getAdapter(CaseHistoryDataActivity activity) {
		return activity.caseHistoryAdapter;
	}

	public static void updateEmptyViews(CaseHistoryDataActivity activity) {
		activity.updateEmptyState();
	}

	public static CircleImageView getAvatarView(CaseHistoryDataActivity activity) {
		return activity.avatarView;
	}
}
