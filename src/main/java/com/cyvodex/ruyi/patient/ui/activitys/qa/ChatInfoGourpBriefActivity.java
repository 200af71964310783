/*
 * Edits a group chat's brief, starting from the "brief" and "TbContact" extras, while setDirty
 * records whether there are unsaved changes. With changes pending, the back key shows a confirm
 * dialog instead of closing. saveBrief posts the text as the contact's detail, and
 * ChatInfoActivity reads "isModified" and "brief" from this screen's result.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import unnamed.BriefTextWatcher;
import unnamed.ConfirmDialogs;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.PublicCloseListener;
import unnamed.SaveBriefCallback;
import unnamed.SaveBriefClickListener;
import unnamed.UnsavedExitCallback;

/**
 * 群聊简介编辑界面
 * 
 */
public class ChatInfoGourpBriefActivity extends PublicActivity {

	/**
	 * ChatInfoActivity starts this screen with this code and matches its result by it.
	 */
	public static int REQUEST_CODE_BRIEF = 3232;
	private EditText briefEdit;
	private String brief;
	private TbContact contact;
	/**
	 * Unsaved-changes flag, changed only through setDirty; it starts false, so an untouched screen
	 * closes without asking.
	 */
	private Boolean dirty = false;

	public static boolean setDirty(ChatInfoGourpBriefActivity activity, boolean dirty) {
		activity.dirty = dirty;
		return dirty;
	}

	public static TbContact getContact(ChatInfoGourpBriefActivity activity) {
		return activity.contact;
	}

	public static EditText getBriefEdit(ChatInfoGourpBriefActivity activity) {
		return activity.briefEdit;
	}

	public static void invokeSave(ChatInfoGourpBriefActivity activity) {
		activity.saveBrief();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_chatinfogourpbrief);
		setTitleText("群聊简介");
		brief = getIntent().getStringExtra("brief");
		contact = (TbContact) getIntent().getSerializableExtra("TbContact");
		briefEdit = (EditText) findViewById(R.id.chatinfogourpbrief_edit);
		if (!TextUtils.isEmpty(brief)) {
			briefEdit.setText(brief);
		}

		// The watcher is attached after the initial setText, so filling the field does not count
		// as an edit.
		briefEdit.addTextChangedListener(new BriefTextWatcher(this));
		// Title-bar back goes to PublicCloseListener; the unsaved check in onKeyDown covers only
		// the back key.
		findViewById(R.id.title_bar_back).setOnClickListener(
				new PublicCloseListener(this));
		setRightButton("保存", new SaveBriefClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press with pending changes is intercepted; returning true keeps the
		// screen open while the dialog decides.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)
				&& (dirty)) {
			ConfirmDialogs.showConfirm(this, "您还未保存，请保存后再退出", "保存",
					"退出", new UnsavedExitCallback(this));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sends only the contact id and the edited text as detail; SaveBriefCallback gets this
	 * activity.
	 */
	private void saveBrief() {
		RequestParams params = new RequestParams();
		ContactEx session = new ContactEx();
		session.setId(Long.valueOf(this.contact.getId()));
		session.setDetail(String.valueOf(briefEdit.getText()));
		params.addBodyParameter("contactJson",
				GsonUtil
						.createDefaultGson()
						.toJson(session));
		HttpHelper.requestWithCallback(ChatInfoGourpBriefActivity.this,
						"patient_updateContactInfo.action", params, new SaveBriefCallback(this));
	}
}
