/*
 * Screen that shows one group and acts on it. onCreate reads the group id and scan code from the
 * Intent, binds the views, and sends both values to the getGroupInfo action. That request gets a
 * JoinGroupCallback that holds this activity, and the public fields are left open to code outside
 * the class. The join button does nothing until groupInfo is set, and after that its action
 * depends on isGroupStatus and presence, which this class only reads.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa.factory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import unnamed.ChatNavigator;
import unnamed.ContactHelper;
import unnamed.HttpHelper;
import unnamed.JoinGroupCallback;

/**
 * 加入群聊：扫码、搜索或推荐打开的群资料页。先向服务器查询群资料（"contactGroupID"），显示群图片、
 * 名称、简介和人数。已在群里时按钮进入该群聊；不在时加入该群聊（带上 "scanCode"）；群已解散时只能
 * "我知道了"。
 */
public class JoinGroupChatActivity extends PublicActivity implements View.OnClickListener {
	public ContactEx contactEx;
	/** The group as the server describes it; JoinGroupCallback fills it and then the views. */
	public ContactEx groupInfo;
	/** Whether the user is already a member. */
	public boolean presence;
	/** false once the group turns out to be dissolved. */
	public boolean isGroupStatus = true;
	public ImageView bg;
	public TextView tv_groupName;
	public TextView tv_groupIntroduce;
	public TextView tv_Join;
	public TextView tv_groupNumber;

	private String groupId;
	private String scanCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_joingroupchat);
		setTitleText("群聊");
		// Either extra may be missing, and getStringExtra then returns null.
		groupId = getIntent().getStringExtra("contactGroupID");
		scanCode = getIntent().getStringExtra("scanCode");

		bg = (ImageView) findViewById(R.id.joingroup_bg);
		tv_groupName = (TextView) findViewById(R.id.tv_group_name);
		tv_groupIntroduce = (TextView) findViewById(R.id.tv_group_introduce);
		tv_groupNumber = (TextView) findViewById(R.id.tv_group_count);
		tv_Join = (TextView) findViewById(R.id.tv_jointext);
		tv_Join.setOnClickListener(this);

		RequestParams params = new RequestParams();
		params.addBodyParameter("contactId", groupId);
		params.addBodyParameter("scanCode", scanCode);
		// onCreate does not wait for the answer here, so the views and fields can still be empty
		// when the user first taps.
		HttpHelper.requestWithCallback(this, "patientGroupCommon_getGroupInfo.action", params, new JoinGroupCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Ignores taps until the group info has arrived.
		if (v.getId() != R.id.tv_jointext || groupInfo == null) {
			return;
		}
		// The dissolved case is checked first, so a dissolved group never opens a chat even when
		// presence is true.
		if (!isGroupStatus) {
			// 群已解散
			finish();
		} else if (presence) {
			// Opens the chat with the id and last topic id taken from the server's group record,
			// not with the groupId from the Intent.
			ChatNavigator.startChatActivity(this, String.valueOf(groupInfo.getId()), String.valueOf(groupInfo.getLastTopicId()));
			// Finishing means Back from the chat does not return to this page.
			finish();
		} else {
			// The chat opens when the server has added the user.
			ContactHelper.addSelfToGroup(groupId, this, scanCode);
		}
	}
}
