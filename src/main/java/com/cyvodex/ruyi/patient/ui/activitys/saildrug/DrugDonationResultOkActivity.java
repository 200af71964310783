/*
 * Drives a sale-result screen that pairs a grid of recommended doctors with a list of hot chat
 * groups. onCreate sets the layout and calls initViews, which looks up the views and then calls
 * loadRecommendDoctors. That method posts a hot-group search and fills contacts from stored
 * recommended-doctor JSON, and both adapters are built after it. The static getters hand private
 * fields to code holding an instance, such as the callback and runnable created here, and
 * showNoBuyers swaps the grid area for a placeholder.
 */
package com.cyvodex.ruyi.patient.ui.activitys.saildrug;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.BlankClickableGridView;
import com.cyvodex.ruyi.patient.ui.control.SearchListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactIconAdapter;
import unnamed.ContactListTypeToken;
import unnamed.HotGroupSearchCallback;
import unnamed.HttpHelper;
import unnamed.GsonUtil;
import unnamed.StorageUtils;
import unnamed.RecommendDoctorsRunnable;
import unnamed.RequestCallbackWrapper;
import unnamed.GroupHotChatAdapter;

public class DrugDonationResultOkActivity extends PublicActivity{
	private RelativeLayout headerLayout;
	private TextView nameText;			//名称	
	private TextView unitText;			//单位
	private TextView priceText;			//价格
	private TextView chatNameText;
	private TextView emptyHintText;
	private LinearLayout iconListLayout;
	private LinearLayout holderLayout;
	private BlankClickableGridView iconGrid;
	private SearchListView listView;
	private View headerView;
	private GroupHotChatAdapter searchAdapter;
	private List<TbContact> contactList;
	private ArrayList<ContactEx> contacts;

	private ContactIconAdapter iconAdapter;
	
	/**
	 * Returns, as a raw ArrayList, the list loadRecommendDoctors left in contacts, which replaces
	 * the one first created in initViews.
	 */
	public static ArrayList getContacts(
			DrugDonationResultOkActivity drugDonationResultOkActivity) {
		return drugDonationResultOkActivity.contacts;
	}

	public static BlankClickableGridView getIconGrid(
			DrugDonationResultOkActivity drugDonationResultOkActivity) {
		return drugDonationResultOkActivity.iconGrid;
	}

	public static SearchListView getListView(
			DrugDonationResultOkActivity drugDonationResultOkActivity) {
		return drugDonationResultOkActivity.listView;
	}

	public static GroupHotChatAdapter getSearchAdapter(DrugDonationResultOkActivity drugDonationResultOkActivity) {
		return drugDonationResultOkActivity.searchAdapter;
	}

	public static List getContactList(DrugDonationResultOkActivity drugDonationResultOkActivity) {
		return drugDonationResultOkActivity.contactList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saildrug_mebuy_drug_result_ok);
		setOnTouchView(findViewById(R.id.MyScrollView));
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void initViews() {
		setTitleText("我要卖");
		headerLayout = (RelativeLayout)findViewById(R.id.drug_donation_sbu_linear_res);
		nameText = (TextView)findViewById(R.id.drug_donation_sbu_linear_name);
		unitText = (TextView)findViewById(R.id.drug_donation_sbu_linear_danwei);
		priceText = (TextView)findViewById(R.id.drug_donation_sbu_linear_danjia);

		chatNameText = (TextView)findViewById(R.id.chatinfo_oneName);
		emptyHintText = (TextView) findViewById(R.id.chatinfo_oneName1);

		iconListLayout = (LinearLayout)findViewById(R.id.iconList_patient_ll);
		holderLayout = (LinearLayout)findViewById(R.id.drug_donation_sbu_linear_hol); //暂无买家
	
		// iconGrid must be found before loadRecommendDoctors runs, because that method posts its
		// runnable to this grid.
		iconGrid = (BlankClickableGridView) findViewById(R.id.grid_chatinformation_iconlist_patient);

		contacts = new ArrayList<ContactEx>();
		// listView, searchAdapter and contactList are set only after this call, so they are still
		// null if read through the getters before initViews finishes.
		loadRecommendDoctors();

		iconAdapter = new ContactIconAdapter(this, contacts, true);
		iconGrid.setAdapter(iconAdapter);
		listView = (SearchListView)findViewById(R.id.drug_donation_sbu_listview);
		headerView = View.inflate(context, R.layout.view_contact_searchview_doctor_head, null);
	
		contactList = new ArrayList<TbContact>();
		searchAdapter = new GroupHotChatAdapter(this, "");
		
		listView.addHeaderView(headerView);
		listView.setAdapter(searchAdapter);
		

	}
	
	/**
	 * Hides the doctor-icon area and shows the placeholder layout together with the second hint
	 * text.
	 */
	public void showNoBuyers() {
		iconListLayout.setVisibility(View.GONE);
		holderLayout.setVisibility(View.VISIBLE);
		emptyHintText.setVisibility(View.VISIBLE);
	}
	
	public void loadRecommendDoctors() {
		requestHotGroups();
		// Replaces the list made in initViews with one parsed from the stored "recomendDoctorList"
		// JSON through ContactListTypeToken; if the parse gives null or an empty list, the padding
		// and the post below are skipped.
		contacts = GsonUtil.createDefaultGson().fromJson(StorageUtils.getUserString("recomendDoctorList"), new ContactListTypeToken(DrugDonationResultOkActivity.this).getType());
		if (contacts != null && contacts.size() > 0) {
			// Appends six references to the first element, so 3 stored doctors become 9 entries,
			// of which indexes 0 and 3 to 8 are the same object.
			for (int i = 0; i < 6; i++) {
				contacts.add(contacts.get(0));
			}
			iconGrid.post(new RecommendDoctorsRunnable(DrugDonationResultOkActivity.this));
		}
	}

	private void requestHotGroups() {
		// The progress flag is static, so setting it here affects the next request made through
		// HttpHelper.
		HttpHelper.showLoading = true;
		// Asks for page 1 of hot groups with page size 10, an empty key and type "2";
		// RequestCallbackWrapper carries the response on to HotGroupSearchCallback.
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", "");
		params.addBodyParameter("pageNum", "1");
		params.addBodyParameter("pageSize", "10");
		params.addBodyParameter("type", "2");
		HttpHelper.post(this, "patient_searchHotGroup.action", params, new RequestCallbackWrapper(this, new HotGroupSearchCallback(this)));
	}
}
