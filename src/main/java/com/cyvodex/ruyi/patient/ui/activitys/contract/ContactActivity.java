/*
 * Shows the contacts stored in ChatDatabase in a list sorted by pinyin initial. A header holds
 * three filter tabs, a new-friends row with an unread badge and a group-chat row, and a footer
 * shows the contact count. Each onResume re-runs the click for the remembered tab, which loads
 * that tab's contacts from the database, converts them in convertToPhoneContacts and shows them in
 * showContacts, then recounts unread new friends. The adapter and phoneContacts are created on the
 * first load and refilled in place afterwards. Item clicks, long clicks, side-bar touches, dialogs
 * and the delete request are handled by separate classes that reach private members through the
 * static methods: showing the delete menu or confirmation, sending the delete request and dropping
 * a contact from the list.
 */
package com.cyvodex.ruyi.patient.ui.activitys.contract;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.DiseaseMedicinesSideBar;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import unnamed.CharacterParser;
import unnamed.ChatDatabase;
import unnamed.ConfirmDialogs;
import unnamed.ContactDeleteConfirmListener;
import unnamed.ContactItemClickListener;
import unnamed.ContactItemLongClickListener;
import unnamed.ContactLetterChangedListener;
import unnamed.DeleteContactRequestCallback;
import unnamed.DeleteMenuClickListener;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.MenuDialog;
import unnamed.StringUtils;
import unnamed.PhoneContactAdapter;
import unnamed.PhoneContactComparator;
import unnamed.TitleBarController;

/**
 * Silences the lint warning for the toUpperCase calls without a Locale that the sort-letter code
 * makes.
 */
@SuppressLint("DefaultLocale")
public class ContactActivity extends PublicActivity implements View.OnClickListener,
		SectionIndexer {

	private TitleBarController titleBar;
	private ListView contactListView;
	private TextView sideDialog;
	private DiseaseMedicinesSideBar sideBar;
	private PhoneContactAdapter contactAdapter;

	private Button tabAllButton;
	private Button tabInButton;
	private Button tabOutButton;
	private View headerLayout1;
	private View headerLayout2;
	private TextView newFriendBadge;
	private TextView footerText;

	private CharacterParser pinyinHelper;
	private List<PhoneContact> phoneContacts;
	private PhoneContactComparator pinyinComparator;

	/**
	 * Remembered across pauses so onResume reloads the same tab; starts on the first tab.
	 */
	private int currentTab = R.id.contact_btn1;
	/**
	 * Assigned by the tab branches of onClick; onDestroy clears it.
	 */
	private List<TbContact> dbContacts;

	public static final int MODE_CONTACT = 1;

	private static long lastClickTime;

	/**
	 * Returns the same list the adapter displays.
	 */
	public static List getPhoneContacts(ContactActivity activity) {
		return activity.phoneContacts;
	}

	public static void openDeleteMenu(ContactActivity activity, PhoneContact contact) {
		activity.showDeleteDialog(contact);
	}

	/**
	 * Wraps removeContact, which drops the first entry matching both id and type.
	 */
	public static void removeLocalContact(ContactActivity activity, Long contactId, String contactType) {
		activity.removeContact(contactId, contactType);
	}

	public static PhoneContactAdapter getContactAdapter(ContactActivity activity) {
		return activity.contactAdapter;
	}

	public static void confirmDelete(ContactActivity activity, PhoneContact contact) {
		activity.showDeleteWithChatDialog(contact);
	}

	public static ListView getContactListView(ContactActivity activity) {
		return activity.contactListView;
	}

	public static void deleteContact(ContactActivity activity, PhoneContact contact) {
		activity.deleteContactRemote(contact);
	}

	/**
	 * Both this and getActivityContext return the inherited context field.
	 */
	public static Context getContext(ContactActivity activity) {
		return activity.context;
	}

	public static Context getActivityContext(ContactActivity activity) {
		return activity.context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_contact);

		View root = getWindow().getDecorView();
		titleBar = new TitleBarController();
		titleBar.bindTitleBar(root, R.string.contract_title);
		// The adapter is not created here; the first onResume creates it through showContacts.
		initContactList();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean isCancelled() {
		return true;
	}

	@Override
	public boolean onMessage(JSONObject paramJSONObject) {
		try {
			// The "reply" field holds a JSON string that is parsed again into ReplyEx.
			ReplyEx localReplyEx = GsonUtil.createDefaultGson()
					.fromJson(paramJSONObject.optString("reply"),
							ReplyEx.class);
			// Only a reply of type 2 is handled; for any other type or an empty reply the method
			// returns false.
			if ((localReplyEx == null)
					|| (localReplyEx.getType() != 2)) {
				return false;
			}
			refreshNewFriendBadge();
			// The badge is refreshed either way, but true is returned only while the activity is
			// resumed.
			if (isResumed()) {
				return true;
			}
		} catch (Exception e) {
			// Parse failures are logged and the method returns false.
			Log.e(getClass().toString(), e.getMessage(), e);
		}
		return false;
	}

	private void showContacts(List<TbContact> contacts) {
		List<PhoneContact> phoneContactContacts = convertToPhoneContacts(contacts);
		// The footer counts every converted contact, e.g. 12 contacts give "12位联系人".
		footerText.setText(String.valueOf(phoneContactContacts.size()) + "位联系人");
		Collections.sort(phoneContactContacts, pinyinComparator);
		if (contactAdapter == null) {
			// The first list becomes the adapter's backing list; the else branch refills it in
			// place so the adapter keeps the same reference.
			phoneContacts = phoneContactContacts;
			contactAdapter = new PhoneContactAdapter(this, phoneContacts);
			contactListView.setAdapter(contactAdapter);
		} else {
			phoneContacts.clear();
			phoneContacts.addAll(phoneContactContacts);
		}
		contactAdapter.notifyDataSetChanged();
	}

	private void initContactList() {
		// 管理尾部首部headerview
		pinyinHelper = CharacterParser.getInstance();
		pinyinComparator = new PhoneContactComparator();
		sideBar = (DiseaseMedicinesSideBar) findViewById(R.id.sidrbar);
		sideDialog = (TextView) findViewById(R.id.dialog);
		sideBar.setHintView(sideDialog);
		sideBar.setOnLetterTouchListener(new ContactLetterChangedListener(this));
		contactListView = (ListView) findViewById(R.id.contact_country_lvcountry);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View headerView = inflater.inflate(
				R.layout.view_contact_listviewheaderview, null);
		bindHeaderViews(headerView);

		// 尾部
		View footerView = inflater.inflate(
				R.layout.view_contact_contact_footerview, null);
		footerText = (TextView) footerView
				.findViewById(R.id.contact_footerview_text);
		// ListView positions count the header first, so a list position is one more than the index
		// into phoneContacts.
		contactListView.addFooterView(footerView);
		contactListView.addHeaderView(headerView);

		contactListView.setOnItemClickListener(new ContactItemClickListener(this));
		contactListView.setOnItemLongClickListener(new ContactItemLongClickListener(this));
	}

	private void bindHeaderViews(View headerView) {
		tabAllButton = (Button) headerView.findViewById(R.id.contact_btn1);
		tabInButton = (Button) headerView.findViewById(R.id.contact_btn2);
		tabOutButton = (Button) headerView.findViewById(R.id.contact_btn3);
		newFriendBadge = (TextView) headerView.findViewById(R.id.layout0_Num);
		headerLayout1 = headerView.findViewById(R.id.contact_headerView_layout1);
		headerLayout2 = headerView.findViewById(R.id.contact_headerView_layout2);

		headerLayout1.setOnClickListener(this);
		headerLayout2.setOnClickListener(this);

		tabAllButton.setOnClickListener(this);
		tabInButton.setOnClickListener(this);
		tabOutButton.setOnClickListener(this);
	}

	private List<PhoneContact> convertToPhoneContacts(List<TbContact> contacts) {
		List<PhoneContact> phoneContactList = new ArrayList<PhoneContact>();
		if (contacts != null) {
			for (TbContact dbContact : contacts) {
				// The Gson round trip copies fields whose names match between TbContact and
				// PhoneContact; the id, type and topic are then set explicitly.
				PhoneContact phoneContact = GsonUtil.createDefaultGson()
						.fromJson(
								GsonUtil.createDefaultGson().toJson(dbContact),
								PhoneContact.class);
				phoneContact.setAccountId(Long.valueOf(dbContact.getId()));
				phoneContact.setAccountType(dbContact.getType());
				phoneContact.setTopicId(dbContact.getLastTopicId());
				String sortLetter = pinyinHelper.getPinyin(dbContact.getName());
				// Example: pinyin "zhang" gives "Z", an empty result gives "#", and a first
				// character such as "3" fails the [A-Z] test and also becomes "#".
				sortLetter = TextUtils.isEmpty(sortLetter) ? "#" : sortLetter.substring(0, 1).toUpperCase();
				if (sortLetter.matches("[A-Z]")) {
					phoneContact.setSortLetters(sortLetter.toUpperCase());
				} else {
					phoneContact.setSortLetters("#");
				}
				phoneContactList.add(phoneContact);
			}
		}
		return phoneContactList;
	}

	private void showDeleteDialog(PhoneContact phoneContact) {
		// Passes the ChatActivity014 string as the default for the contact's name in the menu
		// title.
		MenuDialog.showMenu(this, StringUtils.valueOrDefault(phoneContact
				.getName(), getResources().getString(R.string.ChatActivity014)),
				"删除联系人", new DeleteMenuClickListener(this, phoneContact));
	}

	private void showDeleteWithChatDialog(PhoneContact phoneContact) {
		String title = "将联系人"
				+ StringUtils.valueOrDefault(phoneContact.getName(), getResources()
						.getString(R.string.ChatActivity014))
				+ "删除，将同时删除与该联系人的聊天记录";
		ConfirmDialogs.showConfirm(this, title, "删除", "取消",
				new ContactDeleteConfirmListener(this, phoneContact));
	}

	private void deleteContactRemote(PhoneContact phoneContact) {
		RequestParams params = new RequestParams();
		// The whole contact is sent as one JSON field; the callback gets the same contact object.
		params.addBodyParameter("contactGroupJson",
				GsonUtil.createDefaultGson().toJson(phoneContact));

		HttpHelper.requestWithCallback(this,
				"patientContact_deleteContact.action", params,
				new DeleteContactRequestCallback(this, phoneContact));
	}

	private void removeContact(Long contactId, String contactType) {
		for (PhoneContact contact : this.phoneContacts) {
			// A contact must match both the id and the type to be removed.
			if (contactId != contact.getAccountId()) {
				continue;
			}
			if (!TextUtils.equals(contactType, contact.getAccountType())) {
				continue;
			}
			// The remove inside the for-each is followed at once by break; going on iterating
			// after the remove would throw ConcurrentModificationException.
			this.phoneContacts.remove(contact);
			this.contactAdapter.notifyDataSetChanged();
			break;
		}
		// Runs even when nothing matched, so the footer always shows the current size.
		footerText.setText(String.valueOf(phoneContacts.size()) + "位联系人");
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the character code of the sort letter, e.g. "B" gives 66, the same char values
		// getPositionForSection compares against.
		return this.phoneContacts.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Indexes are into phoneContacts, not ListView positions; e.g. letters A, A, B with
		// section 'B' give 2, and a letter with no contacts gives -1.
		for (int i = 0; i < this.phoneContacts.size(); i++) {
			if (this.phoneContacts.get(i).getSortLetters().toUpperCase()
					.charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerListener();

		// Simulates a tap on the remembered tab, reloading its contacts from the database each
		// time the screen returns, including after NewFriendsActivity closes.
		onClick(findViewById(currentTab));

		refreshNewFriendBadge();

	}

	private void refreshNewFriendBadge() {
		List<TbNewFriend> newFriends = ChatDatabase.getNewFriends();
		List<TbNewFriend> unreadFriends = new ArrayList<TbNewFriend>();
		for (TbNewFriend newFriend : newFriends) {
			// Only entries with read status "0" count toward the badge; with none the badge is
			// hidden.
			if ("0".equals(newFriend.getReadStatus())) {
				unreadFriends.add(newFriend);
			}
		}
		if (unreadFriends.size() == 0) {
			newFriendBadge.setVisibility(View.GONE);
		} else {
			newFriendBadge.setVisibility(View.VISIBLE);
			newFriendBadge.setText(String.valueOf(unreadFriends.size()));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.contact_headerView_layout1:
			// Started for result with code 5555, but onActivityResult only passes results on; the
			// list and badge refresh on return comes from onResume.
			startActivityForResult(new Intent(this, NewFriendsActivity.class),
					5555);
			break;
		case R.id.contact_headerView_layout2:
			startActivity(new Intent(this, GroupChatListActivity.class));
			break;
		case R.id.contact_btn1:
			currentTab = R.id.contact_btn1;
			// Each tab branch restyles all three buttons so exactly one shows the selected
			// background and white text.
			tabAllButton.setBackgroundResource(R.drawable.contact_left_on);
			tabAllButton.setTextColor(getResources().getColor(R.color.white));

			tabInButton.setBackgroundResource(R.drawable.contact_in_off);
			tabInButton.setTextColor(getResources()
					.getColor(R.color.text_color_797979));

			tabOutButton.setBackgroundResource(R.drawable.contact_right_off);
			tabOutButton.setTextColor(getResources().getColor(
					R.color.text_color_797979));

			// The first tab passes null to getContactList; the other two pass "1" and "2".
			dbContacts = ChatDatabase.getContactList(null);
			showContacts(dbContacts);
			break;
		case R.id.contact_btn2:
			currentTab = R.id.contact_btn2;
			tabAllButton.setBackgroundResource(R.drawable.contact_left_off);
			tabAllButton.setTextColor(getResources().getColor(
					R.color.text_color_797979));

			tabInButton.setBackgroundResource(R.drawable.contact_in_on);
			tabInButton.setTextColor(getResources().getColor(R.color.white));

			tabOutButton.setBackgroundResource(R.drawable.contact_right_off);
			tabOutButton.setTextColor(getResources().getColor(
					R.color.text_color_797979));

			dbContacts = ChatDatabase.getContactList("1");
			showContacts(dbContacts);
			break;
		case R.id.contact_btn3:
			currentTab = R.id.contact_btn3;
			tabAllButton.setBackgroundResource(R.drawable.contact_left_off);
			tabAllButton.setTextColor(getResources().getColor(
					R.color.text_color_797979));

			tabInButton.setBackgroundResource(R.drawable.contact_in_off);
			tabInButton.setTextColor(getResources()
					.getColor(R.color.text_color_797979));

			tabOutButton.setBackgroundResource(R.drawable.contact_right_on);
			tabOutButton.setTextColor(getResources().getColor(R.color.white));

			dbContacts = ChatDatabase.getContactList("2");
			showContacts(dbContacts);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// Both lists are first assigned by the tab load in onResume; phoneContacts is the
		// adapter's own list.
		dbContacts.clear();
		phoneContacts.clear();
		super.onDestroy();
	}
}
