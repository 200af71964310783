/*
 * Lets the user rename a group contact that arrives as the serialized "mContact" extra. onCreate
 * shows the current name with the cursor at its end, and a tap on the title bar's right button
 * saves the edited text. Saving converts the contact to a ContactEx, sets the new name as its
 * remark and posts it to the server; a blank or unchanged name sends nothing.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import unnamed.AliasUpdateCallback;
import unnamed.HttpHelper;
import unnamed.StringUtils;
import unnamed.GsonUtil;

public class GroupNameActivity extends PublicActivity implements View.OnClickListener{

	private EditText  nameEdit;
	private TextView  saveText;
	private TableRow  saveBar;
	private TbContact  contact;

	public static TbContact getContact(GroupNameActivity mActivity) {
		return mActivity.contact;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_name);
		setTitle("群名称");
		
		// The extras bundle must exist and hold the contact, because the lines below call
		// contact.getName() with no null check.
		if (getIntent().getExtras().getSerializable("mContact")!=null) {
			contact=(TbContact) getIntent().getExtras().getSerializable("mContact");
		}

		nameEdit=(EditText) findViewById(R.id.et_group_name);
		saveText=(TextView) findViewById(R.id.title_bar_right_txt);
		saveBar=(TableRow) findViewById(R.id.title_bar_right);
		
		saveBar.setVisibility(View.VISIBLE);
		saveBar.setOnClickListener(this);
		saveText.setText("完成");
		nameEdit.setText(contact.getName());
		if (!TextUtils.isEmpty(contact.getName())) {
			// Places the cursor after the last character; for example, a 5-character name puts it
			// at index 5.
			nameEdit.setSelection(contact.getName().length());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_right:
			String groupName=nameEdit.getText().toString();
			if (!StringUtils.isEmpty(groupName)) {
				saveAlias(groupName);
			}
			
			break;

		default:
			break;
		}
		
	}
	
	private void saveAlias(String name){
		// Skips the request when the text equals the current name, so an unedited save sends
		// nothing.
		if(!TextUtils.equals(name, contact.getName())){
			
			// Round-trips the contact through Gson JSON to build a ContactEx, so fields whose JSON
			// names match carry over; the TbContact itself is left unchanged here.
			ContactEx contactEx=GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(contact), ContactEx.class);
			contactEx.setRemark(name);
			
			//网络请求
			RequestParams params = new RequestParams();
			params.addBodyParameter("contactJson", GsonUtil.createDefaultGson().toJson(contactEx));
			HttpHelper.post(this, "replyV2_setContactAliasPlus.action", params,
					new AliasUpdateCallback(this, name));
		}
	}

}
