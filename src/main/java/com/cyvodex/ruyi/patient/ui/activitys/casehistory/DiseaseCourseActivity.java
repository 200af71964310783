/*
 * Lets the user create or edit one disease-course entry of a case history: a visit date, a
 * first-visit or return-visit type, a description and images. onCreate builds the views and reads
 * the intent extras. An existing course, passed by id, is fetched from the server through
 * DiseaseCourseCallback. A new one is either saved directly or, in oneNew mode, handed on to
 * CaseHistoryBasicInfoActivity. Images are the paths in the shared static ImageHolder.paths,
 * compared with the base class's getDiseaseImages(). Back and the back key both go through
 * handleBack, which checks hasNoChanges() before finishing.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.model.DiseaseCourse;
import com.cyvodex.ruyi.model.DiseaseImage;
import com.cyvodex.ruyi.patient.R;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BirthdayPicker;
import unnamed.ConfirmDialogs;
import unnamed.DateUtils;
import unnamed.DiseaseCourseCallback;
import unnamed.DiseaseCourseDialogListener;
import unnamed.DiseaseCourseSaveCallback;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.ImageHolder;
import unnamed.StringUtils;
import unnamed.AppConstants;
import unnamed.VoiceInputHelper;

public class DiseaseCourseActivity extends BaseDiseaseCourseImageUploadActivity
		implements View.OnClickListener {

	private ImageView shouzhenIcon;
	private ImageView fuzhenIcon;
	private TableRow shouzhenRow;
	private TableRow fuzhenRow;
	
	private TextView createDateView;
	private EditText descriptionEdit;
	
	private DiseaseCourse diseaseCourse;
	private String diseaseCourseId;
	
	private BirthdayPicker datePopup;
	
	/**
	 * Both flags are set in loadIntentExtras. isNew defaults to true when the extra is absent, and
	 * oneNew is read only when no diseaseCourseId was passed.
	 */
	private boolean isNew = false;
	private boolean oneNew = false;

	private boolean isChat = false;
	private CaseHistory caseHistory;
	
	/**
	 * "1" marks the first-visit row and "2" the return-visit row, as onClick sets them. The
	 * default matches the first-visit choice.
	 */
	private String diagnosisType = "1";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_diseasecourse);
		
		initViews();

		// The popup starts at today's date and is shown from the date row in onClick.
		datePopup = new BirthdayPicker(this);
		datePopup.setDate(new Date());
		// 接收其他Activity传过来的数据
		loadIntentExtras();

		// In chat mode the description can't take focus, and the voice icon is hidden without a
		// listener, so the voice case in onClick is never reached.
		if (isChat) {
			descriptionEdit.setFocusable(false);
			findViewById(R.id.voice_description_img).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.voice_description_img).setOnClickListener(this);
		}

		// Only an existing course is fetched. This must follow loadIntentExtras, which sets
		// diseaseCourseId and both flags.
		if (!oneNew && !isNew)
			loadDiseaseCourse();

	}

	@Override
	protected void initViews() {
		super.initViews();

		createDateView = (TextView) this
				.findViewById(R.id.tv_diseasecreate_date);
		descriptionEdit = (EditText) this
				.findViewById(R.id.edt_diseasecourse_create_description);
		shouzhenIcon = (ImageView) this.findViewById(R.id.type_shouzhen);
		fuzhenIcon = (ImageView) this.findViewById(R.id.type_fuzhen);

		shouzhenRow = (TableRow) this.findViewById(R.id.select_shouzhen);
		fuzhenRow = (TableRow) this.findViewById(R.id.select_fuzhen);

		fuzhenRow.setOnClickListener(this);
		shouzhenRow.setOnClickListener(this);
		findViewById(R.id.layout_diseasecreate_date).setOnClickListener(this);
		findViewById(R.id.layout_disease_add_exam_report).setOnClickListener(this);
		findViewById(R.id.title_bar_back).setOnClickListener(this);

		shouzhenIcon.setOnClickListener(this);
		fuzhenIcon.setOnClickListener(this);
	}

	// 该病程详细信息（从列表过来的）
	private void loadIntentExtras() {

		// 判断从病程列表过来有没有病程ID
		if (!StringUtils.isEmpty(getIntent().getStringExtra("diseaseCourseId"))) {
			// An id means an existing course is being edited. Otherwise the shared ImageHolder is
			// cleared, so paths left from an earlier screen are not taken as this course's images.
			diseaseCourseId = getIntent().getStringExtra("diseaseCourseId");
			
		} 
		
		else {

			oneNew = getIntent().getBooleanExtra("oneNew", false);
			ImageHolder.clear();
		}

		caseHistory = (CaseHistory) getIntent().getSerializableExtra(
				"caseHistory");
		isChat = getIntent().getBooleanExtra("isChat", false);
		if (isChat) {
			findViewById(R.id.LinearLayout_CaseCourse_layout2).setVisibility(android.view.View.GONE);
		}
		// The non-new title reads caseHistory.getName(), so that branch needs the "caseHistory"
		// extra to be present.
		isNew = getIntent().getBooleanExtra("isNew", true);

		if (isNew)
			setTitleText("新病程");
		else
			setTitleText(caseHistory.getName() + "的病程");

	}

	// 单击----处理事务
	@Override
	public void onClick(View view) {
		hideSoftInput();

		// The back icon works in every mode. There is no return here, so the id then falls through
		// the switch below and matches no case.
		if (view.getId() == R.id.title_bar_back) {// 标题栏图标
			handleBack();// 标题--前面的箭头,点击(处理的事务)
		}

		// In chat mode every click other than back is ignored.
		if (!isChat) {

			switch (view.getId()) {

			case R.id.layout_diseasecreate_date:// 日期控件

				datePopup.showAtLocation(createDateView, Gravity.BOTTOM, 0, 0);
				//获取输入法
				InputMethodManager imm_dc = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
				//强制隐藏键盘
				imm_dc.hideSoftInputFromWindow(view.getWindowToken(), 0);

				break;
			case R.id.select_shouzhen:// 首诊
				shouzhenIcon.setBackgroundResource(R.drawable.type_selected);
				fuzhenIcon.setBackgroundResource(R.drawable.type_noselected);
				diagnosisType = "1";

				break;
			case R.id.select_fuzhen:// 复诊
				shouzhenIcon.setBackgroundResource(R.drawable.type_noselected);
				fuzhenIcon.setBackgroundResource(R.drawable.type_selected);
				diagnosisType = "2";

				break;

			case R.id.voice_description_img: // 语音输入
				new VoiceInputHelper(this, descriptionEdit);

				break;

			case R.id.layout_disease_add_exam_report: // 添加检查报告

				// A tourist gets a prompt and nothing else happens. Otherwise the input must pass
				// validateInput. In oneNew mode the date, description and type are forwarded to
				// CaseHistoryBasicInfoActivity and this screen closes without saving.
				if (ConfirmDialogs.showTouristPromptIfNeeded(this))
					return;
				if (!validateInput()) {
					break;
				}

				if (this.oneNew) {
					Bundle bundle_rb2 = new Bundle();
					bundle_rb2.putString("date", createDateView.getText()
							.toString());
					bundle_rb2.putString("Description",
							descriptionEdit.getText().toString());
					bundle_rb2.putString("type", diagnosisType);

					startActivity(new Intent(DiseaseCourseActivity.this,
							CaseHistoryBasicInfoActivity.class)
							.putExtra("oneNew", true).putExtras(bundle_rb2)
							.putExtra("isNew", true));
					finish();
					break;

				}
				// 保存病历
				saveDiseaseCourse();

				break;

			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is routed through handleBack. The method returns false for every key and never
		// calls super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			handleBack();

		}

		return false;
	}

	@SuppressLint("SimpleDateFormat")
	private static Date parseDate(String source) {
		if (source == null || source.length() == 0) {
			return null;
		}

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return format.parse(source);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * A true result lets back finish without a prompt. Chat mode always counts as unchanged and
	 * oneNew always as changed. Images count as changed only when their number differs from
	 * ImageHolder.paths. The date counts only when both the text and the tag are set.
	 */
	private boolean hasNoChanges() {
		

		if (isChat) {
			return true;
		}
		if (oneNew) {
			return false;
		}


		// A null list from getDiseaseImages() skips the image check. When no course is loaded,
		// only this check applies.
		if (getDiseaseImages() != null && getDiseaseImages().size() != ImageHolder.paths.size()) {
			return false;
		} else if (diseaseCourse != null) {
			// The date counts as changed only when the view's tag differs from the course's
			// initial time formatted by DateUtils.formatDate.
			if (!StringUtils.isEmpty(String.valueOf(createDateView.getText()))) {
				if (createDateView.getTag() != null && !(createDateView.getTag().equals(DateUtils.formatDate(diseaseCourse.getInitialTime())))) {
					return false;
				}
			}
			
			if (!String.valueOf(diagnosisType).equals(diseaseCourse.getDiagnosisType())) {
				return false;
			}
			// A null description counts as "", so an empty edit box matches a course with no
			// description.
			String diseaseDescription=diseaseCourse.getDescription()==null?"":diseaseCourse.getDescription();
			if (!String.valueOf(descriptionEdit.getText()).equals(diseaseDescription)) {
				return false;
			}
		}

		return true;
	}

	private boolean validateInput() {
		// A date is required first. The description is limited to 225 characters. In oneNew mode
		// the birthday checks are skipped.
		if (!StringUtils.isEmpty(createDateView.getText())) {
			if (descriptionEdit.getText().toString().length() > 225) {
				showShortToast(getResources().getText(R.string.MSGE0021).toString());

				return false;
			}else {
				if (this.oneNew)
					return true;

				if (caseHistory.getBirthday() == null) {
					showShortToast("请先填写出生日期");
					return false;
				}

				// A positive difference means the birthday's millis are later than the visit
				// date's, so the visit is rejected. Equal times give 0 and pass.
				if ((caseHistory.getBirthday().getTime() - DateUtils
						.parseDate(createDateView.getText().toString())
						.getTime()) > 0) {
					showShortToast("就诊日期不能早于出生日期！");
					return false;
				}

			}
				
		} else {
			// 输入就诊日期
			showShortToast(MessageFormat.format(getResources().getText(R.string.MSGE0001).toString(), "就诊日期"));
			return false;
		}
		
		
		

		return true;
	}

	private void handleBack() {

		// Unsaved changes open a confirm dialog whose save and exit buttons are handled by
		// DiseaseCourseDialogListener. Otherwise the keyboard is hidden and the screen closes.
		if (!hasNoChanges()) {

			ConfirmDialogs.showConfirm(DiseaseCourseActivity.this,
					"病程还未保存，请保存后再退出。", "保存", "退出",
                    new DiseaseCourseDialogListener(this));

			
			
		} else {

			hideSoftInput();
			finish();

		}
	}

	// 根据 diseaseCourseId 加载病程
	private void loadDiseaseCourse() {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("diseaseCourseId", this.diseaseCourseId);
		HttpHelper.requestWithCallback(this, "diseaseCourse_readDiseaseCourseById.action",
				requestParams, new DiseaseCourseCallback(this));
	}

	public String blankIfNull(String value) {
		String result = null;
		if (value == null) {
			result = "";
		} else {
			result = value;
			for (int i = value.length() - 1; i > 0; i--) {
				value.charAt(i);
			}
		}

		return result;
	}

	/**
	 * Creates a course when none was loaded, then copies the date, type and description from the
	 * form into it before building the request.
	 */
	private void saveDiseaseCourse() {
		if (diseaseCourse == null) {
			diseaseCourse = new DiseaseCourse();
		}

		String currentDate = createDateView.getText().toString();
		if (StringUtils.isEmpty(currentDate)) {
			diseaseCourse.setInitialTime(null);
		} else {
			diseaseCourse.setInitialTime(DateUtils.parseDate(currentDate));

		}
		diseaseCourse.setDiagnosisType(diagnosisType);
		diseaseCourse.setDescription(descriptionEdit.getText().toString());


		Gson gson = GsonUtil.createDefaultGson();


		RequestParams requestParams = new RequestParams();

		List<DiseaseImage> diseaseImages = new ArrayList<DiseaseImage>();


		List<DiseaseImage> dbDiseaseImages = new ArrayList<DiseaseImage>();
		if (getDiseaseImages() != null) {
			dbDiseaseImages.addAll(getDiseaseImages());
		}
		CopyOnWriteArrayList<File> files = new CopyOnWriteArrayList<File>();

		// Each image's order index is its position plus one, so the third path gets 3. Paths not
		// starting with "RuyiFiletemp" are treated as stored image URLs: a matching stored image
		// is reordered, and an unmatched one is skipped. Other paths name local files under
		// AppConstants.STORAGE_DIR; missing files are skipped, and each existing one is queued for
		// upload with a new DiseaseImage carrying its file name.
		OUT: for (int i = 0; i < ImageHolder.paths.size(); i++) {

			if (ImageHolder.paths.get(i) == null) {
				continue;
			}

			if (!ImageHolder.paths.get(i).startsWith("RuyiFiletemp")) {
				for (DiseaseImage dbImage : dbDiseaseImages) {

					if (ImageHolder.paths.get(i).equals(dbImage.getImgUrl())) {
						dbImage.setOrderIndex((long) i + 1);

						continue OUT;
					}
				}
				continue;
			}

			File file = new File(AppConstants.STORAGE_DIR,
					ImageHolder.paths.get(i));
			if (!file.exists()) {
				continue;
			}
			System.out.println(file.exists());

			files.add(new File(AppConstants.STORAGE_DIR, ImageHolder.paths
					.get(i)));

			DiseaseImage diseaseImage = new DiseaseImage();

			diseaseImage.setImgUrl(file.getName());
			diseaseImage.setOrderIndex((long) i + 1);

			diseaseImages.add(diseaseImage);
		}
		
		//过滤文件中的空值
		for(int i=0;i<files.size();i++){			
			if(files.get(i)==null)
				files.remove(i);		
		}

		// Files are sent as indexed pairs, file[i] with fileFileName[i], so both indices must stay
		// aligned.
		for (int i = 0; i < files.size(); i++) {
			requestParams.addBodyParameter("file[" + i + "]",
					files.get(i));
			requestParams.addBodyParameter("fileFileName[" + i + "]",
					files.get(i).getName());
		}
		
		

		List<DiseaseImage> dbDeleteCheckReportImages = new ArrayList<DiseaseImage>();

		// The scan runs backwards so that removing by index does not shift items still to be
		// visited. Any stored image whose URL is absent from ImageHolder.paths goes into the
		// deleted list.
		for (int i = dbDiseaseImages.size() - 1; i >= 0; i--) {
			boolean remove = true;
			for (String image : ImageHolder.paths) {
				if (image == null) {
					continue;
				}
				if (image.equals(dbDiseaseImages.get(i).getImgUrl())) {
					remove = false;
					break;
				}
			}
			if (remove) {
				dbDeleteCheckReportImages.add(dbDiseaseImages.get(i));
				dbDiseaseImages.remove(i);
			}
		}

		requestParams.addBodyParameter("diseaseImageListDeleted",
				gson.toJson(dbDeleteCheckReportImages));
		// The kept stored images plus the new uploads make up diseaseImageList. The course and
		// case history follow as JSON, and DiseaseCourseSaveCallback handles the reply.
		dbDiseaseImages.addAll(diseaseImages);
		requestParams.addBodyParameter("diseaseImageList",
				gson.toJson(dbDiseaseImages));

		requestParams.addBodyParameter("diseaseCourseJson",
				GsonUtil.createDefaultGson().toJson(diseaseCourse));
		requestParams.addBodyParameter("caseHistoryJson",
				GsonUtil.createDefaultGson().toJson(caseHistory));

		HttpHelper.requestWithCallback(this, "caseHistory_storageMedicalRecords.action", requestParams,
				new DiseaseCourseSaveCallback(this));
	}

	/**
	 * These static accessors let DiseaseCourseCallback reach the private views and state.
	 */
	public static DiseaseCourse getDiseaseCourse(DiseaseCourseActivity activity) {
		return activity.diseaseCourse;
	}

	/**
	 * Both setters return the value they store.
	 */
	public static DiseaseCourse setDiseaseCourse(DiseaseCourseActivity activity, DiseaseCourse diseaseCourse) {
		activity.diseaseCourse = diseaseCourse;
		return diseaseCourse;
	}

	public static TextView getCreateDateView(DiseaseCourseActivity activity) {
		return activity.createDateView;
	}

	public static EditText getDescriptionEdit(DiseaseCourseActivity activity) {
		return activity.descriptionEdit;
	}

	public static ImageView getShouzhenIcon(DiseaseCourseActivity activity) {
		return activity.shouzhenIcon;
	}

	public static ImageView getFuzhenIcon(DiseaseCourseActivity activity) {
		return activity.fuzhenIcon;
	}

	public static String setDiagnosisType(DiseaseCourseActivity activity, String diagnosisType) {
		activity.diagnosisType = diagnosisType;
		return diagnosisType;
	}
}
