/*
 * Shows a group chat's members split into a doctor tab and a patient tab, with search, add and
 * delete. The member list comes in as an intent extra and goes to LoadMembersThread together with
 * this activity. The static accessors let the helper listener, thread and handler classes read and
 * replace private state such as doctorGroups, patientGroups and displayList. Each tab is paged
 * into one shared adapter, pageSize entries at a time, and onLoadMore widens the shown prefix.
 * Child screens report back through onActivityResult, which reloads the groups or patches one row
 * and sets modified, and leaving returns that flag as "isModified".
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.ContactGroupSort;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.MemberListHandler;
import unnamed.MemberItemClickListener;
import unnamed.MemberItemLongClickListener;
import unnamed.LoadMembersThread;
import unnamed.DeleteMemberConfirmListener;
import unnamed.DeleteMemberCallback;
import unnamed.ReloadGroupsThread;
import unnamed.LoadContactsThread;
import unnamed.GroupMemberAdapter;
import unnamed.CharacterParser;
import unnamed.PinyinComparator;
import unnamed.ConfirmDialogs;
import unnamed.HttpHelper;
import unnamed.ChatDatabase;
import unnamed.GsonUtil;
import unnamed.ClickThrottle;

public class ChatInfoMemberActivity extends PublicActivity implements View.OnClickListener, XListView.ListRefreshListener {

	private XListView memberList;

	private GroupMemberAdapter memberAdapter;
	private List<TbContactGroup> groupMembers;
	private TextView rightText;
	private TableRow rightBar;
	private TableRow backBar;
	private TbContactGroup selfGroup;
	private TbContact contact;

	private LinearLayout searchLayout;
	private TextView searchText;

	private FrameLayout leftTab;
	private TextView leftText;
	private View leftIndicator;
	private FrameLayout rightTab;
	private TextView rightTabText;
	private View rightIndicator;

	private List<TbContactGroup> displayList;

	/**
	 * page counts how many pageSize chunks of the current tab are shown, so the adapter receives a
	 * prefix of length page * pageSize.
	 */
	private int pageSize = 10;
	private int page = 1;
	/**
	 * Becomes true once the current tab's whole list is in the adapter; after that onLoadMore only
	 * stops the list's loading indicators.
	 */
	private boolean allLoaded = false;
	/**
	 * Both tab lists start empty rather than null, so showDoctorList and showPatientList can call
	 * size() even before the loader replaces them through the static setters.
	 */
	private List<TbContactGroup> doctorGroups = new ArrayList<TbContactGroup>();
	private List<TbContactGroup> patientGroups = new ArrayList<TbContactGroup>();
	private TbContactGroup selectedGroup;
	private TextView titleName;
	/**
	 * Set by child-screen results, by row updates and by the helper classes through setModified;
	 * back navigation returns it as "isModified" with RESULT_OK.
	 */
	private boolean modified = false;
	/**
	 * Index into the current tab's list of the member being deleted, read back by the helper
	 * classes through getSelectedPosition.
	 */
	private int selectedPosition;
	private boolean isCreate;
	/**
	 * Chooses which tab list deleteContactGroup and onLoadMore use; it starts as true to match the
	 * doctor tab styling set in onCreate.
	 */
	private boolean doctorTab = true;
	/**
	 * Adapter row set by a helper class through setPendingPosition before request code 9 is
	 * started; -1 means no row, and the request-9 result branch resets it to -1 after replacing
	 * that row.
	 */
	private int pendingPosition = -1;

	/**
	 * The handler is built around this activity and handed out through getHandler to the helper
	 * classes.
	 */
	private Handler handler = new MemberListHandler(this);

	/**
	 * Static accessors give the helper classes access to private fields and methods; each setter
	 * returns the value it stores.
	 */
	public static int setPendingPosition(ChatInfoMemberActivity activity, int position) {
		activity.pendingPosition = position;
		return position;
	}

	public static TableRow getRightBar(ChatInfoMemberActivity activity) {
		return activity.rightBar;
	}

	public static TbContactGroup setSelectedGroup(ChatInfoMemberActivity activity, TbContactGroup group) {
		activity.selectedGroup = group;
		return group;
	}

	public static List setDoctorGroups(ChatInfoMemberActivity activity, List doctorGroups) {
		activity.doctorGroups = doctorGroups;
		return doctorGroups;
	}

	public static boolean setModified(ChatInfoMemberActivity activity, boolean modified) {
		activity.modified = modified;
		return modified;
	}

	public static List getGroupMembers(ChatInfoMemberActivity activity) {
		return activity.groupMembers;
	}

	public static List setPatientGroups(ChatInfoMemberActivity activity, List patientGroups) {
		activity.patientGroups = patientGroups;
		return patientGroups;
	}

	public static void invokeShowDeleteDialog(ChatInfoMemberActivity activity, int position) {
		activity.showDeleteDialog(position);
	}

	public static List getDoctorGroups(ChatInfoMemberActivity activity) {
		return activity.doctorGroups;
	}

	public static List setGroupMembers(ChatInfoMemberActivity activity, List groupMembers) {
		activity.groupMembers = groupMembers;
		return groupMembers;
	}

	public static void invokeDeleteContactGroup(ChatInfoMemberActivity activity, int position) {
		activity.deleteContactGroup(position);
	}

	public static List getPatientGroups(ChatInfoMemberActivity activity) {
		return activity.patientGroups;
	}

	public static void invokeLoadMembers(ChatInfoMemberActivity activity, List list) {
		activity.loadMembers(list);
	}

	public static List setDisplayList(ChatInfoMemberActivity activity, List displayList) {
		activity.displayList = displayList;
		return displayList;
	}

	public static void invokeShowDoctorList(ChatInfoMemberActivity activity) {
		activity.showDoctorList();
	}

	public static void invokeShowPatientList(ChatInfoMemberActivity activity) {
		activity.showPatientList();
	}

	public static List getDisplayList(ChatInfoMemberActivity activity) {
		return activity.displayList;
	}

	public static TextView getTitleName(ChatInfoMemberActivity activity) {
		return activity.titleName;
	}

	public static boolean isDoctorTab(ChatInfoMemberActivity activity) {
		return activity.doctorTab;
	}

	public static TbContactGroup getSelectedGroup(ChatInfoMemberActivity activity) {
		return activity.selectedGroup;
	}

	public static TbContactGroup getSelfGroup(ChatInfoMemberActivity activity) {
		return activity.selfGroup;
	}

	public static boolean isCreate(ChatInfoMemberActivity activity) {
		return activity.isCreate;
	}

	public static Handler getHandler(ChatInfoMemberActivity activity) {
		return activity.handler;
	}

	public static int getSelectedPosition(ChatInfoMemberActivity activity) {
		return activity.selectedPosition;
	}

	public static GroupMemberAdapter getMemberAdapter(ChatInfoMemberActivity activity) {
		return activity.memberAdapter;
	}

	public static TbContact getContact(ChatInfoMemberActivity activity) {
		return activity.contact;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_chatinformation_member);
		setOnTouchView(findViewById(R.id.group_member_lv));
		// The "group_member" extra must be present, because its size goes straight into the title.
		List<TbContactGroup> members = (List<TbContactGroup>) getIntent().getSerializableExtra("group_member");
		selfGroup = (TbContactGroup) getIntent().getSerializableExtra("selfContactGroup");
		contact = (TbContact) getIntent().getSerializableExtra("tbContact");
		// isCreate is read only when the intent carries extras; otherwise it keeps its default of
		// false.
		if (getIntent().getExtras() != null) {
			boolean bundleCreate = getIntent().getExtras().getBoolean("isCreate");
			isCreate = bundleCreate;
		}

		titleName = (TextView) findViewById(R.id.title_bar_name);
		memberList = (XListView) findViewById(R.id.group_member_lv);

		rightText = (TextView) findViewById(R.id.title_bar_right_txt);
		rightBar = (TableRow) findViewById(R.id.title_bar_right);
		backBar = (TableRow) findViewById(R.id.title_bar_back);
		backBar.setOnClickListener(this);

		rightText.setText("添加");
		rightBar.setVisibility(View.VISIBLE);
		// The title shows the count of the incoming list, e.g. 12 members gives "群成员（12）".
		titleName.setText("群成员（" + members.size() + "）");

		// 初始化搜索框和切换按钮
		View headerView = View.inflate(this, R.layout.chat_info_header, null);
		searchLayout = (LinearLayout) headerView.findViewById(R.id.ll_search);
		searchText = (TextView) headerView.findViewById(R.id.tv_search);

		leftTab = (FrameLayout) headerView.findViewById(R.id.fl_left_tab);
		leftText = (TextView) headerView.findViewById(R.id.tv_left);
		leftIndicator = headerView.findViewById(R.id.v_left);
		rightTab = (FrameLayout) headerView.findViewById(R.id.fl_right_tab);
		rightTabText = (TextView) headerView.findViewById(R.id.tv_right);
		rightIndicator = headerView.findViewById(R.id.v_right);

		searchLayout.setOnClickListener(this);
		searchText.setText("搜索群成员");

		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);

		leftText.setText("医生");
		rightTabText.setText("患者");

		// Initial tab styling matches doctorTab = true: doctor label dark with its indicator
		// shown, patient label grey with its indicator hidden.
		leftText.setTextColor(getResources().getColor(R.color.text_color_333333));
		rightTabText.setTextColor(getResources().getColor(R.color.content_text_828292));
		leftIndicator.setVisibility(View.VISIBLE);
		rightIndicator.setVisibility(View.GONE);

		memberList.addHeaderView(headerView);
		memberList.setHintTextColor(R.color.text_color_666666);
		memberAdapter = new GroupMemberAdapter(this);
		memberList.setAdapter(memberAdapter);
		// Pull-to-load starts disabled; showDoctorList and showPatientList turn it on only when a
		// tab holds more than pageSize entries.
		memberList.setPullLoadEnable(false);
		memberList.setPullRefreshEnable(false);
		memberList.setXListViewListener(this);
		loadMembers(members);
		memberList.setOnItemClickListener(new MemberItemClickListener(this));

		memberList.setOnItemLongClickListener(new MemberItemLongClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Resets paging to the first page before handing the raw list and this activity to
	 * LoadMembersThread.
	 */
	private void loadMembers(List<TbContactGroup> memberList) {
		page = 1;
		new LoadMembersThread(this, memberList).start();
	}

	private void showDeleteDialog(final int position) {
		// ClickThrottle.isTooFrequent stops repeated taps from stacking confirm dialogs.
		if (!ClickThrottle.isTooFrequent()) {
			ConfirmDialogs.showConfirm(this, "确定删除此成员？", "确定", "取消", new DeleteMemberConfirmListener(this, position));
		}
	}

	@Override
	public void onClick(View v) {
		// Back with a change returns RESULT_OK and "isModified"; without one the activity finishes
		// without setting a result.
		switch (v.getId()) {
		case R.id.title_bar_back:
			if (modified) {
				Intent intent = new Intent();
				intent.putExtra("isModified", modified);
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				finish();
			}
			break;
		case R.id.title_bar_right:
			// Adding is throttled with ClickThrottle just as delete is.
			if (!ClickThrottle.isTooFrequent()) {
				addContactToGroup();
			}
			break;
		case R.id.ll_search:
			// Search receives both full tab lists plus selfGroup, contact and isCreate, and its
			// result comes back under request code 3.
			Intent intent = new Intent(this, ChatInfoMemberSearchActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isCreate", isCreate);
			bundle.putSerializable("tbContact", contact);
			bundle.putSerializable("sortTbContactDoctorGroupList", (Serializable) doctorGroups);
			bundle.putSerializable("sortTbContactPatientGroupList", (Serializable) patientGroups);
			bundle.putSerializable("selfContactGroup", selfGroup);
			intent.putExtras(bundle);
			startActivityForResult(intent, 3);
			break;
		case R.id.fl_left_tab:
			showDoctorList();
			break;
		case R.id.fl_right_tab:
			showPatientList();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (modified) {
			Intent intent = new Intent();
			intent.putExtra("isModified", modified);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			finish();
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// page is incremented before any check. With 25 doctors, the first call makes page 2 and
		// 25 > 20, so 20 rows are shown; the next makes page 3 and 25 <= 30, so the whole list is
		// shown and allLoaded becomes true.
		page++;
		if (allLoaded) {
			memberList.setPullLoadEnable(false);
			memberList.setPullRefreshEnable(false);
			memberList.stopRefresh();
			memberList.stopLoadMore();
		} else {
			if (doctorTab) {
				// A null or empty tab list leaves the adapter unchanged, although page has still
				// been incremented.
				if (null != doctorGroups && doctorGroups.size() > 0) {
					if (doctorGroups.size() > page * pageSize) {
						memberList.setPullLoadEnable(true);
						// subList returns a view backed by doctorGroups, not a copy, so the
						// adapter shares elements with the tab list.
						memberAdapter.setList(doctorGroups.subList(0, page * pageSize));
						memberAdapter.notifyDataSetChanged();
					} else {
						memberAdapter.setList(doctorGroups);
						memberAdapter.notifyDataSetChanged();
						allLoaded = true;
						memberList.setPullRefreshEnable(false);
						memberList.setPullLoadEnable(false);
						memberList.stopLoadMore();
					}
				}
			} else {
				if (null != patientGroups && patientGroups.size() > 0) {
					// Same paging as the doctor branch, applied to the patient list.
					if (patientGroups.size() > page * pageSize) {
						memberList.setPullLoadEnable(true);
						allLoaded = false;
						memberAdapter.setList(patientGroups.subList(0, page * pageSize));
						memberAdapter.notifyDataSetChanged();
					} else {
						memberAdapter.setList(patientGroups);
						memberAdapter.notifyDataSetChanged();
						allLoaded = true;
						memberList.setPullRefreshEnable(false);
						memberList.setPullLoadEnable(false);
						memberList.stopLoadMore();
					}
				}
			}
		}
	}

	/**
	 * Tags each member with the uppercased first letter of its name's pinyin, or "#" when that
	 * letter is not A to Z, and sorts the tags with PinyinComparator. It then returns a new list
	 * in that order and leaves the input unchanged. getPinyin must return a non-empty string for
	 * every name, or substring(0, 1) fails.
	 */
	public static List<TbContactGroup> sortList(List<TbContactGroup> sourceDateList) {
		List<TbContactGroup> targetList = new ArrayList<TbContactGroup>();
		List<ContactGroupSort> sortList = new ArrayList<ContactGroupSort>();
		for (int i = 0; i < sourceDateList.size(); i++) {
			ContactGroupSort sortModel = new ContactGroupSort();
			String str = CharacterParser.getInstance().getPinyin(sourceDateList.get(i).getName());
			String pinyin = str.substring(0, 1).toUpperCase(Locale.getDefault());
			sortModel.setTbContactGroup(sourceDateList.get(i));
			// Pinyin starting with "z" sorts under "Z"; one starting with a digit sorts under "#".
			if (pinyin.matches("[A-Z]")) {
				sortModel.setSortLetters(pinyin.toUpperCase(Locale.getDefault()));
			} else {
				sortModel.setSortLetters("#");
			}
			sortList.add(sortModel);
		}

		PinyinComparator comparator = new PinyinComparator();// 通过重写Comparator类来构造出一个自定义的排序方法
		Collections.sort(sortList, comparator);

		for (int i = 0; i < sortList.size(); i++) {
			targetList.add(sortList.get(i).getTbContactGroup());
		}

		return targetList;
	}

	/**
	 * position indexes the current tab's full list. Because the adapter always shows a prefix of
	 * that list starting at 0, the index matches the adapter row.
	 */
	private void deleteContactGroup(int position) {
		selectedPosition = position;
		if (doctorTab) {
			selectedGroup = doctorGroups.get(position);
		} else {
			selectedGroup = patientGroups.get(position);
		}
		if (selectedGroup != null) {
			RequestParams params = new RequestParams();
			ContactGroup entity = new ContactGroup();
			// The request maps the member's contactId to accountId, its contactType to accountType
			// and its own id to contactId, each id converted with Long.valueOf.
			entity.setAccountId(Long.valueOf(selectedGroup.getContactId()));
			entity.setAccountType(selectedGroup.getContactType());
			entity.setContactId(Long.valueOf(selectedGroup.getId()));
			// The entity is sent as the JSON body parameter "contactGroupJson", and
			// DeleteMemberCallback handles the server's reply.
			params.addBodyParameter("contactGroupJson", GsonUtil.createDefaultGson().toJson(entity));
			HttpHelper.requestWithCallback(this, "patientGroupCommon_delContactGroup.action", params,
					new DeleteMemberCallback(this));
		}
	}

	/**
	 * Turns every current member into a TbContact that AddGroupChatActivity receives as already
	 * checked. groupMembers must have been filled through setGroupMembers first, because the loop
	 * reads it directly.
	 */
	public void addContactToGroup() {

		ArrayList<TbContact> defaultList = new ArrayList<TbContact>();
		for (TbContactGroup gi : groupMembers) {
			// This local contact shadows the field; the type check after the loop reads the field
			// again.
			TbContact contact = new TbContact();
			contact.setId(gi.getContactId());
			contact.setType(gi.getContactType());
			contact.setIconUrl(gi.getIconUrl());
			contact.setName(gi.getName());
			// pkey joins type and id with a dash, e.g. type "1" and id 42 give "1-42".
			contact.setPkey(contact.getType() + "-" + contact.getId());
			defaultList.add(contact);
		}

		Intent intent = new Intent(ChatInfoMemberActivity.this, AddGroupChatActivity.class);
		Bundle bundle = new Bundle();
		// A groupId is sent only when this screen's contact has type "3".
		if ("3".equals(contact.getType())) {
			bundle.putString("groupId", String.valueOf(contact.getId()));
		}
		bundle.putSerializable("defaultCheckList", defaultList);
		intent.putExtras(bundle);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		// From the add screen: only a contact of type "3" takes the child's "isModified" flag,
		// which overwrites modified and triggers a reload when true.
		case 1:
			if (resultCode == RESULT_OK) {
				if (intent != null && "3".equals(contact.getType())) {
					modified = intent.getBooleanExtra("isModified", false);
					if (modified) {
						reloadGroups();
					}
				}
			}
			break;
		case 3:
			// 搜索后重新加载群成员列表
			if (resultCode == RESULT_OK) {
				// With RESULT_OK but no "isModified" flag, this screen also finishes with
				// RESULT_OK.
				if (intent != null && intent.getBooleanExtra("isModified", false)) {
					reloadGroups();
				} else {
					setResult(RESULT_OK);
					finish();
				}
			}
			break;
		case 9:
			// resultCode 1000 is the only value acted on here. The row at pendingPosition is
			// replaced by a fresh copy from ChatDatabase, looked up by contactId, contactType and
			// id.
			if (resultCode == 1000 && pendingPosition >= 0) {
				modified = true;
				TbContactGroup old = memberAdapter.getList().get(pendingPosition);
				TbContactGroup latest = ChatDatabase.findContactGroup(old.getContactId(), 
						old.getContactType(), old.getId());
				memberAdapter.getList().set(pendingPosition, latest);
				memberAdapter.notifyDataSetChanged();
				pendingPosition = -1;
			}
			break;
		default:
			break;
		}
	}
	

	/**
	 * Starts ReloadGroupsThread with this activity.
	 */
	private void reloadGroups() {
		new ReloadGroupsThread(this).start();
	}

	/**
	 * Starts LoadContactsThread with this activity.
	 */
	private void loadContacts() {
		new LoadContactsThread(this).start();
	}

	/**
	 * Switches to the doctor tab, restarts paging at page 1 and restyles both tabs. With 15
	 * doctors, 10 are shown and pull-to-load is on; with 8, all are shown and allLoaded is set.
	 */
	private void showDoctorList() {
		page = 1;
		doctorTab = true;
		leftText.setTextColor(getResources().getColor(R.color.text_color_333333));
		rightTabText.setTextColor(getResources().getColor(R.color.content_text_828292));
		leftIndicator.setVisibility(View.VISIBLE);
		rightIndicator.setVisibility(View.GONE);
		if (doctorGroups.size() > pageSize) {
			allLoaded = false;
			memberList.setPullLoadEnable(true);
			memberAdapter.setList(doctorGroups.subList(0, pageSize));
			memberAdapter.notifyDataSetChanged();
		} else {
			allLoaded = true;
			memberAdapter.setList(doctorGroups);
			memberAdapter.notifyDataSetChanged();
			memberList.setPullRefreshEnable(false);
			memberList.setPullLoadEnable(false);
			memberList.stopLoadMore();
		}
	}

	/**
	 * Mirror of showDoctorList for the patient list, using the same pageSize threshold.
	 */
	private void showPatientList() {
		doctorTab = false;
		page = 1;
		rightTabText.setTextColor(getResources().getColor(R.color.text_color_333333));
		leftText.setTextColor(getResources().getColor(R.color.content_text_828292));
		rightIndicator.setVisibility(View.VISIBLE);
		leftIndicator.setVisibility(View.GONE);
		if (patientGroups.size() > pageSize) {
			allLoaded = false;
			memberList.setPullLoadEnable(true);
			memberAdapter.setList(patientGroups.subList(0, pageSize));
			memberAdapter.notifyDataSetChanged();
		} else {
			allLoaded = true;
			memberAdapter.setList(patientGroups);
			memberAdapter.notifyDataSetChanged();
			memberList.setPullRefreshEnable(false);
			memberList.setPullLoadEnable(false);
			memberList.stopLoadMore();
		}
	}

}
