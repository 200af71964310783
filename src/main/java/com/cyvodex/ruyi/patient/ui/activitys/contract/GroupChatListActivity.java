/*
 * Lists the group chats the current user belongs to, read from the local ChatDatabase on every
 * onResume. It also shows a short list of hot groups, fetched from the server once in onCreate.
 * loadGroups drops any group whose stored member rows lack the user's id and fills the shared
 * myGroups list behind GroupChatAdapter. Long-press dialogs lead to removeContactFromGroup, and
 * removeGroupFromList takes a removed group out of that same list. The static helpers let the
 * listener and callback classes reach the context, the list and the private dialog and removal
 * methods.
 */
package com.cyvodex.ruyi.patient.ui.activitys.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddGroupChatClickListener;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ChatDatabase;
import unnamed.ConfirmDialogs;
import unnamed.ContactListTypeToken2;
import unnamed.DeleteContactCallback2;
import unnamed.DeleteContactTask;
import unnamed.GroupChatAdapter;
import unnamed.GroupChatItemClickListener;
import unnamed.GroupChatItemLongClickListener;
import unnamed.GroupHotChatAdapter;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.MenuDialog;
import unnamed.StringUtils;
import unnamed.RemoveContactTask;

public class GroupChatListActivity extends PublicActivity implements
		View.OnClickListener {

	private TextView titleView;
	private TableRow backRow;
	private TableRow rightRow;
	private ListView contactListView;
	private ListView hotListView;
	private GroupChatAdapter contactAdapter;
	private GroupHotChatAdapter hotGroupAdapter;
	/**
	 * Backing list owned by contactAdapter; it is cleared and refilled in place, so the adapter
	 * keeps seeing the same object.
	 */
	private List<TbContact> myGroups = new ArrayList<TbContact>();
	/**
	 * Filled by HotGroupCallback.parseResponse and read in its onSuccess.
	 */
	private List<TbContact> hotGroups;

	private LinearLayout myGroupLayout;
	private LinearLayout moreLayout;
	private RelativeLayout moreContainer;

	/**
	 * Static accessors for listener and callback classes that hold this activity.
	 */
	public static Context getContext(GroupChatListActivity a) {
		return a.context;
	}

	public static Context getActivityContext(GroupChatListActivity a) {
		return a;
	}

	public static List<TbContact> getMyGroups(GroupChatListActivity a) {
		return a.myGroups;
	}

	public static void showDeleteAndExitDialog(GroupChatListActivity a, TbContact contact) {
		a.showDeleteAndExitDialog(contact);
	}

	public static void showQuitConfirmDialog(GroupChatListActivity a, TbContact contact) {
		a.showQuitConfirmDialog(contact);
	}

	public static void removeGroupFromListStatic(GroupChatListActivity a, String contactId, String type) {
		a.removeGroupFromList(contactId, type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_chat);
		titleView = (TextView) findViewById(R.id.groupchat_title_bar_name);
		backRow = (TableRow) findViewById(R.id.groupchat_title_bar_back);
		rightRow = (TableRow) findViewById(R.id.groupchat_title_bar_right);
		backRow.setOnClickListener(this);
		rightRow.setOnClickListener(this);
		String title = getIntent().getStringExtra("title");
		// With no title extra this is the user's own group list, with an add button. With a title,
		// the title is shown and the add button is hidden.
		if (TextUtils.isEmpty(title)) {
			titleView.setText("我的群聊");
			rightRow.setVisibility(View.VISIBLE);
			// Replaces this activity as the right row's click listener, so adding a group goes
			// through AddGroupChatClickListener.
			rightRow.setOnClickListener(new AddGroupChatClickListener(this));
		} else {
			titleView.setText(title);
			rightRow.setVisibility(View.INVISIBLE);
		}

		contactListView = (ListView) findViewById(R.id.doctorXlistview);
		contactListView.setOnItemClickListener(new GroupChatItemClickListener(this));
        contactListView.setOnItemLongClickListener(new GroupChatItemLongClickListener(this));
		contactAdapter = new GroupChatAdapter(this, myGroups);
		contactListView.setAdapter(contactAdapter);

		hotListView = (ListView) findViewById(R.id.lv_group_chat_hot);
		hotGroupAdapter = new GroupHotChatAdapter(GroupChatListActivity.this, "");
		hotListView.setAdapter(hotGroupAdapter);
		myGroupLayout = (LinearLayout) findViewById(R.id.ll_my_group_chat);
		moreLayout = (LinearLayout) findViewById(R.id.ll_group_chat_more);
		moreContainer = (RelativeLayout) findViewById(R.id.rl_group_chat_more);
		moreContainer.setOnClickListener(this);
		// Asks for the first page ("0") of six hot groups, with no search key.
		searchHotGroups(GroupChatListActivity.this, "0", "6", "", new HotGroupCallback());

	}

	@Override
	protected void onResume() {
		super.onResume();
		loadGroups();
	}
	/**
	 * Runs on every resume, so groups joined or left on other screens show up when the user
	 * returns.
	 */
	public void loadGroups() {
		List<TbContact> findContactGroups=ChatDatabase.getContactList("3");
		// A copy-on-write copy lets the loop remove groups while iterating, because its iterator
		// walks a snapshot and does not throw a concurrent modification error.
		CopyOnWriteArrayList<TbContact> allContacts = new CopyOnWriteArrayList<TbContact>();
		if (findContactGroups != null && findContactGroups.size() > 0) {
			allContacts.addAll(findContactGroups);
			for (TbContact tbContact : allContacts) {
				List<TbContactGroup> findContacts = ChatDatabase.getContactGroups(tbContact.getId());
				// Stores the number of member rows found for the group in its unread-message count
				// field.
				tbContact.setUnreadMessageCnt(findContacts.size()+"");
				// 当前用户不在群成员中时移除该群
				boolean isMeInGroupChat = true;
				for (TbContactGroup tbContactGroup : findContacts) {
					if (tbContactGroup.getContactId().equals(AppConstants.getUser().getId().toString())) {
						isMeInGroupChat = false;
						break;
					}
				}
				if (isMeInGroupChat) {
					allContacts.remove(tbContact);
				}
			}
			// Writes the filtered groups back into the database result list, which then fills
			// myGroups.
			findContactGroups.clear();
			findContactGroups.addAll(allContacts);
		}

		this.myGroups.clear();
		this.myGroups.addAll(findContactGroups);
		// Hides the whole "my groups" section when no group is left.
		if (findContactGroups.size() > 0) {
			myGroupLayout.setVisibility(View.VISIBLE);
		} else {
			myGroupLayout.setVisibility(View.GONE);
		}
		contactAdapter.notifyDataSetChanged();
		AppUtils.setListViewHeight(contactListView);
	}

    /**
     * The menu title is the group's name, with the ChatActivity014 string as the default; choosing
     * the item runs DeleteContactTask.
     */
    private void showDeleteAndExitDialog(final TbContact contact) {
        String patientName = contact.getName();
        String content = getResources().getString(R.string.ChatActivity014);
        content = StringUtils.valueOrDefault(patientName, content);
        MenuDialog.showMenu(this, content, "删除并退出群聊",
                new DeleteContactTask(this, contact));
    }

    /**
     * Confirming runs RemoveContactTask for this contact.
     */
    private void showQuitConfirmDialog(final TbContact contact) {
        String title = "删除并退出后，将不再接收此群聊天消息";
        ConfirmDialogs.showConfirm(this, title, "确定", "取消", new RemoveContactTask(this, contact));
    }
    /**
     * Unless the tourist prompt is shown, posts the group's id to
     * replyV2_delContactFromGroup.action, and DeleteContactCallback2 receives the contact.
     */
    public void removeContactFromGroup(final TbContact contact) {
        if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("contactId", contact.getId());
            HttpHelper.requestWithCallback(this,
                    "replyV2_delContactFromGroup.action", params,
                    new DeleteContactCallback2(this, contact));
        }
    }

    /**
     * Matches on both id and type. Only the first match is removed, and the break right after the
     * removal is required because the for-each over the ArrayList would otherwise throw on its
     * next step.
     */
    private void removeGroupFromList(String contactId, String type) {
        for (TbContact contact : myGroups) {
            if (TextUtils.equals(contactId, contact.getId()) &&
                    TextUtils.equals(type, contact.getType())) {
                myGroups.remove(contact);
                contactAdapter.notifyDataSetChanged();
                if (myGroups.size() > 0) {
                    myGroupLayout.setVisibility(View.VISIBLE);
                } else {
                    myGroupLayout.setVisibility(View.GONE);
                }
                AppUtils.setListViewHeight(contactListView);
                break;
            }
        }
    }

	@Override
	public void onClick(View src) {
		switch (src.getId()) {
            case R.id.groupchat_title_bar_back: {
            finish();
            break;
            }
            case R.id.groupchat_title_bar_right: {
                startActivity(new Intent(GroupChatListActivity.this, AddGroupChatActivity.class));
            break;
            }
			// Opens the full hot-group search screen.
			case R.id.rl_group_chat_more: {
                startActivity(new Intent(GroupChatListActivity.this, HotGroupChatActivity.class));
			break;
            }
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * parseResponse keeps the parsed list only when the reply's message is "OK". Otherwise
	 * hotGroups keeps its previous value, which is null at first, and onSuccess then hides the
	 * "more" section.
	 */
	public class HotGroupCallback extends HttpHelper.DefaultCallback {
		HotGroupCallback() {}

		@Override
		public void parseResponse(String result) throws JSONException {
			if (!TextUtils.isEmpty(result)) {
				JSONObject obj = new JSONObject(result);
				String message = obj.optString("message");
				if ("OK".equals(message)) {
					JSONObject contactGroupObj = obj.getJSONObject("result");
					// The "contact" field inside "result" holds a JSON array string, which is
					// parsed using the list type from ContactListTypeToken2.
					hotGroups = GsonUtil.createDefaultGson().fromJson(contactGroupObj.optString("contact"), new ContactListTypeToken2(this).getType());
				}
			}
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			if (hotGroups != null && hotGroups.size() > 0) {
				moreLayout.setVisibility(View.VISIBLE);
                hotGroupAdapter.setContacts(hotGroups);
				hotGroupAdapter.notifyDataSetChanged();
                AppUtils.setListViewHeight(hotListView);
			} else {
				moreLayout.setVisibility(View.GONE);
			}
		}
	}

    /**
     * Adds the search key only when content is non-empty; page number and size are always sent as
     * given.
     */
    public static void searchHotGroups(Context context, String pageNum, String pageSize, String content, HttpHelper.DefaultCallback callback) {
        RequestParams params = new RequestParams();
        if (!StringUtils.isEmpty(content)) {
            params.addBodyParameter("key", content);
        }
        params.addBodyParameter("pageNum", pageNum);
        params.addBodyParameter("pageSize", pageSize);
        HttpHelper.requestWithCallback(context, "patient_searchHotGroup.action", params, callback);
    }
}
