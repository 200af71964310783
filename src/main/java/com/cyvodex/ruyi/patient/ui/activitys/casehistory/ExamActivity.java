/*
 * Shows a lab-report form: onCreate reads a course id, an optional existing report and a list of
 * exams from the intent, then stacks one ExamItemView per exam in a linear layout. The right title
 * button runs save, which sends the report and exams to the server as JSON. The back button checks
 * each view for edits and either finishes or shows a confirm dialog. saveExam lets outside code
 * reach the same save. onCreate must fill exams and courseId before save reads them.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.cyvodex.ruyi.model.Exam;
import com.cyvodex.ruyi.model.ExamReport;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialogs;
import unnamed.ExamItemView;
import unnamed.ExamSaveCallback;
import unnamed.ExamUnsavedDialogCallback;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.StringUtils;

/**
 * 化验单
 *
 */
public class ExamActivity extends PublicActivity implements OnClickListener {
	/**
	 * One view per exam, in the same order as exams; the back handler asks each one whether it was
	 * edited.
	 */
	private List<ExamItemView> examViews = new ArrayList<ExamItemView>();
	private String courseId;
	
	/**
	 * Exams passed in the intent; the first one's name is used both as the screen title and as the
	 * report name.
	 */
	private ArrayList<Exam> exams;
	
	/**
	 * Report passed in the intent, or null, in which case save creates a new one.
	 */
	private ExamReport examReport;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_exam);
		
		setRightButton(R.string.save, this);
		
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		
		if(getIntent().getStringExtra("diseaseCourseId") != null){
			this.courseId = getIntent().getStringExtra("diseaseCourseId");
		}
		
		if((ExamReport)getIntent().getSerializableExtra("examReport") != null){
			this.examReport = (ExamReport) getIntent().getSerializableExtra("examReport");
		}
		
		if((ArrayList<Exam>)getIntent().getSerializableExtra("exams") != null){
			this.exams = (ArrayList<Exam>) getIntent().getSerializableExtra("exams");
			setTitleText(this.exams.get(0).getName());
		}
		
		LinearLayout lv = (LinearLayout)findViewById(R.id.lv_exam_list);
		// Each exam gets its own row view, kept in examViews so later edit checks can reach it.
		for (Exam exam : exams) {
			ExamItemView view = new ExamItemView(this, exam);
			lv.addView(view);
			examViews.add(view);
		}
	}

	@Override
	public void onClick(View v) {
		hideSoftInput();
		switch (v.getId()) {
		case R.id.title_bar_back:
			// ok becomes true once any view reports a change; break stops at the first one found,
			// so with no edits the screen simply closes.
			boolean ok = false;
			for(ExamItemView e : examViews){
				if(e.isModified()){
					ok = true;
					break;
				}
			}
			if(!ok){
				hideSoftInput();
				finish();
			}else{
				// With unsaved edits, leaving goes through a dialog whose callback holds this
				// activity.
				ConfirmDialogs.showConfirm(this,"检查结果还未保存，请保存后再退出。","保存","退出", new ExamUnsavedDialogCallback(this));
			}
			break;
		case R.id.title_bar_right:
			save();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Static entry point that runs the private save for the given activity from outside the class.
	 */
	public static void saveExam(ExamActivity activity){
		activity.save();
	}
	
	private void save(){
		// Reuses the intent's report when present, otherwise starts a new one; either way course
		// id and name are overwritten below.
		if(this.examReport==null){
			this.examReport = new ExamReport();
		}
		this.examReport.setDiseaseCourseId(Long.valueOf(this.courseId));
		this.examReport.setName(this.exams.get(0).getName());
		
		// Saving needs at least one exam with a non-empty ref value; with three exams all empty,
		// only the toast is shown and nothing is posted.
		boolean ok = false;
		for (Exam exam : exams) {
			if(!StringUtils.isEmpty(exam.getRefValue())){
				ok = true;
				break;
			}
		}
		if(!ok){
			// The message is the MSGE0001 pattern with the ExamActivity001 text placed into its
			// placeholder.
			showShortToast(MessageFormat.format(getResources().getText(R.string.MSGE0001).toString(), getResources().getText(R.string.ExamActivity001).toString()));
		}else{
			Gson gson = GsonUtil.createDefaultGson();
			RequestParams params = new RequestParams();
			// Report and exams go as two JSON form fields in one POST; ExamSaveCallback receives
			// the response.
			params.addBodyParameter("examReport", gson.toJson(this.examReport));
			params.addBodyParameter("exams", gson.toJson(this.exams));
			HttpHelper.post(this, "diseaseCourseExamReport_save.action", params, new ExamSaveCallback(this));
		}
	}
}
