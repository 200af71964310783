/*
 * Shown after a donation is published. It stores a per-user "hasDonation" flag, then shows the
 * seeker count, the recommended group chats and the help requests that arrived as intent extras.
 * The share button opens a web page for this donation. "More" opens HelpSeekerActivity with
 * request code 3, and returning with RESULT_OK re-fetches the first three applies through
 * ApplyCallback, which reaches the list via getApplies and the public seekerAdapter. The back
 * button is hidden, the right button is "完成" with DoneClickListener, and finish always reports
 * RESULT_OK.
 */
package com.cyvodex.ruyi.patient.ui.activitys.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.MedicineApplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.DonationMedicines;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;
import com.cyvodex.ruyi.patient.ui.control.SearchListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import unnamed.ApplyCallback;
import unnamed.AppConstants;
import unnamed.GroupHotChatAdapter;
import unnamed.ConfirmDialogs;
import unnamed.DoneClickListener;
import unnamed.StorageUtils;
import unnamed.ApplyListAdapter;
import unnamed.HttpHelper;
import unnamed.AppUtils;
import unnamed.StringUtils;

/**
 * 社区救助模块--发布捐赠成功界面
 */
public class DrugDonationReleaseSuccessActivity extends PublicActivity implements OnClickListener
{

	private Button shareButton;
	private SearchListView groupChatList;
	private TextView recommendView;// 推荐群聊
	private GroupHotChatAdapter contactAdapter;
	private List<TbContact> contacts;
	private SearchListView seekerList;
	private TextView readMoreView;// 更多信息
	public ApplyListAdapter seekerAdapter;
	private List<MedicineApplyEx> applies;
	private String donationId;
	/**
	 * The raw "applyCnt" extra, which may be null or empty.
	 */
	private String applyCount;
	private TextView seekerNumView;// 求助者人数
	private String medicineName;// 药名

	public static List getApplies(DrugDonationReleaseSuccessActivity activity)
	{
		return activity.applies;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_drug_donation_success);
		shareButton = (Button) findViewById(R.id.share_btn);
		groupChatList = (SearchListView) findViewById(R.id.group_chat_lv);
		recommendView = (TextView) findViewById(R.id.recommend_group_tv);
		seekerList = (SearchListView) findViewById(R.id.community_donation_detail_help_seeker_list);
		readMoreView = (TextView) findViewById(R.id.tv_read_more);
		seekerNumView = (TextView) findViewById(R.id.help_seeker_num_tv);
		readMoreView.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		// Back is hidden, so leaving goes through the right-hand button.
		setBackVisibility(View.GONE);
		setTitle(getResources().getString(R.string.ContactDrugDonation007));
		rightText.setTextSize(16);
		setRightButton("完成", new DoneClickListener(this));
		initViews();
	}

	/**
	 * 描述：初始化View<br>
	 */
	private void initViews()
	{
		// 有无捐赠
		StorageUtils.putUserString(AppConstants.getCurrentUser().getId() + "hasDonation", "1");
		//数据
		contacts = (List<TbContact>) getIntent().getSerializableExtra("contactExList");
		// The unchecked casts from Serializable yield null when an extra is missing.
		applies = (List<MedicineApplyEx>) getIntent().getSerializableExtra("applyList");
		donationId = getIntent().getStringExtra("donationId");
		applyCount = getIntent().getStringExtra("applyCnt");
		// A null or empty count is displayed as "0".
		setSeekerCount(TextUtils.isEmpty(applyCount) ? "0" : applyCount);
		// The extra key is read as "medicinieName", so the sender must use this exact spelling.
		medicineName = getIntent().getStringExtra("medicinieName");
		// 群聊
		contactAdapter = new GroupHotChatAdapter(this,"");
		groupChatList.setAdapter(contactAdapter);
		// The title is shown for any non-null list, even an empty one.
		if (null != contacts)
		{
			recommendView.setVisibility(View.VISIBLE);
			contactAdapter.setContacts(contacts);
			contactAdapter.notifyDataSetChanged();
			// The height is fixed only after the contacts are set, so the nested list sizes to its
			// content.
			AppUtils.setListViewHeight(groupChatList);
		}
		else
		{
			recommendView.setVisibility(View.GONE);
		}
		// 更多求助信息
		if(!TextUtils.isEmpty(applyCount) && Integer.parseInt(applyCount) > 3)
		{
			// Shown only when the count parses above 3: "4" shows it and "3" hides it. A
			// non-numeric value makes Integer.parseInt throw.
			readMoreView.setVisibility(View.VISIBLE);
		}
		else
		{
			readMoreView.setVisibility(View.GONE);
		}
		// 求助信息 
		seekerAdapter = new ApplyListAdapter(this,applies,donationId);
		seekerList.setAdapter(seekerAdapter);
		
		//捐赠消息
		if(!StringUtils.isEmpty(getIntent().getStringExtra("applyId")))
		{
			// The notice appears only when an "applyId" extra is present, and it has no click
			// listener.
			ConfirmDialogs.showConfirm(this, "已发送捐赠消息", "确定", "", null);
		}
	}

	@Override
	public void finish()
	{
		// Every exit reports RESULT_OK to the caller.
		setResult(RESULT_OK);
		super.finish();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.share_btn:
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("title", getResources().getString(R.string.ContactDrugDonation005));
				intent.putExtra("showShareIcon", "true");
				// The share URL is built from type "1" and this donation's id.
				intent.putExtra("url", AppConstants.getShareUrl("1", donationId));
				startActivity(intent);
				break;
			case R.id.tv_read_more:// 更多
				// Only the name and id are set on this donation before it is passed on. Request
				// code 3 is the one that onActivityResult checks.
				DonationMedicines donation = new DonationMedicines();
				donation.medicineName = medicineName;
				donation.id = donationId;
				Intent intent2 = new Intent(this, HelpSeekerActivity.class).putExtra("donation",donation);
				startActivityForResult(intent2,3);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 3  && RESULT_OK == resultCode)
		{//如果刷新了求药者列表
			loadApplies();
		}
	}

	/**
     * 
     * 描述：加载求助信息.<br>
     */
    private void loadApplies()
    {
        RequestParams params = new RequestParams();
        params.addBodyParameter("medicineName", medicineName);
        params.addBodyParameter("donationId", donationId);
        // Sent to the same endpoint as the detail screen, with applyListOnly set and apply page 1
        // of size 3.
        params.addBodyParameter("applyListOnly", "1");
        params.addBodyParameter("pageNumApply", "1");
        params.addBodyParameter("pageSizeApply", "3");

        HttpHelper.post(this, "patientMedicine_getMyDonationDetail.action", params, new ApplyCallback(this));
    }
	
	/**
	 * 设置求助者人数:如有几位求助者
	 * @param count
	 */
	private void setSeekerCount(String count)
	{
		// The fixed prefix is three characters and the suffix "位求助者" is four, so the span from 3
		// to length minus 4 covers exactly the count. For "12" the string has length 9, and
		// indices 3 to 5 hold "12".
		String str = "如医有" + count + "位求助者";
		SpannableStringBuilder spannable = new SpannableStringBuilder(str);
		spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_ff0000)), 3,
				str.length() - 4,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		seekerNumView.setText(spannable);
	}
	
}
