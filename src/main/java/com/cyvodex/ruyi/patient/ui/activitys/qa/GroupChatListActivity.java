/*
 * Lists the locally stored group chats that the current user still belongs to, and reloads them on
 * every onResume. The "title" extra chooses the mode. Without it, the title is "群聊" and an add
 * button is shown. With it, that text becomes the title and the button is hidden. Item listeners,
 * dialog callbacks and request callbacks are each built with this activity. They reach
 * showDeleteDialog, showQuitDialog, quitGroup and removeContact through the static accessors.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AddGroupChatClickListener2;
import unnamed.AppConstants;
import unnamed.ChatDatabase;
import unnamed.ConfirmDialogs;
import unnamed.ContactActionConfirmCallback;
import unnamed.ContactDeleteCallback;
import unnamed.ContactDeleteResultCallback;
import unnamed.GroupChatAdapter;
import unnamed.GroupChatItemClickListener2;
import unnamed.GroupChatItemLongClickListener2;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.MenuDialog;
import unnamed.StringUtils;

public class GroupChatListActivity extends PublicActivity implements View.OnClickListener {
	private GroupChatAdapter adapter;

	private ListView listView;

	private TextView titleView;

	private TableRow backRow;

	private TableRow rightRow;
	private List<TbContact> contacts = new ArrayList<TbContact>();

	public static List<TbContact> getContacts(GroupChatListActivity activity) {
		return activity.contacts;
	}

	public static void showDeleteDialog(GroupChatListActivity activity, TbContact tc) {
		activity.showDeleteDialog(tc);
	}

	public static void removeContact(GroupChatListActivity activity, String contactId, String type) {
		activity.removeContact(contactId, type);
	}

	public static Context getContext(GroupChatListActivity activity) {
		return activity.context;
	}

	public static void showQuitDialog(GroupChatListActivity activity, TbContact tc) {
		activity.showQuitDialog(tc);
	}

	public static void quitGroup(GroupChatListActivity activity, TbContact tc) {
		activity.quitGroup(tc);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_qa_doctor_send_pennants_list);
		titleView = (TextView) findViewById(R.id.groupchat_title_bar_name);
		backRow = (TableRow) findViewById(R.id.groupchat_title_bar_back);
		rightRow = (TableRow) findViewById(R.id.groupchat_title_bar_right);

		backRow.setOnClickListener(this);
		rightRow.setOnClickListener(this);

		String titleMsg = getIntent().getStringExtra("title");
		if (TextUtils.isEmpty(titleMsg)) {
			titleView.setText("群聊");
			rightRow.setVisibility(View.VISIBLE);
			// This replaces the listener set just above. In this mode, taps on the right row go to
			// AddGroupChatClickListener2 instead of onClick.
			rightRow.setOnClickListener(new AddGroupChatClickListener2(this));
		} else {
			titleView.setText(titleMsg);
			rightRow.setVisibility(View.INVISIBLE);
		}

		listView = (ListView) findViewById(R.id.doctorXlistview);
		listView.setOnItemClickListener(new GroupChatItemClickListener2(this));
		listView.setOnItemLongClickListener(new GroupChatItemLongClickListener2(this));

		adapter = new GroupChatAdapter(this, contacts);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here refreshes the list whenever the screen comes back, for example after the
		// user returns from AddGroupChatActivity.
		loadGroups();
	}

	public void loadGroups() {
		List<TbContact> datas = ChatDatabase.getContactList("3");
		// A CopyOnWriteArrayList is iterated over a snapshot, so data.remove(tc) inside the
		// for-each does not throw ConcurrentModificationException.
		CopyOnWriteArrayList<TbContact> data = new CopyOnWriteArrayList<TbContact>();
		// An empty list skips the membership filtering.
		if (datas != null && datas.size() > 0) {
			data.addAll(datas);

			for (TbContact tc : data) {
				List<TbContactGroup> contactGroups = ChatDatabase.getContactGroups(tc.getId());
				tc.setUnreadMessageCnt(String.valueOf(contactGroups.size()));

				// groups the current user is no longer a member of are dropped
				boolean delCurrent = true;
				for (TbContactGroup cg : contactGroups) {
					// Membership is tested by comparing each member row's contact id with the
					// current user's id as a string; for example, user id 42 matches contactId
					// "42".
					if (cg.getContactId().equals(AppConstants.getUser().getId().toString())) {
						delCurrent = false;
						break;
					}
				}
				if (delCurrent) {
					data.remove(tc);
				}
			}

			// datas is refilled with the filtered copy, keeping the original order.
			datas.clear();
			datas.addAll(data);
		}
		// The list is cleared and refilled rather than replaced, because the adapter holds this
		// same list instance.
		contacts.clear();
		contacts.addAll(datas);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.groupchat_title_bar_back:
			finish();
			break;
		case R.id.groupchat_title_bar_right:
			// 打开新建群聊界面
			Intent i = new Intent(this, AddGroupChatActivity.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void showDeleteDialog(TbContact tc) {
		// The menu title falls back to R.string.ChatActivity014 through
		// StringUtils.valueOrDefault.
		MenuDialog.showMenu(this, StringUtils.valueOrDefault(tc.getName(), getResources().getString(R.string.ChatActivity014)),
				"删除并退出群聊", new ContactDeleteCallback(this, tc));
	}

	private void showQuitDialog(final TbContact tc) {
		ConfirmDialogs.showConfirm(this, "删除并退出后，将不再接收此群聊天消息", "确定", "取消", new ContactActionConfirmCallback(this, tc));
	}

	/**
	 * Asks the server to remove the current patient (account type "2") from the group. The result
	 * is handled by ContactDeleteResultCallback.
	 */
	private void quitGroup(TbContact tc) {
		RequestParams params = new RequestParams();
		ContactGroup contactGroup = new ContactGroup();
		// The contact's string id is parsed with Long.valueOf, which throws NumberFormatException
		// on non-numeric text.
		contactGroup.setContactId(Long.valueOf(tc.getId()));
		contactGroup.setAccountId(AppConstants.getUser().getId());
		contactGroup.setAccountType("2");

		String json = GsonUtil.createDefaultGson().toJson(contactGroup);
		params.addBodyParameter("contactGroupJson", json);

		HttpHelper.requestWithCallback(GroupChatListActivity.this, "contact_delContactFromGroup.action", params,
				new ContactDeleteResultCallback(this, tc));
	}

	private void removeContact(String contactId, String type) {
		for (TbContact c : contacts) {
			// TextUtils.equals treats two nulls as equal, and both the id and the type must match.
			if (TextUtils.equals(contactId, c.getId()) && TextUtils.equals(type, c.getType())) {
				// Only the first match is removed. The break right after the removal stops the
				// loop before it steps through the changed ArrayList again, which would throw
				// ConcurrentModificationException.
				contacts.remove(c);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
