/*
 * Shows a dialog-style screen of recommended doctors, fellow patients and group chats that arrive
 * as Intent extras, and lets the user follow all of them with one request. onCreate calls initView
 * before loadRecommendData, because loading reveals dataLayout and parentLayout, which initView
 * looks up. Each of the three display lists gets its own adapter and section view, or its section
 * is hidden when the list is missing or empty. The three separate id-and-type lists are merged
 * into recommenList, which is posted as JSON when the attention view is tapped. The static
 * accessors let classes that are handed this activity, such as the click listener and HTTP
 * callback, reach its private list, context and handler.
 */
package com.cyvodex.ruyi.patient.ui.activitys.mobileclinics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.AttenRecommonData;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddContactCallback;
import unnamed.DialogRecommenHandler;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.RecommendAdapter;
import unnamed.RecommendItemClickListener;
import unnamed.RecommendSectionView;

public class DialogRecommenListActivity extends PublicActivity implements View.OnClickListener{

	private LinearLayout parentLayout;
	private RelativeLayout dataLayout;
	private RecommendSectionView doctorSection,patientSection,groupSection;//推荐医生部分,推荐患友部分,推荐群聊部分
	private RecommendAdapter recommendAdapter;
	private TextView attentionTv;
	/**
	 * Replaced in loadRecommendData by the merged id-and-type lists; this, not the display lists,
	 * is what addContactAndGroup posts.
	 */
	private List<AttenRecommonData> recommenList=new ArrayList<AttenRecommonData>();
	/**
	 * Built during field initialisation with this activity passed in, so it exists before onCreate
	 * runs.
	 */
	private Handler handler=new DialogRecommenHandler(this);
	private ImageView closeIv;
	/**
	 * Passed to every adapter, but only the doctor section's constructor takes it; the patient and
	 * group sections use a constructor without it.
	 */
	int sourceType=1;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommlist_dialog);
		initView();
		loadRecommendData();
	}
	
	@SuppressWarnings("unchecked")
	private void loadRecommendData(){
	    Intent intent=getIntent();
    	ArrayList<AttenRecommonData> recomendDoctorList=(ArrayList<AttenRecommonData>) intent.getSerializableExtra("recomendDoctorList");
    	ArrayList<AttenRecommonData> userList=(ArrayList<AttenRecommonData>) intent.getSerializableExtra("userList");
    	ArrayList<AttenRecommonData> groupList=(ArrayList<AttenRecommonData>) intent.getSerializableExtra("groupList");
    	ArrayList<AttenRecommonData> doctorIdAndTypes=(ArrayList<AttenRecommonData>) intent.getSerializableExtra("doctorIdAndTypes");
    	ArrayList<AttenRecommonData> patientIdAndTypes=(ArrayList<AttenRecommonData>) intent.getSerializableExtra("patientIdAndTypes");
    	ArrayList<AttenRecommonData> groupIdAndTypes=(ArrayList<AttenRecommonData>) intent.getSerializableExtra("groupIdAndTypes");
    	
    	
    	// A null or empty extra hides the section's view instead of building an empty section.
    	if(recomendDoctorList!=null&&recomendDoctorList.size()>0){
    		// The same field is reused for each section, so after loading it holds the last
    		// adapter created (the group one if groups were present).
    		recommendAdapter=new RecommendAdapter(this,recomendDoctorList,sourceType);
    		adapterCallback(recommendAdapter);
    		// The item count is passed as text, e.g. a list of 3 doctors gives "3".
    		doctorSection=new RecommendSectionView(this, findViewById(R.id.doctorLv), sourceType,recomendDoctorList.size()+"");	
    		doctorSection.setData("推荐医生", R.drawable.recommondataicon_doctors, recommendAdapter);
    	}else{
    		findViewById(R.id.doctorLv).setVisibility(View.GONE);
    	}
    	
    	if(userList!=null&&userList.size()>0){
    		recommendAdapter=new RecommendAdapter(this, userList, sourceType);
    		adapterCallback(recommendAdapter);
    		patientSection=new RecommendSectionView(this, findViewById(R.id.patienterLv),userList.size()+"");
    		patientSection.setData("推荐患友", R.drawable.recommondataicon_patients, recommendAdapter);
    	}else{
    		findViewById(R.id.patienterLv).setVisibility(View.GONE);
    	}
    	
    	if(groupList!=null&&groupList.size()>0){
    		recommendAdapter=new RecommendAdapter(this, groupList, sourceType);
    		adapterCallback(recommendAdapter);
    		groupSection=new RecommendSectionView(this, findViewById(R.id.groupLv),groupList.size()+"");	
    		groupSection.setData("推荐群聊", R.drawable.recommondataicon_groups, recommendAdapter);
    	}else{
    		findViewById(R.id.groupLv).setVisibility(View.GONE);
    	}
    	
    	// The merge runs even if all display lists were empty, so recommenList is never null.
    	recommenList=mergeRecommendLists(doctorIdAndTypes, patientIdAndTypes, groupIdAndTypes);
    	// Both containers are shown only after every section has been built or hidden.
    	dataLayout.setVisibility(View.VISIBLE);
		parentLayout.setVisibility(View.VISIBLE);
    }
	
	public void adapterCallback(RecommendAdapter adapter){
		adapter.setItemClickListener(new RecommendItemClickListener(this));
	}

	public void initView() {
		dataLayout=(RelativeLayout)this.findViewById(R.id.RecommonData_Fl);
		parentLayout=(LinearLayout)findViewById(R.id.recommondate_parentLayout);
		attentionTv=(TextView)findViewById(R.id.attention);
		closeIv=(ImageView)findViewById(R.id.closeIV);
		closeIv.setOnClickListener(this);
		attentionTv.setOnClickListener(this);
	}
	
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.attention:
			// In travel preview mode the tap does nothing, so no follow request is sent.
			if(!MyApplication.isTravelPreview()){
				addContactAndGroup();
            }
			break;
		case R.id.closeIV:
			finish();
            break;	
		default:
			break;
		}
	}
	
	private void addContactAndGroup(){
		RequestParams params=new RequestParams();
		// Sends the merged list as one JSON string under "contactsJson".
		params.addBodyParameter("contactsJson", GsonUtil.createDefaultGson().toJson(recommenList));
		HttpHelper.post(this,"patientContact_addContactAndGroup.action",params, new AddContactCallback(this));
	}
	
    public static List getRecommendList(DialogRecommenListActivity activity){
    	return activity.recommenList;
    }
    
    public static Context getAppContext(DialogRecommenListActivity activity){
    	return activity.context;
    }
    
    public static Handler getHandler(DialogRecommenListActivity activity){
    	return activity.handler;
    }
    
    /**
     * Copies elements in order: doctors, then patients, then groups; null or empty inputs are
     * skipped. Example: 2 doctors, null patients and 1 group give [d1, d2, g1]. A new list is
     * always returned, so the caller's lists are never modified.
     */
    private List<AttenRecommonData> mergeRecommendLists(List<AttenRecommonData> doctorIdAndTypes,List<com.cyvodex.ruyi.patient.domain.AttenRecommonData> patientIdAndTypes,List<com.cyvodex.ruyi.patient.domain.AttenRecommonData> groupIdAndTypes) {
    	List<AttenRecommonData> recommonList = new ArrayList<AttenRecommonData>();
    	if (doctorIdAndTypes != null && doctorIdAndTypes.size() != 0) {
    		for (int i = 0; i < doctorIdAndTypes.size(); i++) {
    			recommonList.add(doctorIdAndTypes.get(i));
    		}
    	}
    	
    	if (patientIdAndTypes != null && patientIdAndTypes.size() != 0) {
    		for (int i = 0; i < patientIdAndTypes.size(); i++) {
    			recommonList.add(patientIdAndTypes.get(i));
    		}
    	}
    	
    	if (groupIdAndTypes != null && groupIdAndTypes.size() != 0) {
    		for (int i = 0; i < groupIdAndTypes.size(); i++) {
    			recommonList.add(groupIdAndTypes.get(i));
    		}
    	}
    	return recommonList;
    }
}
