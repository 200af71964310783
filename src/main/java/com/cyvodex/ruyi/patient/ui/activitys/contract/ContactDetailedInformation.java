/*
 * Shows the detail screen for one doctor or patient contact, which the caller passes as a
 * serialized ContactEx under the "ContactEx" extra. onCreate fills the views through showContact.
 * showContact picks the doctor layout when the type is "1", and then updateActionButton turns the
 * contact's add-status code into the action button's label and style. Tapping the action button
 * either does nothing, opens ChatActivity for an added contact, or sends a silent add request. The
 * static helpers give outside callback classes access to the contact and to the private button and
 * status updates. The back button returns the current add status to the caller.
 */
package com.cyvodex.ruyi.patient.ui.activitys.contract;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.lidroid.xutils.http.RequestParams;

import unnamed.AddContactCallback;
import unnamed.AddSilentContactCallback;
import unnamed.AddStatusCallback;
import unnamed.AppConstants;
import unnamed.ChatDatabase;
import unnamed.ConfirmDialogs;
import unnamed.ContactHelper;
import unnamed.DoctorClinicLoader;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.PhotoPicker;
import unnamed.StringUtils;

/**
 * 通讯录-医生、患者详细资料
 */
public class ContactDetailedInformation extends PublicActivity implements
		View.OnClickListener {
	private LinearLayout patientLayout;
	private LinearLayout doctorLayout;
	private CircleImageView avatarView;
	private TextView doctorNameView;
	private TextView patientNameView;
	private TextView professionView;
	private TextView hospitalView;
	private Button actionButton;
	private Button chatButton;

	/**
	 * Set once in onCreate from the intent extras and may be null; updateStatusAfterRequest
	 * changes its add status in place.
	 */
	private ContactEx contact;
	/**
	 * Text form of the contact's topic id. For status "1", an empty value gives the grayed "已添加"
	 * label and a non-empty one gives "发送消息", which also enables the chat launch in onClick.
	 */
	private String currentTopicId;
	/**
	 * Sent back to the caller under the "attention" extra when the back button is pressed.
	 */
	private boolean attentionFlag = false;
	/**
	 * Copy of the add status that is returned as "contactStatus" on back; updateStatusAfterRequest
	 * keeps it equal to the contact's status.
	 */
	private String addStatus = "";

	/**
	 * Static accessors so classes holding this activity can read the contact and call the private
	 * button updates.
	 */
	public static ContactEx getContact(ContactDetailedInformation a) {
		return a.contact;
	}

	public static void grayOutActionButton(ContactDetailedInformation a) {
		a.applyGrayButtonStyle();
	}

	public static void handleAddStatusChange(ContactDetailedInformation a) {
		a.updateStatusAfterRequest();
	}

	public static void refreshActionButton(ContactDetailedInformation a) {
		a.updateActionButton();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_contactdetailedinformation);
		setTitleText("详细资料");
		initViews();
		Bundle bundle = getIntent().getExtras();
		// The extra may be missing, leaving contact null; the else branch below then hides both
		// buttons.
		contact = (ContactEx) bundle.getSerializable("ContactEx");
		currentTopicId = contact != null ? contact.getTopicId() + "" : null;
		
		if (contact != null) {
			// 保存联系人关系，在返回时返回到上一个界面
			addStatus = contact.getAddStatus();
			// 设置联系人信息
			showContact();

			// 第二个按钮只对医生显示
			if (contact.getId() != null && contact.getId() != 0) {
				chatButton.setVisibility(View.VISIBLE);
				if (!"1".equals(contact.getType()))
				{
					chatButton.setVisibility(View.GONE);
				}
			}
			// 如果是医生
			if ("1".equals(contact.getType())) {
				// When opened with a topicId extra and the doctor is the logged-in user, both
				// buttons are hidden, so users cannot chat with or add themselves.
				if (bundle.containsKey("topicId")) {
					if (String.valueOf(contact.getId()).equals(
							String.valueOf(AppConstants.getUser().getId()))) { // 医生，自己
						chatButton.setVisibility(View.GONE);
						actionButton.setVisibility(View.GONE);
					}
				}
			}
		} else { // 没有联系人信息
			chatButton.setVisibility(View.GONE);
			actionButton.setVisibility(View.GONE);
		}
	}

	private void showContact() {
		PhotoPicker.display(avatarView, contact.getIconUrl());

		// Only type "1" counts as a doctor; any other type, including null, uses the patient
		// layout.
		if ("1".equals(contact.getType())) { // 医生
			patientLayout.setVisibility(View.GONE);
			doctorLayout.setVisibility(View.VISIBLE);
			// An empty doctor name falls back to the anonymous label instead of showing a blank.
			if(StringUtils.isEmpty(contact.getName()))
			{
				doctorNameView.setText("匿名");
			}else
			{
			doctorNameView.setText(contact.getName());
			}
			professionView.setText(contact.getProfession());
			hospitalView.setText(contact.getHospital());
		} else {
			patientLayout.setVisibility(View.VISIBLE);
			doctorLayout.setVisibility(View.GONE);
			if(StringUtils.isEmpty(contact.getName()))
			{
				patientNameView.setText("匿名患者");
			}else
			{
				patientNameView.setText(contact.getName());
			}
		}

		// Runs after the views are filled, so the action button always reflects the status passed
		// in.
		updateActionButton();
	}

	/**
	 * If the contact already carries a status, only the button is refreshed. Otherwise the
	 * contact's id and type are sent as JSON to contact_getAddStatus.action, and AddStatusCallback
	 * handles the reply.
	 */
	private void requestAddStatus() {// 状态为空时向服务器查询添加状态
		if (!TextUtils.isEmpty(contact.getAddStatus())) {
			updateActionButton();
		} else {
			ContactGroup contactGrp = new ContactGroup();
			contactGrp.setAccountId(contact.getId());
			contactGrp.setAccountType(contact.getType());

			RequestParams params = new RequestParams();
			params.addBodyParameter("contactGroupJson", GsonUtil
					.createDefaultGson().toJson(contactGrp));
			HttpHelper.requestWithCallback(this, "contact_getAddStatus.action",
					params, new AddStatusCallback(this));
		}
	}

	/**
	 * Maps the status code to a label: "0" gives accept request, "2" or "4" gives add friend, "3"
	 * gives waiting for verification (grayed), and "1" gives added (grayed) or send message,
	 * depending on currentTopicId. Any other value, such as an empty string, leaves the button as
	 * it is. For example, status "4" shows 加为好友.
	 */
	private void updateActionButton() {
		if ("0".equals(contact.getAddStatus())) {
			actionButton.setText("接受请求");
		} else if ("2".equals(contact.getAddStatus())
				|| "4".equals(contact.getAddStatus())) {
			actionButton.setText("加为好友");
		} else if ("1".equals(contact.getAddStatus())) {
			if (StringUtils.isEmpty(currentTopicId)) {
				actionButton.setText("已添加");
				applyGrayButtonStyle();
			}else
			{
				actionButton.setText("发送消息");
			}
			
		} else if ("3".equals(contact.getAddStatus())) {
			actionButton.setText("等待验证");
			applyGrayButtonStyle();
		}
	}

	/**
	 * Only the background and text color change; the button stays clickable, and onClick is what
	 * ignores status "3".
	 */
	private void applyGrayButtonStyle() {
		actionButton
				.setBackgroundResource(R.drawable.gray_back_bg_off);
		actionButton.setTextColor(getResources().getColor(
				R.color.text_color_797979));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		patientLayout = (LinearLayout) findViewById(R.id.ContactDetailedInformation_patient);
		doctorLayout = (LinearLayout) findViewById(R.id.ContactDetailedInformation_Doctor);
		avatarView = (CircleImageView) findViewById(R.id.ContactDetailedInformation_haedImageview);
		doctorNameView = (TextView) findViewById(R.id.ContactDetailedInformation_DocotrName);
		patientNameView = (TextView) findViewById(R.id.PatientDetailedInformation_patientName);
		professionView = (TextView) findViewById(R.id.ContactDetailedInformation_profession);
		hospitalView = (TextView) findViewById(R.id.ContactDetailedInformation_hospital);
		actionButton = (Button) findViewById(R.id.ContactDetailedInformation_button1);
		chatButton = (Button) findViewById(R.id.ContactDetailedInformation_button2);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		actionButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 左上角返回按钮
		case R.id.title_bar_back:
			// Returns the possibly updated status so the previous screen can refresh this
			// contact's state.
			Intent i = new Intent();
			i.putExtra("contactStatus", addStatus);
			i.putExtra("attention", attentionFlag);
			setResult(RESULT_OK, i);
			finish();
			break;

		// 接受请求、加为好友、等待验证、发送消息
		case R.id.ContactDetailedInformation_button1:
		{
			// 如果是游客，则提示注册
			if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
				if ("3".equals(contact.getAddStatus())) { // 目前不可点
					break;
				} else if ("1".equals(contact.getAddStatus())) { // 已经添加了，自动开始聊天
					if(!StringUtils.isEmpty(currentTopicId))
					{
						// Reads the locally stored contact row, whose last topic id (not the
						// screen's currentTopicId) becomes the chat's topicId extra.
						TbContact tbContact = ChatDatabase.findContactByTypeAndId(
								contact.getType(), String.valueOf(contact.getId()));
						Intent intent = new Intent(this, ChatActivity.class).putExtra(
								"BACK_TO_HOME", "true");
						
						// This local shadows the currentTopicId field from here on.
						String currentTopicId = tbContact.getLastTopicId();
						
						intent.putExtra("topicId", currentTopicId);
						String contactId = tbContact.getId() + "";
						if (!TextUtils.isEmpty(contactId)) {
							intent.putExtra(ChatActivity.PATIENT_ID_EXTRA, contactId);
						}
						
						// An empty topic id or "-1" also adds xiaoRuId "-1" to the chat intent.
						if (TextUtils.isEmpty(currentTopicId) || TextUtils.equals(currentTopicId, "-1")) {
							intent.putExtra("xiaoRuId", "-1");
						}
						
						String type=null;
						
						// Type "1" opens a doctor chat with a doctorId extra, and type "2" opens a
						// personal chat; any other type adds no type extra.
						if ("1".equals(contact.getType())) {
							type = ChatActivity.TYPE_DOCTOR;
							
							String doctorId = tbContact.getId();
							if (!TextUtils.isEmpty(doctorId)) {
								intent.putExtra("doctorId", doctorId);
							}
						} else if("2".equals(contact.getType())){
							type = ChatActivity.TYPE_PERSONAL;
						}
	
						if (!TextUtils.isEmpty(type)) {
							intent.putExtra("type", type);
						}
	
						String name = contact.getName();
						// The name is attached only when a chat type was chosen, so an unknown
						// type sends neither type nor name.
						if (!TextUtils.isEmpty(type)) {
							intent.putExtra("name", name);
						}
						
						// Starts the chat in a new task, together with the BACK_TO_HOME extra.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				} else {
					// All other statuses ("0", "2", "4", or empty) send a silent add request, with
					// AddSilentContactCallback holding this activity.
					ContactHelper.addContactGroupSilently(context, contact.getId() + "",
							contact.getType(), new AddSilentContactCallback(this));
				}
			}
		}
			break;
		case R.id.ContactDetailedInformation_button2: {
			// The second button only loads clinics for doctors; for other types it does nothing.
			if ("1".equals(contact.getType())) {
				DoctorClinicLoader.loadClinics(context,
						contact.getId() + "");
			}
		}
			break;
		}
	}

	/**
	 * Sends the same id and type JSON that requestAddStatus sends, but to
	 * patientContact_addContactGroup.action, with AddContactCallback handling the reply.
	 */
	private void addContactGroup() {
		ContactGroup contactGrp = new ContactGroup();
		contactGrp.setAccountId(contact.getId());
		contactGrp.setAccountType(contact.getType());

		RequestParams params = new RequestParams();
		params.addBodyParameter("contactGroupJson", GsonUtil
				.createDefaultGson().toJson(contactGrp));
		HttpHelper.requestWithCallback(this, "patientContact_addContactGroup.action",
				params, new AddContactCallback(this));
	}



	/**
	 * Advances the status after an add request and updates the contact, addStatus and the button
	 * together. For a doctor, "0" or "4" becomes "1" (send message) and every other status becomes
	 * "3", which disables the button. For a patient (type "2"), "2" becomes "3" and "0" becomes
	 * "1", while other statuses only re-enable the button. For example, a doctor with status "2"
	 * ends at "3" with a disabled "等待验证" button.
	 */
	private void updateStatusAfterRequest() {
		actionButton.setEnabled(true);
		if ("1".equals(contact.getType())) { // 医生
			if ("0".equals(contact.getAddStatus())
					|| "4".equals(contact.getAddStatus())) {
				contact.setAddStatus("1"); // 设置为已添加
				addStatus = "1";
				actionButton.setText("发送消息");
				actionButton
						.setBackgroundResource(R.drawable.button_determine);
			} else {
				actionButton.setText("等待验证");
				actionButton.setEnabled(false);
				contact.setAddStatus("3");
				addStatus = "3";
			}
		} else if ("2".equals(contact.getType())) { // 患者
			if ("2".equals(contact.getAddStatus())) {
				actionButton.setText("等待验证");
				actionButton.setEnabled(false);
				contact.setAddStatus("3");
				addStatus = "3";
			} else if ("0".equals(contact.getAddStatus())) {
				contact.setAddStatus("1"); // 设置为已添加
				addStatus = "1";
				actionButton.setText("发送消息");
				actionButton
						.setBackgroundResource(R.drawable.button_determine);
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
