/*
 * Searches within the doctor and patient lists passed in by the member screen and lets the user
 * delete a result. Text changes go to SearchTextWatcher. That watcher, SearchHandler and the item
 * listeners reach this activity's private state through static accessors, including filteredList,
 * noResultText, the adapter and the pending indexes. A delete passes a throttled confirm dialog
 * and then an HTTP request for the chosen filteredList entry. On leaving, a change is returned as
 * "isModified" with RESULT_OK, which the member screen handles under request code 3.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import unnamed.SearchHandler;
import unnamed.SearchTextWatcher;
import unnamed.SearchItemClickListener;
import unnamed.SearchItemLongClickListener;
import unnamed.SearchDeleteConfirmListener;
import unnamed.SearchDeleteCallback;
import unnamed.GroupMemberAdapter;
import unnamed.ConfirmDialogs;
import unnamed.HttpHelper;
import unnamed.GsonUtil;
import unnamed.ClickThrottle;

public class ChatInfoMemberSearchActivity extends PublicActivity implements View.OnClickListener {
	private EditText searchEdit;
	private TableRow backBar;
	private XListView memberList;
	private TextView noResultText;

	private GroupMemberAdapter memberAdapter;
	/**
	 * Current search results; deleteContactGroup indexes into it, so a helper class must have set
	 * it through setFilteredList before any delete.
	 */
	private List<TbContactGroup> filteredList;
	private List<TbContactGroup> doctorGroups;
	private List<TbContactGroup> patientGroups;
	private TbContactGroup selectedGroup;
	private TbContactGroup selfGroup;
	private boolean modified = false;
	private int selectedPosition;
	private boolean isCreate;
	private TbContact contact;
	/**
	 * pendingPosition and pendingIndex are written and read only through the static accessors, and
	 * both start at -1.
	 */
	private int pendingPosition = -1;
	private int pendingIndex = -1;
	/**
	 * SearchHandler is built around this activity and handed out through getHandler.
	 */
	private Handler handler = new SearchHandler(this);

	public static int setPendingPosition(ChatInfoMemberSearchActivity activity, int position) {
		activity.pendingPosition = position;
		return position;
	}

	public static TbContactGroup setSelectedGroup(ChatInfoMemberSearchActivity activity, TbContactGroup group) {
		activity.selectedGroup = group;
		return group;
	}

	public static List getFilteredList(ChatInfoMemberSearchActivity activity) {
		return activity.filteredList;
	}

	public static List setFilteredList(ChatInfoMemberSearchActivity activity, List filteredList) {
		activity.filteredList = filteredList;
		return filteredList;
	}

	public static boolean setModified(ChatInfoMemberSearchActivity activity, boolean modified) {
		activity.modified = modified;
		return modified;
	}

	public static int setPendingIndex(ChatInfoMemberSearchActivity activity, int index) {
		activity.pendingIndex = index;
		return index;
	}

	public static TextView getNoResultText(ChatInfoMemberSearchActivity activity) {
		return activity.noResultText;
	}

	public static int getPendingPosition(ChatInfoMemberSearchActivity activity) {
		return activity.pendingPosition;
	}

	public static void invokeShowDeleteDialog(ChatInfoMemberSearchActivity activity, int position) {
		activity.showDeleteDialog(position);
	}

	public static GroupMemberAdapter getMemberAdapter(ChatInfoMemberSearchActivity activity) {
		return activity.memberAdapter;
	}

	public static void invokeDeleteContactGroup(ChatInfoMemberSearchActivity activity, int position) {
		activity.deleteContactGroup(position);
	}

	public static int getPendingIndex(ChatInfoMemberSearchActivity activity) {
		return activity.pendingIndex;
	}

	public static XListView getMemberList(ChatInfoMemberSearchActivity activity) {
		return activity.memberList;
	}

	public static List getDoctorGroups(ChatInfoMemberSearchActivity activity) {
		return activity.doctorGroups;
	}

	public static List getPatientGroups(ChatInfoMemberSearchActivity activity) {
		return activity.patientGroups;
	}

	public static Handler getHandler(ChatInfoMemberSearchActivity activity) {
		return activity.handler;
	}

	public static TbContactGroup getSelectedGroup(ChatInfoMemberSearchActivity activity) {
		return activity.selectedGroup;
	}

	public static TbContactGroup getSelfGroup(ChatInfoMemberSearchActivity activity) {
		return activity.selfGroup;
	}

	public static boolean isCreate(ChatInfoMemberSearchActivity activity) {
		return activity.isCreate;
	}

	public static int getSelectedPosition(ChatInfoMemberSearchActivity activity) {
		return activity.selectedPosition;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chatinfo_member_search);
		// Every value comes from getExtras(), so the intent must carry a bundle; the keys match
		// those the member screen puts into its search request.
		doctorGroups = (List<TbContactGroup>) getIntent().getExtras().getSerializable("sortTbContactDoctorGroupList"); // 初始化群成员列表
		patientGroups = (List<TbContactGroup>) getIntent().getExtras().getSerializable("sortTbContactPatientGroupList"); // 初始化群成员列表
		selfGroup = (TbContactGroup) getIntent().getExtras().getSerializable("selfContactGroup");
		isCreate = getIntent().getExtras().getBoolean("isCreate");
		contact = (TbContact) getIntent().getExtras().getSerializable("tbContact");
		initViews();
		initListeners();
	}

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.search_edittext);
		backBar = (TableRow) findViewById(R.id.search_title_bar_back);
		backBar.setOnClickListener(this);
		memberList = (XListView) findViewById(R.id.group_member_lv);
		noResultText = (TextView) findViewById(R.id.tv_search_none);

		memberAdapter = new GroupMemberAdapter(this);
		memberList.setAdapter(memberAdapter);
		// Only pull-to-load is disabled here; pull-to-refresh keeps the view's own setting.
		memberList.setPullLoadEnable(false);
	}

	private void initListeners() {

		// Every edit of the search text is routed to SearchTextWatcher.
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		memberList.setOnItemClickListener(new SearchItemClickListener(this));

		memberList.setOnItemLongClickListener(new SearchItemLongClickListener(this));
	}

	private void showDeleteDialog(final int position) {
		// Throttled like the member screen, so repeated taps do not stack confirm dialogs.
		if (!ClickThrottle.isTooFrequent()) {
			ConfirmDialogs.showConfirm(this, "确定删除此成员？", "确定", "取消", new SearchDeleteConfirmListener(this, position));
		}
	}

	/**
	 * position indexes the filtered results, not the full tab lists. The request body is built the
	 * same way as on the member screen and is handled by SearchDeleteCallback.
	 */
	private void deleteContactGroup(int position) {
		selectedPosition = position;
		selectedGroup = filteredList.get(position);
		if (selectedGroup != null) {
			RequestParams params = new RequestParams();
			ContactGroup entity = new ContactGroup();
			entity.setAccountId(Long.valueOf(selectedGroup.getContactId()));
			entity.setAccountType(selectedGroup.getContactType());
			entity.setContactId(Long.valueOf(selectedGroup.getId()));
			params.addBodyParameter("contactGroupJson", GsonUtil.createDefaultGson().toJson(entity));
			HttpHelper.requestWithCallback(this, "patientGroupCommon_delContactGroup.action", params,
					new SearchDeleteCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// With no change, no result is set, so the member screen's request-3 branch, which checks
		// for RESULT_OK, does nothing.
		case R.id.search_title_bar_back:
			if (modified) {
				Intent intent = new Intent();
				intent.putExtra("isModified", modified);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Same result handling as the back bar, so system back and the title-bar back report
		// changes the same way.
		if (modified) {
			Intent intent = new Intent();
			intent.putExtra("isModified", modified);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
		finish();
	}

}
