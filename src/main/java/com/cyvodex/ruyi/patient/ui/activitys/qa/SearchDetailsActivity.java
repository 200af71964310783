/*
 * Shows a paged list of search results for the single category picked by the "type" extra (1 to
 * 8), using the keyword from the "key" extra. onCreate creates an empty SearchResultDomain and one
 * adapter over the matching list inside it, then loadCurrentPage posts the request for that
 * category to its action. SearchDetailsResponseHandler is given this activity and the type, and
 * can read pageNum, searchResult, keywordList and currentAdapter and call updateListState through
 * the static accessors. Pull-to-refresh goes back to page 1 and load-more moves to the next page
 * before requesting again. Tapping a row opens the detail, chat or contact screen for its
 * category.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.SearchResultDomain;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.SubscriptionNumberDetailsActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonDiseasesPageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonMedicinesPageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonSymptomPageActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import unnamed.ChatDatabase;
import unnamed.ChatNavigator;
import unnamed.ContactHelper;
import unnamed.DiseaseSearchAdapter;
import unnamed.DoctorClinicLoader;
import unnamed.DoctorContactAdapter;
import unnamed.GroupChatSearchAdapter;
import unnamed.HttpHelper;
import unnamed.MedicineSearchAdapter;
import unnamed.PatientContactAdapter;
import unnamed.PatientSearchAdapter;
import unnamed.RelevantChatAdapter;
import unnamed.SearchDetailsResponseHandler;
import unnamed.SelectableItemList;
import unnamed.SymptomAdapter;

/**
 * 爱问搜索全部结果
 * 
 */
public class SearchDetailsActivity extends PublicActivity implements
		AdapterView.OnItemClickListener, XListView.ListRefreshListener {

	// 搜索关键字
	private String keyword;
	// 展示数据
	private SearchResultDomain searchResult;
	/**
	 * Only the adapter matching searchType is ever created; the other fields stay null.
	 */
	private DiseaseSearchAdapter diseaseAdapter;
	private SymptomAdapter symptomAdapter;
	private MedicineSearchAdapter medicineAdapter;
	private RelevantChatAdapter replyAdapter;
	// 医生
	private DoctorContactAdapter doctorAdapter;
	// 用户
	private PatientContactAdapter patientAdapter;
	private PatientSearchAdapter contactAdapter;
	private GroupChatSearchAdapter groupChatAdapter;
	/**
	 * Points at whichever adapter createAdapter built, or stays null when the type is 0 or outside
	 * 1 to 8.
	 */
	private SelectableItemList currentAdapter;
	// 服务器交互地址
	private String diseaseSearchUrl = "searchV2_searchDisease.action";
	private String symptomSearchUrl = "searchV2_searchSymtoms.action";
	private String medicineSearchUrl = "searchV2_searchMedicine.action";
	private String replySearchUrl = "searchV2_searchReply.action";
	/**
	 * The four contact categories share one action and are told apart by the "type" body parameter
	 * set in requestPage.
	 */
	private String doctorSearchUrl = "patient_searchContactV25.action";
	private String patientSearchUrl = "patient_searchContactV25.action";
	private String contactSearchUrl = "patient_searchContactV25.action";
	private String groupChatSearchUrl = "patient_searchContactV25.action";
	// 搜索类型
	private int searchType = 0;
	private XListView resultListView;// 搜索结果的列表显示
	// 关键字
	private ArrayList<String> keywordList = new ArrayList<String>();
	// 分页相关变量
	private int pageSize = 15;
	private int pageNum = 1;
	
	/**
	 * These values match the case labels used in the switches below.
	 */
	public static final int TYPE_DISEASE = 1;
	public static final int TYPE_SYMPTOM = 2;
	public static final int TYPE_MEDICINE = 3;
	public static final int TYPE_REPLY = 4;
	public static final int TYPE_DOCTOR = 5;
	public static final int TYPE_PATIENT = 6;
	public static final int TYPE_CONTACT = 7;
	public static final int TYPE_GROUP_CHAT = 8;

	// 供回调类访问的方法
	public static int getPageNum(SearchDetailsActivity activity) {
		return activity.pageNum;
	}

	public static void callUpdateListState(SearchDetailsActivity activity, ArrayList list) {
		activity.updateListState(list);
	}

	public static SearchResultDomain getSearchResult(SearchDetailsActivity activity) {
		return activity.searchResult;
	}

	public static ArrayList getKeywordList(SearchDetailsActivity activity) {
		return activity.keywordList;
	}

	public static SelectableItemList getCurrentAdapter(SearchDetailsActivity activity) {
		return activity.currentAdapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_searchdetails);
		resultListView = (XListView) findViewById(R.id.SearchDetails_listView);
		resultListView.setOnItemClickListener(this);// 添加跳转到详情页面的监听器
		resultListView.setXListViewListener(this);
		resultListView.setPullRefreshEnable(true);
		// 获得搜索的类型
		searchType = getIntent().getIntExtra("type", 0);
		keyword = getIntent().getStringExtra("key");
		// Must run before loadCurrentPage so the result lists and adapter exist before any
		// response arrives.
		initResultData();
		// 请求第一页数据
		loadCurrentPage();
	}

	private void loadCurrentPage() {
		// Each category passes its adapter, action and type to requestPage and sets the title;
		// type 0 or any unknown value does neither.
		switch (searchType) {
		case 1:
			requestPage(diseaseAdapter, diseaseSearchUrl, searchType);
			setTitleText("更多相关疾病");
			break;
		case 2:
			requestPage(symptomAdapter, symptomSearchUrl, searchType);
			setTitleText("更多相关症状");
			break;
		case 3:
			requestPage(medicineAdapter, medicineSearchUrl, searchType);
			setTitleText("更多相关药物");
			break;
		case 4:
			requestPage(replyAdapter, replySearchUrl, searchType);
			setTitleText("更多相关话题");
			break;
		case 5:
			requestPage(doctorAdapter, doctorSearchUrl, searchType);
			setTitleText("更多相关医生");
			break;
		case 6:
			requestPage(patientAdapter, patientSearchUrl, searchType);
			setTitleText("更多相关用户");
			break;
		case 7:
			requestPage(contactAdapter, contactSearchUrl, searchType);
			setTitleText("更多相关订阅号");
			break;
		case 8:
			requestPage(groupChatAdapter, groupChatSearchUrl, searchType);
			setTitleText("更多相关群聊");
			break;
		case 0:
		default:
			break;
		}
	}

	/**
	 * 向服务器请求数据
	 */
	private void requestPage(BaseAdapter adapter, String url, int type) {
		RequestParams params = new RequestParams();
		// pageNum starts at 1 and is sent as text together with the fixed page size of 15.
		params.addBodyParameter("pageNum", String.valueOf(pageNum));
		params.addBodyParameter("pageSize", String.valueOf(pageSize));
		// Contact categories send the keyword as "key" plus a server type code (doctor 1, user 2,
		// subscription account 8, group chat 3); diseases, symptoms, medicines and replies send it
		// as "searchKey". The adapter argument is not read here.
		if(type == TYPE_DOCTOR){
			params.addBodyParameter("type", "1");
			params.addBodyParameter("key", keyword);
		}else if(type == TYPE_PATIENT){
			params.addBodyParameter("type", "2");
			params.addBodyParameter("key", keyword);
		}else if(type == TYPE_CONTACT){
			params.addBodyParameter("type", "8");
			params.addBodyParameter("key", keyword);
		}else if(type == TYPE_GROUP_CHAT){
			params.addBodyParameter("type", "3");
			params.addBodyParameter("key", keyword);
		}else{
			params.addBodyParameter("searchKey", keyword);
		}
		HttpHelper.requestWithCallback(this,
				url, params,
				new SearchDetailsResponseHandler(this, type));
	}

	/**
	 * 初始化结果数据及适配器
	 */
	private void initResultData() {
		// The body runs only while searchResult is null, so it happens once; the list field picked
		// by searchType is passed on, so the adapter is built over the list object held in
		// searchResult.
		if (searchResult == null) {
			searchResult = new SearchResultDomain();
			switch (searchType) {
			case 1:
				createAdapter(searchResult.diseases, searchType);
				break;
			case 2:
				createAdapter(searchResult.symptoms, searchType);
				break;
			case 3:
				createAdapter(searchResult.medicines, searchType);
				break;
			case 4:
				createAdapter(searchResult.replys, searchType);
				break;
			case 5:
				createAdapter(searchResult.doctors, searchType);
				break;
			case 6:
				createAdapter(searchResult.patients, searchType);
				break;
			case 7:
				createAdapter(searchResult.publicContactList, searchType);
				break;
			case 8:
				createAdapter(searchResult.mGroupChatList, searchType);
				break;
			}
		}
	}

	/**
	 * 初始化搜索结果适配器
	 * 
	 * @param type 1.疾病；2.症状；3.药物；4.话题；5.医生；6.用户；7.订阅号；8.群聊；
	 */
	@SuppressWarnings("unchecked")
	private void createAdapter(ArrayList<?> list, int type) {
		// Because of this guard, a later call never replaces the adapter. Each case builds the
		// category's adapter with the shared keywordList, sets it on the list and records it as
		// currentAdapter.
		if (currentAdapter == null) {
			switch (type) {
			case 1:
				diseaseAdapter = new DiseaseSearchAdapter(this,
						(ArrayList) list, keywordList);
				resultListView.setAdapter(diseaseAdapter);
				diseaseAdapter.notifyDataSetChanged();
				currentAdapter = diseaseAdapter;
				break;
			case 2:
				symptomAdapter = new SymptomAdapter(this,
						(ArrayList) list, keywordList);
				resultListView.setAdapter(symptomAdapter);
				symptomAdapter.notifyDataSetChanged();
				currentAdapter = symptomAdapter;
				break;
			case 3:
				medicineAdapter = new MedicineSearchAdapter(this,
						(ArrayList) list, keywordList);
				resultListView.setAdapter(medicineAdapter);
				medicineAdapter.notifyDataSetChanged();
				currentAdapter = medicineAdapter;
				break;
			case 4:
				replyAdapter = new RelevantChatAdapter(this,
						(ArrayList) list, keywordList);
				resultListView.setAdapter(replyAdapter);
				replyAdapter.notifyDataSetChanged();
				currentAdapter = replyAdapter;
				break;
			case 5:
				doctorAdapter = new DoctorContactAdapter(this,
						(ArrayList) list, keywordList);
				resultListView.setAdapter(doctorAdapter);
				doctorAdapter.notifyDataSetChanged();
				currentAdapter = doctorAdapter;
				break;
			case 6:
				patientAdapter = new PatientContactAdapter(this,
						(ArrayList) list, keywordList);
				resultListView.setAdapter(patientAdapter);
				patientAdapter.notifyDataSetChanged();
				currentAdapter = patientAdapter;
				break;
			case 7:
				contactAdapter = new PatientSearchAdapter(context, (ArrayList) list, keywordList);
				resultListView.setAdapter(contactAdapter);
				contactAdapter.notifyDataSetChanged();
				currentAdapter = contactAdapter;	
				break;
			case 8:
				groupChatAdapter = new GroupChatSearchAdapter(context,(ArrayList) list, keywordList);
				resultListView.setAdapter(groupChatAdapter);
				groupChatAdapter.notifyDataSetChanged();
				currentAdapter = groupChatAdapter;
				break;
			}
		}
	}

	/**
	 * 对listview加载状态的处理
	 * 
	 * @param list
	 */
	private void updateListState(ArrayList<?> list) {
		// 根据返回的数组长度判断是否还有下一页的内容
		if (list.size() < pageSize) {
			resultListView.setPullLoadEnable(false);// 不显示加载更多
		} else {
			resultListView.setPullLoadEnable(true);// 显示加载更多
		}
		// Both indicators are stopped, whichever gesture started the request.
		resultListView.stopRefresh();
		resultListView.stopLoadMore();
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// 加载第一页的数据
		pageNum = 1;
		loadCurrentPage();
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// 加载下一页的数据
		pageNum += 1;
		loadCurrentPage();
	}

	/*
	 * 点击ListView子控件后发生的跳转
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 holds no result; later positions are reduced by one to index the category's list
		// in searchResult, so row 1 maps to item 0.
		if (position == 0) {
			return;
		}
		position = position - 1;
		switch (searchType) {
		case 1:// diseases
			// Disease, symptom and medicine rows pass the item id as a string extra named "id".
			Intent intent = new Intent(this, CommonDiseasesPageActivity.class);
			intent.putExtra("id", String.valueOf(searchResult.diseases.get(position).getId()));
			startActivity(intent);
			break;
		case 2:// symptom
			intent = new Intent(this, CommonSymptomPageActivity.class);
			intent.putExtra("id", String.valueOf(searchResult.symptoms.get(position).getId()));
			startActivity(intent);
			break;
		case 3:// medicine
			intent = new Intent(this, CommonMedicinesPageActivity.class);
			intent.putExtra("id", String.valueOf(searchResult.medicines.get(position).getId()));
			startActivity(intent);
			break;
		case 4:// reply
			startActivity(new Intent(this, OnlyReadChatActivity.class)
					.putExtra("payrecordId",
							searchResult.replys.get(position).getPayrecordId()));
			;
			break;
		case 5:// 医生
			{
				// Doctor rows hand the doctor id to DoctorClinicLoader; user rows open through
				// ContactHelper with code "2".
				final String doctorId = String.valueOf(searchResult.doctors.get(position).getId());
				DoctorClinicLoader.loadClinics(context, doctorId);
			}
			break;
		case 6:// 用户
			{
				final String userId = searchResult.patients.get(position).getId() + "";
				ContactHelper.openContact(context, userId, "2");
			}
			break;
		case 7:// 订阅号
			// The subscription account is looked up locally by type and id, created if absent,
			// overwritten with the values from the search result and saved before navigating.
			ContactEx contactEx = searchResult.publicContactList.get(position);
			TbContact tbContact = ChatDatabase.getContactByTypeAndId(contactEx.getType(),String.valueOf(contactEx.getId()));
			if(tbContact==null){
				tbContact = new TbContact();
			}
			tbContact.setId(String.valueOf(contactEx.getId()));
			tbContact.setType(String.valueOf(contactEx.getType()));
			tbContact.setIconUrl(contactEx.getIconUrl());
			tbContact.setName(contactEx.getName());
			tbContact.setLastTopicId(String.valueOf(contactEx.getLastTopicId()));
			tbContact.setDontDisturb(contactEx.getDontDisturb());
			tbContact.setAddStatus(contactEx.getAddStatus());
			ChatDatabase.saveContact(tbContact);
			// An add status of "1" opens the chat at its last topic; any other value, including
			// null, opens the subscription details page.
			if("1".equals(tbContact.getAddStatus())){
				// 订阅号被订阅
				Intent subscribInt=new Intent(SearchDetailsActivity.this, ChatActivity.class);
				subscribInt.putExtra("contactId", tbContact.getId());
				subscribInt.putExtra("topicId", tbContact.getLastTopicId());
				subscribInt.putExtra("addStatus", tbContact.getAddStatus());
				this.startActivity(subscribInt);
			}else{
				// 未被订阅
				Intent subscribeNumberInt=new Intent(SearchDetailsActivity.this,SubscriptionNumberDetailsActivity.class);
				subscribeNumberInt.putExtra("contactId",  String.valueOf(contactEx.getId()));  
				subscribeNumberInt.putExtra("contactType",  contactEx.getType());  
				subscribeNumberInt.putExtra("addStatus", tbContact.getAddStatus());
				this.startActivity(subscribeNumberInt);
			}
			break;
		case 8:// 群聊
			// Group chats open with the group id and a type code of "0".
			ChatNavigator.openContactChat(this, String.valueOf(searchResult.mGroupChatList.get(position).getId()), "0");
			break;
		default:
			break;
		}

	}

}
