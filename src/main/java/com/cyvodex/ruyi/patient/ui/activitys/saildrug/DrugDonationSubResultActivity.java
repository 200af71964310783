/*
 * Shows the review outcome of a drug sale submission, chosen by the "issubsucess" intent extra,
 * above a horizontal strip of recommended doctors and a list of hot chat groups. initViews sets
 * the status row first and then sizes the strip from a measured item layout. It then loads the
 * doctors and the groups through loadRecommendDoctors and attaches both adapters. The static
 * getters pass private fields to code holding an instance, such as the runnable and callback
 * created here, and showNoBuyers turns the strip's caption into a no-buyer notice.
 */
package com.cyvodex.ruyi.patient.ui.activitys.saildrug;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.AddChatGroupHorizontalListView;
import com.cyvodex.ruyi.patient.ui.control.SearchListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactIconAdapter;
import unnamed.DensityUtil;
import unnamed.StorageUtils;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.RequestCallbackWrapper;
import unnamed.GroupHotChatAdapter;
import unnamed.ContactListTypeToken;
import unnamed.RecommendDoctorsRunnable;
import unnamed.HotGroupSearchCallback;

public class DrugDonationSubResultActivity extends PublicActivity{
	private LinearLayout statusLayout;
	private ImageView statusIcon;
	private TextView statusText;
	private TextView hintText;
	private TextView noBuyerText;
	private TextView noBuyerHintText;
	private AddChatGroupHorizontalListView horizontalList;
	private ContactIconAdapter iconAdapter;
	private ArrayList<ContactEx> contacts;
	private SearchListView listView;
	private View headerView;
	private GroupHotChatAdapter searchAdapter;
	private List<TbContact> contactList;
	/**
	 * Holds the issubsucess extra: 0 means success, 1 hides the status row and 2 means rejected;
	 * any other value leaves the layout's defaults in place.
	 */
	private int resultState = 0;
	
	public static AddChatGroupHorizontalListView getHorizontalList(DrugDonationSubResultActivity drugDonationSubResultActivity) {
		return drugDonationSubResultActivity.horizontalList;
	}

	public static ArrayList getContacts(DrugDonationSubResultActivity drugDonationSubResultActivity) {
		return drugDonationSubResultActivity.contacts;
	}

	public static SearchListView getListView(DrugDonationSubResultActivity drugDonationSubResultActivity) {
		return drugDonationSubResultActivity.listView;
	}

	public static GroupHotChatAdapter getSearchAdapter(DrugDonationSubResultActivity drugDonationSubResultActivity) {
		return drugDonationSubResultActivity.searchAdapter;
	}

	public static List getContactList(DrugDonationSubResultActivity drugDonationSubResultActivity) {
		return drugDonationSubResultActivity.contactList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saildrug_mebuy_drug_result);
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
		// A missing extra reads as 0, which is the success state.
		resultState = getIntent().getIntExtra("issubsucess", 0);

		statusLayout = (LinearLayout)findViewById(R.id.drug_donation_sbu_linear_res1);	
		statusIcon = (ImageView)findViewById(R.id.drug_donation_sbu_img_res1);			
		statusText = (TextView)findViewById(R.id.drug_donation_sbu_txt_res1);			
		hintText = (TextView)findViewById(R.id.drug_donation_sbu_txt_res2);
		switch (resultState) {
			case 0:										
				statusIcon.setBackgroundResource(R.drawable.drug_donation_buy_result);
				statusText.setText("提交成功 !");
				statusText.setTextColor(getResources().getColor(R.color.font_33cc66));
				hintText.setText("您的药品信息正在审核中");
				break;
			case 1:
				// State 1 hides the whole icon-and-text row and keeps only the review hint.
				statusLayout.setVisibility(View.GONE);			
				hintText.setText("您的药品信息正在审核中");
				break;
			case 2:
				statusIcon.setBackgroundResource(R.drawable.drug_donation_buy_result_fail);				
				statusText.setText("审核未通过！");
				statusText.setTextColor(getResources().getColor(R.color.font_text_d90000));
				hintText.setText("请重新添加卖单");
				break;
		}
		noBuyerText = (TextView)findViewById(R.id.drug_donation_sbu_linear_hol1);
		noBuyerHintText = (TextView)findViewById(R.id.drug_donation_sbu_linear_hol2);
		horizontalList = (AddChatGroupHorizontalListView)findViewById(R.id.drug_donation_sbu_linear_hlist);		
		// Inflates a recommended-doctor item with no parent, only to measure it; measure(0, 0)
		// passes UNSPECIFIED specs, so the result is the item's natural height.
		LinearLayout layout = (LinearLayout) View.inflate(this, R.layout.fragment_mobileclinics_recomenddoctor_list_item, null)
				.findViewById(R.id.ll_item);
		layout.measure(0,0);

		// The strip gets the item's height less 21 dp; for an item of 200 px and 21 dp worth 63
		// px, the strip is 137 px tall.
		int itemHeight = layout.getMeasuredHeight() - DensityUtil.dpToPx(this, 21.0F);
		// The height is set here, before the first layout pass, so it takes effect without a
		// requestLayout call.
		horizontalList.getLayoutParams().height= itemHeight;
		contacts = new ArrayList<ContactEx>();
		// horizontalList must be set before this call because loadRecommendDoctors posts to it,
		// while listView, searchAdapter and contactList stay null until the lines below run.
		loadRecommendDoctors();
		// The false flag is the one difference from the result-ok screen, which builds the same
		// adapter with true.
		iconAdapter = new ContactIconAdapter(this, contacts, false);
		horizontalList.setAdapter(iconAdapter);

		listView = (SearchListView)findViewById(R.id.drug_donation_sbu_listview);
		headerView = View.inflate(context, R.layout.view_contact_searchview_doctor_head, null);
	
		contactList = new ArrayList<TbContact>();
		searchAdapter = new GroupHotChatAdapter(this, "");
		
		listView.addHeaderView(headerView);
		listView.setAdapter(searchAdapter);
	}
	
	/**
	 * Replaces the strip caption with a no-buyer message in the account_kuang colour and reveals
	 * the second hint line.
	 */
	public void showNoBuyers() {
		noBuyerText.setText("暂无买家");
		noBuyerText.setTextColor(getResources().getColor(R.color.account_kuang));
		noBuyerHintText.setVisibility(View.VISIBLE);
	}
	
	public void loadRecommendDoctors() {
		requestHotGroups();
		// The list parsed from the stored "recomendDoctorList" replaces the one made in initViews;
		// a null or empty parse skips both the padding and the post.
		contacts = GsonUtil.createDefaultGson().fromJson(StorageUtils.getUserString("recomendDoctorList"), new ContactListTypeToken(DrugDonationSubResultActivity.this).getType());
		if (contacts != null && contacts.size() > 0) {
			// Adds six references to the first doctor, so 2 stored entries grow to 8, with
			// positions 0 and 2 to 7 showing the same contact.
			for (int i = 0; i < 6; i++) {
				contacts.add(contacts.get(0));
			}
			horizontalList.post(new RecommendDoctorsRunnable(DrugDonationSubResultActivity.this));
		}
	}

	/**
	 * Requests the first page of ten, with an empty key and type "2". The results go to
	 * HotGroupSearchCallback.
	 */
	private void requestHotGroups() {
		HttpHelper.showLoading = true;
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", "");
		params.addBodyParameter("pageNum", "1");
		params.addBodyParameter("pageSize", "10");
		params.addBodyParameter("type", "2");
		HttpHelper.post(this, "patient_searchHotGroup.action", params, new RequestCallbackWrapper(this, new HotGroupSearchCallback(this)));
	}
}
