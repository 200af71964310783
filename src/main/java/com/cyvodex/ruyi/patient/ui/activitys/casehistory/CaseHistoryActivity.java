/*
 * Shows one case history: a header with the patient's details and a list of disease courses.
 * onCreate only binds views and reads caseHistoryId. Each onResume reloads the first page of up to
 * 10 courses from the server, or closes the screen if the id is empty, so coming back from another
 * screen shows fresh data. Responses and list gestures are handled by separate callback and
 * listener classes, which reach the private fields through the static accessors; adding a course
 * and deleting one by position are server requests too.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.model.ex.DiseaseCourseItem;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import unnamed.HttpHelper;
import unnamed.StringUtils;
import unnamed.DiseaseCourseItemClickListener;
import unnamed.DiseaseCourseLongClickListener;
import unnamed.CaseHistoryLoadCallback;
import unnamed.NewDiseaseCourseCallback;
import unnamed.DeleteCaseHistoryCourseResponse;
import unnamed.DiseaseCourseAdapter;

public class CaseHistoryActivity extends PublicActivity implements
		View.OnClickListener {
	private String caseHistoryId;
	private List<DiseaseCourseItem> diseaseCourseItems;
	private View titleView;
	private CircleImageView avatarView;
	private TextView nameView;
	private TextView genderView;
	private TextView ageView;
	private TextView createTimeView;
	private TextView descriptionView;
	private TextView diseaseView;
	private DiseaseCourseAdapter diseaseCourseAdapter;
	private ListView listView;
	private View addCourseView;
	/**
	 * Set only through setCaseHistory; the title click passes it as it is, so it is null if the
	 * title is tapped before anything has been stored.
	 */
	private CaseHistory caseHistory;

	/**
	 * Static accessors and setters that let classes outside this one read and replace the private
	 * fields.
	 */
	public static CaseHistory getCaseHistory(CaseHistoryActivity self) {
		return self.caseHistory;
	}

	public static CaseHistory setCaseHistory(CaseHistoryActivity self,
			CaseHistory caseHistory) {
		return self.caseHistory = caseHistory;
	}

	public static DiseaseCourseAdapter setDiseaseCourseAdapter(
			CaseHistoryActivity self, DiseaseCourseAdapter diseaseCourseAdapter) {
		return self.diseaseCourseAdapter = diseaseCourseAdapter;
	}

	public static List<DiseaseCourseItem> setDiseaseCourseItems(
			CaseHistoryActivity self,
			List<DiseaseCourseItem> diseaseCourseItems) {
		return self.diseaseCourseItems = diseaseCourseItems;
	}

	/**
	 * Runs the delete request for the course at deletePosition on behalf of outside classes.
	 */
	public static void deleteDiseaseCourseStatic(CaseHistoryActivity self,
			int deletePosition) {
		self.deleteDiseaseCourse(deletePosition);
	}

	public static List<DiseaseCourseItem> getDiseaseCourseItems(
			CaseHistoryActivity caseHistoryActivity) {
		return caseHistoryActivity.diseaseCourseItems;
	}

	public static CircleImageView getAvatarView(
			CaseHistoryActivity caseHistoryActivity) {
		return caseHistoryActivity.avatarView;
	}

	public static TextView getNameView(CaseHistoryActivity caseHistoryActivity) {
		return caseHistoryActivity.nameView;
	}

	public static TextView getGenderView(
			CaseHistoryActivity caseHistoryActivity) {
		return caseHistoryActivity.genderView;
	}

	public static TextView getAgeView(CaseHistoryActivity caseHistoryActivity) {
		return caseHistoryActivity.ageView;
	}

	public static TextView getCreateTimeView(
			CaseHistoryActivity caseHistoryActivity) {
		return caseHistoryActivity.createTimeView;
	}

	public static TextView getDescriptionView(
			CaseHistoryActivity caseHistoryActivity) {
		return caseHistoryActivity.descriptionView;
	}

	public static TextView getDiseaseView(
			CaseHistoryActivity caseHistoryActivity) {
		return caseHistoryActivity.diseaseView;
	}

	public static DiseaseCourseAdapter getDiseaseCourseAdapter(
			CaseHistoryActivity caseHistoryActivity) {
		return caseHistoryActivity.diseaseCourseAdapter;
	}

	public static ListView getListView(CaseHistoryActivity caseHistoryActivity) {
		return caseHistoryActivity.listView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory);
		listView = (ListView) findViewById(R.id.lv_dossier_record);
		titleView = findViewById(R.id.include_Casehistory_Title);
		addCourseView = findViewById(R.id.tr_add_diseasecourse);
		avatarView = (CircleImageView) findViewById(R.id.img_casehistory_item_avatar);
		// The avatar and age views are made visible here in code, whatever the layout sets.
		avatarView.setVisibility(View.VISIBLE);
		nameView = (TextView) findViewById(R.id.txt_casehistory_item_name);
		genderView = (TextView) findViewById(R.id.txt_casehistory_item_gender);
		ageView = (TextView) findViewById(R.id.txt_casehistory_item_age);
		ageView.setVisibility(View.VISIBLE);
		createTimeView = (TextView) findViewById(R.id.txt_casehistory_item_createtime);
		diseaseView = (TextView) findViewById(R.id.txt_casehistory_item_disease);
		descriptionView = (TextView) findViewById(R.id.txt_casehistory_item_desc);
		addCourseView.setOnClickListener(this);
		titleView.setOnClickListener(this);
		caseHistoryId = getIntent().getStringExtra("caseHistoryId");
		listView.setOnItemClickListener(new DiseaseCourseItemClickListener(this));
		listView.setOnItemLongClickListener(new DiseaseCourseLongClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume keeps the header and list current after returning from the
		// basic-info or course screens; an empty id closes the screen instead.
		if (!StringUtils.isEmpty(caseHistoryId)) {
			loadCaseHistory(caseHistoryId);
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_Casehistory_Title:
			Intent intent = new Intent(this, CaseHistoryBasicInfoActivity.class);
			intent.putExtra("caseHistory", caseHistory);
			startActivity(intent);
			break;
		case R.id.tr_add_diseasecourse:
			addDiseaseCourse();
			break;
		}
	}

	/**
	 * Always asks for page 1 with 10 items.
	 */
	private void loadCaseHistory(String caseHistoryId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("caseHistoryId", caseHistoryId);
		params.addBodyParameter("pageNum", "1");
		params.addBodyParameter("pageSize", "10");
		HttpHelper.requestWithCallback(this,
				"caseHistory_readCaseContent.action", params,
				new CaseHistoryLoadCallback(this));
	}

	private void addDiseaseCourse() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("caseHistoryId", caseHistoryId);
		// Sends only the case history id; NewDiseaseCourseCallback handles the result.
		HttpHelper.requestWithCallback(this, "diseaseCourse_add.action",
				params, new NewDiseaseCourseCallback(this));
	}

	private void deleteDiseaseCourse(final int deletePosition) {
		// deletePosition must be a valid index into diseaseCourseItems; the course id is read from
		// that item, and the position is also handed to the response handler.
		long diseaseCourseId = diseaseCourseItems.get(deletePosition)
				.getDiseaseCourseId();
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", String.valueOf(diseaseCourseId));
		HttpHelper.requestWithCallback(this, "diseaseCourse_deleteById.action",
				params, new DeleteCaseHistoryCourseResponse(this, deletePosition));
	}


}
