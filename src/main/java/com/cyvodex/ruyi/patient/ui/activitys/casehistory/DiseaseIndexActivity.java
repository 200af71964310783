/*
 * Shows one exam item, given by the "itemId" extra, as either high or low, together with related
 * diseases, medicines, family-health articles and replies. onCreate reads the extras, builds the
 * views and asks the server for the item. DiseaseIndexCallback receives the reply, which
 * parseSearchResultOf turns into a SearchResult2, and the public showResult fills up to three rows
 * per section plus the reply list. Later reply pages are fetched with the searchKey that
 * showResult sets. Tapped disease and medicine rows open their detail pages by the id stored in
 * each row's tag.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.DiseaseWithBLOBs;
import com.cyvodex.ruyi.model.Exam;
import com.cyvodex.ruyi.model.FamilyHealthWithBLOBs;
import com.cyvodex.ruyi.model.MedicineWithBLOBs;
import com.cyvodex.ruyi.model.ex.DiseaseIndexChatItem;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorAskActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonDiseasesPageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonMedicinesPageActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateUtils;
import unnamed.DiseaseIndexAdapter;
import unnamed.DiseaseIndexCallback;
import unnamed.DiseaseIndexChatItemTypeToken;
import unnamed.DiseaseIndexItemClickListener;
import unnamed.DiseaseIndexPageCallback;
import unnamed.DiseaseWithBlobsTypeToken;
import unnamed.FamilyHealthTypeToken;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.MedicineWithBlobsTypeToken;
import unnamed.StringUtils;

public class DiseaseIndexActivity extends PublicActivity implements View.OnClickListener, XListView.ListRefreshListener {

	private DiseaseIndexAdapter adapter;
	private XListView resultListView;

    private LinearLayout diseasesLayout;
    private LinearLayout medicinesLayout;
    private LinearLayout repliesLayout;
    private LinearLayout wikiLayout;
	
	private RelativeLayout diseaseRow1;
	private RelativeLayout diseaseRow2;
	private RelativeLayout diseaseRow3;
	
	private TextView diseaseName1;
	private TextView diseaseName2;
	private TextView diseaseName3;
	
	private RelativeLayout medicineRow1;
	private RelativeLayout medicineRow2;
	private RelativeLayout medicineRow3;
	
	private TextView medicineName1;
	private TextView medicineName2;
	private TextView medicineName3;
	
	private RelativeLayout wikiRow1;
	private RelativeLayout wikiRow2;
	private RelativeLayout wikiRow3;
	
	private TextView wikiTitle1;
	private TextView wikiTitle2;
	private TextView wikiTitle3;

	
	/**
	 * pageNum starts at 1 and onLoadMore increments it before requesting, so the first load-more
	 * asks for page 2 with 3 replies per page.
	 */
	private int pageNum=1;
	private int pageSize=3;
	
	private SearchResult2 searchResult;
	
	private String itemId;
	
	/**
	 * isHigher is true whenever the "isHigher" extra is present, whatever its value.
	 */
	private boolean isHigher=true;
	
	/**
	 * searchKey stays empty until showResult copies the exam item's name into it. loadReplies
	 * sends it as the search key.
	 */
	private String searchKey="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_diseaseindex);
		
		if(getIntent().getStringExtra("isHigher")!=null){
			isHigher=true;
		}else{
			isHigher=false;
		}
		

		if(getIntent().getStringExtra("itemId")!=null){
			itemId=getIntent().getStringExtra("itemId");
		}else{
			// This is the fallback item id used when the intent carries none.
			itemId="50";
		}
		
		initViews();
		
		// The listener is attached after initViews, because resultListView is only assigned there.
		resultListView.setOnItemClickListener(new DiseaseIndexItemClickListener(this));
		
		loadExamReport();
		
	}

	

	private void loadExamReport(){
		RequestParams requestParams=new RequestParams();
		requestParams.addBodyParameter("itemId", itemId);
		HttpHelper.requestWithCallback(this, "diseaseCourseExamReport_searchByItem.action", requestParams, new DiseaseIndexCallback(this));
	}
	
	/**
	 * Sets the title and the high/low label from the exam item. The reference value is appended,
	 * not set, so repeated calls add text. The shown value is the high or the low value according
	 * to isHigher.
	 */
	public void showResult(SearchResult2 searchResult){
		searchKey=searchResult.exam.getItem();
		this.setTitleText(searchKey);
		
		
		if(isHigher){
			((TextView) findViewById(R.id.index_tv)).setText(searchKey + "偏高");
		}else{
			((TextView) findViewById(R.id.index_tv)).setText(searchKey + "偏低");
		}
		
		((TextView) findViewById(R.id.index_content_tv)).append(searchResult.exam.getRefValue());
		
		if(isHigher){
			((TextView) findViewById(R.id.high_low_value)).setText(searchResult.exam.getHighValue());
		}else{
			((TextView) findViewById(R.id.high_low_value)).setText(searchResult.exam.getLowValue());
		}
		
		
		// Row 1 shows whenever the list is non-empty, while rows 2 and 3 need sizes above 1 and 2;
		// entries past the third are not shown. For example, two diseases show rows 1 and 2 and
		// hide row 3. Each row's tag keeps the id that onClick reads.
		if(searchResult.diseases!=null && searchResult.diseases.size()>0){
			
			diseasesLayout.setVisibility(View.VISIBLE);
			
			diseaseRow1.setVisibility(View.VISIBLE);
			diseaseRow1.setTag(searchResult.diseases.get(0).getId());
			diseaseName1.setText(StringUtils.nullToEmpty(searchResult.diseases.get(0).getName()));
			if(searchResult.diseases.size()>1){
				diseaseRow2.setVisibility(View.VISIBLE);
				diseaseRow2.setTag(searchResult.diseases.get(1).getId());
				diseaseName2.setText(StringUtils.nullToEmpty(searchResult.diseases.get(1).getName()));
			}else{
				diseaseRow2.setVisibility(View.GONE);
			}
			
			if(searchResult.diseases.size()>2){
				diseaseRow3.setVisibility(View.VISIBLE);
				diseaseRow3.setTag(searchResult.diseases.get(2).getId());
				diseaseName3.setText(StringUtils.nullToEmpty(searchResult.diseases.get(2).getName()));
			}else{
				diseaseRow3.setVisibility(View.GONE);
			}
		}else{
			diseasesLayout.setVisibility(View.GONE);
		}
		
		if(searchResult.medicines!=null && searchResult.medicines.size()>0){
			medicinesLayout.setVisibility(View.VISIBLE);
			
			medicineRow1.setVisibility(View.VISIBLE);
			medicineRow1.setTag(searchResult.medicines.get(0).getId());
			medicineName1.setText(StringUtils.nullToEmpty(searchResult.medicines.get(0).getShowName()));
			if(searchResult.medicines.size()>1){
				medicineRow2.setVisibility(View.VISIBLE);
				medicineRow2.setTag(searchResult.medicines.get(1).getId());
				medicineName2.setText(StringUtils.nullToEmpty(searchResult.medicines.get(1).getShowName()));
			}else{
				medicineRow2.setVisibility(View.GONE);
			}
			if(searchResult.medicines.size()>2){
				medicineRow3.setVisibility(View.VISIBLE);
				medicineRow3.setTag(searchResult.medicines.get(2).getId());
				medicineName3.setText(StringUtils.nullToEmpty(searchResult.medicines.get(2).getShowName()));
			}else{
				medicineRow3.setVisibility(View.GONE);
			}
		}else{
			medicinesLayout.setVisibility(View.GONE);
		}
		
		if (searchResult.familyHealths != null && searchResult.familyHealths.size() > 0) {

            wikiLayout.setVisibility(View.VISIBLE);

			wikiRow1.setVisibility(View.VISIBLE);
			wikiRow1.setTag(searchResult.familyHealths.get(0).getId());
			wikiTitle1.setText(StringUtils.nullToEmpty(searchResult.familyHealths.get(0).getTitle()));

			if (searchResult.familyHealths.size() > 1){
				wikiRow2.setVisibility(View.VISIBLE);
				wikiRow2.setTag(searchResult.familyHealths.get(1).getId());
				wikiTitle2.setText(StringUtils.nullToEmpty(searchResult.familyHealths.get(1).getTitle()));
			}
			else {
				wikiRow2.setVisibility(View.GONE);
			}
			
			if(searchResult.familyHealths.size()>2){
				wikiRow3.setVisibility(View.VISIBLE);
				wikiRow3.setTag(searchResult.familyHealths.get(2).getId());
				wikiTitle3.setText(StringUtils.nullToEmpty(searchResult.familyHealths.get(2).getTitle()));
			}else{
				wikiRow3.setVisibility(View.GONE);
			}
		}
		else{
			wikiLayout.setVisibility(View.GONE);
		}


		// Each call builds a new adapter over the replies, replacing any earlier one.
		if(searchResult.replies!=null && searchResult.replies.size()!=0){
            adapter=new DiseaseIndexAdapter(context, searchResult.replies);
            resultListView.setAdapter(adapter);
			repliesLayout.setVisibility(View.VISIBLE);
		}else{
			repliesLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * optString gives "" for a missing key, which Gson parses to null, and showResult treats a
	 * null list as empty. The JSON keys "disease" and "replys" differ from the field names.
	 */
	private SearchResult2 parseSearchResult(String jsonStr) throws JSONException{
		SearchResult2 searchResult2=new SearchResult2();
		
		JSONObject jsonObject = new JSONObject(jsonStr);
		
		Gson gson=GsonUtil.createDefaultGson();
		searchResult2.exam=GsonUtil.createDefaultGson().fromJson(jsonObject.optString("exam"), Exam.class);
		searchResult2.diseases=gson.fromJson(jsonObject.optString("disease"), new DiseaseWithBlobsTypeToken(this).getType());
		searchResult2.medicines=gson.fromJson(jsonObject.optString("medicines"), new MedicineWithBlobsTypeToken(this).getType());
		searchResult2.replies=gson.fromJson(jsonObject.optString("replys"), new DiseaseIndexChatItemTypeToken(this).getType());
		searchResult2.familyHealths = gson.fromJson(jsonObject.optString("familyHealths"), new FamilyHealthTypeToken(this).getType());


		return searchResult2;
	}
	
	
	private void initViews() {

		diseasesLayout=(LinearLayout) findViewById(R.id.linear_result_search);
		medicinesLayout=(LinearLayout) findViewById(R.id.linear_result_search2);
		repliesLayout=(LinearLayout) findViewById(R.id.linear_result_search3);
		wikiLayout=(LinearLayout) findViewById(R.id.linear_result_search4);
		
		resultListView = (XListView) this.findViewById(R.id.search_result_listView);
		// Pull-to-load is on and pull-to-refresh is off, so onRefresh is left empty.
		resultListView.setPullLoadEnable(true);
		resultListView.setPullRefreshEnable(false);
		resultListView.setRefreshTime(getResources().getString(
				R.string.xlistview_header_hint_time));
		resultListView.setXListViewListener(this);
	

		// Every section starts hidden and shows only once showResult finds data for it.
		diseasesLayout.setVisibility(View.GONE);
		medicinesLayout.setVisibility(View.GONE);
		repliesLayout.setVisibility(View.GONE);
		wikiLayout.setVisibility(View.GONE);
		



		diseaseRow1 = (RelativeLayout) this.findViewById(R.id.rel_diseases_1);
		diseaseRow2 = (RelativeLayout) this.findViewById(R.id.rel_diseases_2);
		diseaseRow3 = (RelativeLayout) this.findViewById(R.id.rel_diseases_3);

		medicineRow1 = (RelativeLayout) this.findViewById(R.id.rel_medicines_1);
		medicineRow2 = (RelativeLayout) this.findViewById(R.id.rel_medicines_2);
		medicineRow3 = (RelativeLayout) this.findViewById(R.id.rel_medicines_3);

		wikiRow1 = (RelativeLayout) this.findViewById(R.id.rel_wiki_1);
		wikiRow2 = (RelativeLayout) this.findViewById(R.id.rel_wiki_2);
		wikiRow3 = (RelativeLayout) this.findViewById(R.id.rel_wiki_3);

		wikiTitle1 = (TextView) this.findViewById(R.id.tv_wiki_1);
		wikiTitle2 = (TextView) this.findViewById(R.id.tv_wiki_2);
		wikiTitle3 = (TextView) this.findViewById(R.id.tv_wiki_3);

		diseaseName1 = (TextView) this.findViewById(R.id.tv_diseases_1);
		diseaseName2 = (TextView) this.findViewById(R.id.tv_diseases_2);
		diseaseName3 = (TextView) this.findViewById(R.id.tv_diseases_3);

		medicineName1 = (TextView) this.findViewById(R.id.tv_medicines_1);
		medicineName2 = (TextView) this.findViewById(R.id.tv_medicines_2);
		medicineName3 = (TextView) this.findViewById(R.id.tv_medicines_3);


		// Click listeners go only to the disease rows, the medicine rows and the send button.
		diseaseRow1.setOnClickListener(this);
		diseaseRow2.setOnClickListener(this);
		diseaseRow3.setOnClickListener(this);

		medicineRow1.setOnClickListener(this);
		medicineRow2.setOnClickListener(this);
		medicineRow3.setOnClickListener(this);

        findViewById(R.id.send_pennants_tv).setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.send_pennants_tv:
				// Opens the doctor chooser with OpenType "1".
				startActivity(new Intent(this, ChooseDoctorAskActivity.class).putExtra("OpenType", "1"));

				break;
			case R.id.rel_diseases_1:
			case R.id.rel_diseases_2:
			case R.id.rel_diseases_3:
				Intent intent1=new Intent(this, CommonDiseasesPageActivity.class);
				// The tag holds the id that showResult stored, so tapping a row that was never
				// filled has no id.
				intent1.putExtra("id", v.getTag().toString());
				startActivity(intent1);
				break;
			case R.id.rel_medicines_1:
			case R.id.rel_medicines_2:
			case R.id.rel_medicines_3:
				Intent intent3 = new Intent(this, CommonMedicinesPageActivity.class);
				intent3.putExtra("id", v.getTag().toString());
				startActivity(intent3);
				break;

 		}
	}


    /**
     * Holds one parsed reply. It is an inner class, so each instance keeps a reference to its
     * activity.
     */
    public class SearchResult2{
		public Exam exam;

		public List<DiseaseWithBLOBs> diseases;
		
		
		public List<MedicineWithBLOBs> medicines;
		
		
		public List<DiseaseIndexChatItem> replies;

		public List<FamilyHealthWithBLOBs> familyHealths;

		SearchResult2() {}

	}
	
	/**
	 * Requests the next page of replies for searchKey; DiseaseIndexPageCallback handles the
	 * response.
	 */
	private void loadReplies(){
		RequestParams requestParams=new RequestParams();
		requestParams.addBodyParameter("searchKey", searchKey);
		requestParams.addBodyParameter("pageNum", String.valueOf(pageNum));
		requestParams.addBodyParameter("pageSize", String.valueOf(pageSize));
		HttpHelper.requestWithCallback(this, "search_searchReply.action", requestParams, new DiseaseIndexPageCallback(this));
	}
	
	@Override
	public void onRefresh() {
	}

	
	@Override
	public void onLoadMore() {
		
		// The page number is advanced before the request, and finishLoading runs right after the
		// request is sent.
		pageNum++;
        loadReplies();

		this.finishLoading();
	}
	
	/**
	 * Stops both list indicators and stamps the current time as the refresh time.
	 */
	private void finishLoading() {
		resultListView.stopRefresh();
		resultListView.stopLoadMore();
		resultListView.setRefreshTime(DateUtils.getCurrentTime());
		
	}

	/**
	 * These static accessors let the callbacks and the item listener reach the private state.
	 */
	public static SearchResult2 getSearchResult(DiseaseIndexActivity activity) {
		return activity.searchResult;
	}

	public static SearchResult2 setSearchResult(DiseaseIndexActivity activity, SearchResult2 searchResult) {
		activity.searchResult = searchResult;
		return searchResult;
	}

	/**
	 * Exposes the private parser to the callbacks. It throws JSONException when the string is not
	 * a JSON object.
	 */
	public static SearchResult2 parseSearchResultOf(DiseaseIndexActivity activity, String jsonStr) throws JSONException {
		return activity.parseSearchResult(jsonStr);
	}

	public static XListView getResultListView(DiseaseIndexActivity activity) {
		return activity.resultListView;
	}

	public static DiseaseIndexAdapter getAdapter(DiseaseIndexActivity activity) {
		return activity.adapter;
	}

	/**
	 * Returns the context field that this activity inherits from PublicActivity.
	 */
	public static Context getContext(DiseaseIndexActivity activity) {
		return activity.context;
	}
}
