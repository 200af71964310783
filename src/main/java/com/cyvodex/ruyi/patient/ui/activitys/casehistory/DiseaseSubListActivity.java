/*
 * Shows the sub-entries for one cancer name in an expandable list. onCreate reads the name from
 * the launching intent and makes it the title. When the name is non-empty, it posts the name to
 * cancer_getCancers.action with a DiseaseSubCallback bound to this activity, and the child and
 * group click listeners get the same reference. parseSubDiseases turns the JSON reply into two
 * levels of beans. The static accessors give code outside the class reach to the private list,
 * adapter and view.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.DiseaseGrandsonBena;
import com.cyvodex.ruyi.patient.domain.DiseaseSubBena;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DiseaseSubAdapter;
import unnamed.DiseaseSubCallback;
import unnamed.DiseaseSubChildClickListener;
import unnamed.DiseaseSubGroupClickListener;
import unnamed.HttpHelper;
import unnamed.StringUtils;

/**
 * 展示每个cancerName下的所有cancer，
 * 使用ExpandableListView展示
 */
public class DiseaseSubListActivity extends PublicActivity {
	
	/**
	 * Parsed top-level entries; nothing in this class assigns it except setSubDiseases.
	 */
	private ArrayList<DiseaseSubBena> subDiseases;
	private DiseaseSubAdapter adapter;
	private ExpandableListView expandableListView;
	/**
	 * Set in onCreate before the request goes out, and parseSubDiseases uses it as the key of the
	 * reply array, so parsing depends on it.
	 */
	private String cancerName;

	public static DiseaseSubAdapter setAdapter(DiseaseSubListActivity activity, DiseaseSubAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static ArrayList<DiseaseSubBena> getSubDiseases(DiseaseSubListActivity activity) {
		return activity.subDiseases;
	}

	/**
	 * Delegates to parseSubDiseases, which reads the cancerName field, so it gives a result only
	 * after onCreate has stored the name.
	 */
	public static ArrayList parseResponse(DiseaseSubListActivity activity, String jsonStr) throws JSONException {
		return activity.parseSubDiseases(jsonStr);
	}

	public static ArrayList setSubDiseases(DiseaseSubListActivity activity, ArrayList subDiseases) {
		activity.subDiseases = subDiseases;
		return subDiseases;
	}

	public static DiseaseSubAdapter getAdapter(DiseaseSubListActivity activity) {
		return activity.adapter;
	}

	public static ExpandableListView getExpandableListView(DiseaseSubListActivity activity) {
		return activity.expandableListView;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_casehistory_diseasesublist);
		expandableListView = (ExpandableListView) findViewById(R.id.DiseaseSubList_exListView);
		//把ListView左上角的箭头去掉。
		expandableListView.setGroupIndicator(null);
		cancerName = getIntent().getStringExtra("cancerName");
		
		setTitleText(cancerName);
		
		// With a missing or empty name no request is made and the list stays empty.
		if(!StringUtils.isEmpty(cancerName)){
			loadCancerData(cancerName);
		}
		
		expandableListView.setOnChildClickListener(new DiseaseSubChildClickListener(this));
		expandableListView.setOnGroupClickListener(new DiseaseSubGroupClickListener(this));
		
		
	}
	
	private void loadCancerData(String cancerName){
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("cancerName",cancerName);
		
		HttpHelper.requestWithCallback(this,
				"cancer_getCancers.action", params,
				new DiseaseSubCallback(this));
		
		
	}
	
	/**
	 * Expects a top-level object whose key equals cancerName and holds an array. Each entry has
	 * id, cancerName, code, html, remarks and a catalog array of children with the same fields
	 * plus catalog. For example, {"A":[{..., "catalog":[{...},{...}]}]} read with cancerName "A"
	 * yields one DiseaseSubBena with two DiseaseGrandsonBena children. getString and getJSONArray
	 * throw JSONException on any missing key, so one incomplete entry fails the whole parse rather
	 * than being skipped. An empty array gives an empty list.
	 */
	private ArrayList<DiseaseSubBena> parseSubDiseases(String jsonStr) throws JSONException{
		JSONObject jsonObject=new JSONObject(jsonStr);
		JSONArray jarr=jsonObject.getJSONArray(cancerName);
		ArrayList<DiseaseSubBena> arraylist=new ArrayList<DiseaseSubBena>();
		for (int i = 0; i < jarr.length(); i++) {
			JSONObject o=jarr.getJSONObject(i);
			DiseaseSubBena dis=new DiseaseSubBena();
			dis.id=o.getString("id");
			dis.cancerName=o.getString("cancerName");
			JSONArray catalogArr=o.getJSONArray("catalog");
			ArrayList<DiseaseGrandsonBena> catalogBenas=new ArrayList<DiseaseGrandsonBena>();
			for (int j = 0; j < catalogArr.length(); j++) {
				DiseaseGrandsonBena catalogBena=new DiseaseGrandsonBena();
				JSONObject catalogObject=catalogArr.getJSONObject(j);
				catalogBena.id=catalogObject.getString("id");
				catalogBena.cancerName=catalogObject.getString("cancerName");
				catalogBena.catalog=catalogObject.getString("catalog");
				catalogBena.code=catalogObject.getString("code");
				catalogBena.html=catalogObject.getString("html");
				catalogBena.remarks=catalogObject.getString("remarks");
				catalogBenas.add(catalogBena);
			}
			dis.catalog=catalogBenas;
			
			dis.code=o.getString("code");
			dis.html=o.getString("html");
			dis.remarks=o.getString("remarks");
			
			arraylist.add(dis);
		}
		return arraylist;
	}

}
