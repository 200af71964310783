/*
 * Lets the user edit and send a friend-request message. The target comes either from a Doctor
 * extra when "clinic" is true, converted into a ContactEx of type "1", or from a ContactEx passed
 * as "ex". The message box is prefilled and the cursor is placed at its end. The "发送" button's
 * SendClickListener reaches validateAndSend through the static sendValidation, which rejects an
 * empty message and otherwise calls ContactHelper.sendFriendRequest with the contact id, text,
 * type and attention flag.
 */
package com.cyvodex.ruyi.patient.ui.activitys.contract;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import unnamed.AppConstants;
import unnamed.ContactHelper;
import unnamed.StorageUtils;
import unnamed.SendCallback;
import unnamed.SendClickListener;
import unnamed.StringUtils;

/** 好友验证信息 **/
public class FriendsValidationInfoActivity extends PublicActivity {

	private EditText messageEdit;
	private ContactEx contact;
	private Doctor doctor;
	private boolean fromClinic = false;
	private String addType;
	/**
	 * Read only on the clinic path; on the other path it stays false.
	 */
	private boolean attention = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contract_friendsvalidationinfo);

		messageEdit = (EditText) findViewById(R.id.friedndssvalidationinfo_edit);
		setTitle("验证信息");

		fromClinic = getIntent().getBooleanExtra("clinic", false);
		if (fromClinic) {
			doctor = (Doctor) getIntent().getSerializableExtra("Doctor");
			addType = getIntent().getStringExtra("addType");
			attention = getIntent().getExtras().getBoolean("attention");
			contact = new ContactEx();
			contact.setId(doctor.getId());
			contact.setType("1");
			contact.setName(doctor.getName());
		} else {
			contact = (ContactEx) getIntent().getSerializableExtra("ex");
		}
		
		// The saved text is reused only if it was stored for this same user id and still equals
		// "我是" followed by the current nickname. Otherwise an empty nickname gives "我是匿名" and any
		// other nickname gives "我是" plus the nickname.
		if (String.valueOf(AppConstants.getCurrentUser().getId()).equals(StorageUtils.getUserString("FeiendsValidationInfo_Value_id")) &&
				!TextUtils.isEmpty(StorageUtils.getUserString("FeiendsValidationInfo_Value")) &&
				("我是" + AppConstants.getCurrentUser().getNickname())
				.equals(StorageUtils.getUserString("FeiendsValidationInfo_Value")))
			messageEdit.setText(StorageUtils.getUserString("FeiendsValidationInfo_Value"));
		else if (StringUtils.isEmpty(AppConstants.getCurrentUser().getNickname()))
			messageEdit.setText("我是匿名");
		else
			messageEdit.setText("我是" + AppConstants.getCurrentUser().getNickname());
		messageEdit.setSelection(messageEdit.length());
		setRightButton("发送", new SendClickListener(this));
		
	}
	
	/**
	 * The static methods below let the listener and callback classes reach private members of this
	 * activity.
	 */
	public static void sendValidation(FriendsValidationInfoActivity activity) {
		activity.validateAndSend();
	}
	
	public static EditText getMessageEdit(FriendsValidationInfoActivity activity) {
		return activity.messageEdit;
	}
	
	public static boolean isFromClinic(FriendsValidationInfoActivity activity) {
		return activity.fromClinic;
	}
	
	public static String getAddType(FriendsValidationInfoActivity activity) {
		return activity.addType;
	}

	private void validateAndSend() {
		// An empty message shows a toast and sends nothing; otherwise the contact id is sent as a
		// string together with the trimmed-free message text.
		if (TextUtils.isEmpty(messageEdit.getText())) {
			showShortToast("不能为空");
		} else {
			ContactHelper.sendFriendRequest(context, "" + contact.getId(),
					messageEdit.getText().toString(), contact.getType(), attention, new SendCallback(this));
		}
	}
}
