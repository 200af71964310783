/*
 * Shows the members of one contact group, minus the signed-in user, as a pinyin-sorted list from
 * which the reply recipient is picked. onCreate reads the groupId extra, loads that group's
 * members from ChatDatabase and passes them to bindMembers. bindMembers filters the members,
 * converts each to a PhoneContact with a sort letter, sorts them and hands them to a
 * PhoneContactAdapter. Search, layout and item-click handling live in separate listener classes
 * built with this activity; they reach its views, lists and adapter through the static accessors
 * at the bottom. Without a non-empty groupId extra no list is bound, and adapter and
 * sortedContacts stay null.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CharacterParser;
import unnamed.PhoneContactComparator;
import unnamed.PhoneContactAdapter;
import unnamed.AppConstants;
import unnamed.ChatDatabase;
import unnamed.SearchLayoutListener;
import unnamed.SearchTextWatcher;
import unnamed.MemberItemClickListener;

/**
 * 选择群组成员
 */
public class ChooseContactGroupMemberActivity extends PublicActivity implements View.OnClickListener {

	public static int REQUEST_CODE = 1001;

	private ListView listView;

	private ClearEditText searchEdit;

	/**
	 * Backing list handed to the adapter. It receives its own copy of the sorted entries through
	 * addAll, so clearing sortedContacts in onDestroy does not empty what the adapter shows.
	 */
	private List<PhoneContact> contacts = new ArrayList<PhoneContact>();
	private CharacterParser characterParser;
	private PhoneContactComparator pinyinComparator;
	private List<PhoneContact> sortedContacts;
	private PhoneContactAdapter adapter;

	private LinearLayout searchTag;
	private ContactGroup contactGroup;
	private String groupId = null;

	private CopyOnWriteArrayList<PhoneContact> selectedContacts = new CopyOnWriteArrayList<PhoneContact>();

	private boolean hasLoaded = false;

	private List<TbContactGroup> groupMembers = new ArrayList<TbContactGroup>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_chose_contactgroup_member);

		// bindViews must run before bindMembers: it finds listView and creates characterParser
		// and pinyinComparator, which bindMembers and convertToContacts both use.
		bindViews();
		// 设置标题
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle != null && !TextUtils.isEmpty(bundle.getString("groupId"))) {
				groupId = bundle.getString("groupId");
				setTitleText("选择回复的人");
				// The member list is fetched directly in onCreate, before the view is first drawn,
				// and the adapter is built from it right away.
				groupMembers = ChatDatabase.getContactGroups(groupId);
				bindMembers(groupMembers);
			}
		}
	}

	/**
	 * 展示除当前用户以外的群组成员
	 *
	 * @param members
	 */
	private void bindMembers(List<TbContactGroup> members) {
		List<TbContactGroup> cons = new ArrayList<TbContactGroup>();
		for (TbContactGroup member : members) {
			// The user's id is turned into a string before comparing, because contact ids are
			// stored as strings. For example, a user id of 42 becomes "42", and a member whose
			// contactId is "42" is left out of the list.
			if (!member.getContactId().equals(AppConstants.getUser().getId() + "")) {
				cons.add(member);
			}
		}
		// Members are converted before sorting because the comparator works on PhoneContact
		// objects, not on TbContactGroup rows.
		sortedContacts = convertToContacts(cons);

		Collections.sort(sortedContacts, pinyinComparator);

		contacts.addAll(sortedContacts);

		adapter = new PhoneContactAdapter(ChooseContactGroupMemberActivity.this, contacts);
		adapter.setShowCheckBoxes(false);
		adapter.setShowSectionHeaders(false);
		listView.setAdapter(adapter);

		adapter.notifyDataSetChanged();
	}

	@SuppressWarnings("deprecation")
	private void bindViews() {
		listView = (ListView) findViewById(R.id.country_lvcountry);

		searchEdit = (ClearEditText) findViewById(R.id.edit_search);
		searchTag = (LinearLayout) findViewById(R.id.search_tag);
		// These listener objects receive the activity itself and use the static accessors below to
		// reach searchTag, searchEdit, the contact lists and the adapter.
		searchTag.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		listView.setOnItemClickListener(new MemberItemClickListener(this));

		// characterParser and pinyinComparator are created here, so bindViews must run before
		// bindMembers and convertToContacts use them.
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PhoneContactComparator();

		setRightEnabled(true);
	}

	private List<PhoneContact> convertToContacts(List<TbContactGroup> groupMembers2) {
		List<PhoneContact> contacts = new ArrayList<PhoneContact>();
		if (groupMembers2 != null) {
			for (TbContactGroup contactGroup2 : groupMembers2) {
				PhoneContact contact = new PhoneContact();
				// Every contact id must be a numeric string. A value such as "abc" makes
				// Long.valueOf throw NumberFormatException, which aborts onCreate.
				contact.setAccountId(Long.valueOf(contactGroup2.getContactId()));
				contact.setAccountType(contactGroup2.getContactType());
				contact.setIconUrl(contactGroup2.getIconUrl());
				contact.setName(contactGroup2.getName());
				contact.setHospital(contactGroup2.getHospital());
				contact.setProfession(contactGroup2.getProfession());

				String pinyin = characterParser.getPinyin(contactGroup2.getName());
				// Assumes getPinyin returns at least one character, since substring(0, 1) is
				// taken. The first character is upper-cased to give the section letter.
				String sortString = pinyin.substring(0, 1).toUpperCase();

				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					contact.setSortLetters(sortString.toUpperCase());
				} else {
					contact.setSortLetters("#");
				}

				contacts.add(contact);
			}
		}
		return contacts;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// sortedContacts is null when the screen opened without a groupId, hence the check.
		if (sortedContacts != null) {
			sortedContacts.clear();
		}
	}

	public static LinearLayout getSearchTag(ChooseContactGroupMemberActivity activity) {
		return activity.searchTag;
	}

	/**
	 * Stores the group on the activity and returns the stored value, so a listener can assign and
	 * use it in one expression.
	 */
	public static ContactGroup setContactGroup(ChooseContactGroupMemberActivity activity,
			ContactGroup cg) {
		activity.contactGroup = cg;
		return activity.contactGroup;
	}

	public static ClearEditText getSearchEdit(ChooseContactGroupMemberActivity activity) {
		return activity.searchEdit;
	}

	public static List getContacts(ChooseContactGroupMemberActivity activity) {
		return activity.contacts;
	}

	public static List getSortedContacts(ChooseContactGroupMemberActivity activity) {
		return activity.sortedContacts;
	}

	public static PhoneContactAdapter getAdapter(ChooseContactGroupMemberActivity activity) {
		return activity.adapter;
	}

	public static ContactGroup getContactGroup(ChooseContactGroupMemberActivity activity) {
		return activity.contactGroup;
	}

}
