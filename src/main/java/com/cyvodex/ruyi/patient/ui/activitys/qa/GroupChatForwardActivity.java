/*
 * Lets the user forward a chat reply, or a location, to one of the group chats stored locally.
 * onCreate reads a TbReply, a news URL and a location URL from the intent, binds a
 * GroupChatAdapter to contacts, and loads groups from ChatDatabase only when there is a reply or a
 * location. The item click listeners receive the activity and reach selectedIds, contacts,
 * submitReply and sendGroupMessage through the static accessors. submitReply forwards by reply id
 * through ReplySender with a ForwardReplySaveCallback. updateSendStatus stamps a batch of replies
 * with ids, a status code, a post time and the doctor id, saves them locally and closes the
 * screen.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppConstants;
import unnamed.ChatDatabase;
import unnamed.DateUtils;
import unnamed.GroupChatAdapter;
import unnamed.GroupChatForwardItemClickListener;
import unnamed.GroupChatForwardItemLongClickListener;
import unnamed.ForwardReplySaveCallback;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.ReplySender;
import unnamed.ShareReplyCallback;

public class GroupChatForwardActivity extends PublicActivity implements View.OnClickListener {
	/**
	 * A single formatter is shared across every instance and returned by getDateFormat.
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

	private GroupChatAdapter adapter;

	private ListView listView;

	private TextView titleView;

	private TableRow backRow;

	private TableRow rightRow;
	/**
	 * Created empty in onCreate, and passed to ReplySender.forwardReply as the target ids.
	 */
	private ArrayList<Long> selectedIds;
	private List<TbContact> contacts = new ArrayList<TbContact>();

	private TbReply replyData;

	private String newsUrl;

	public static String getLocationUrl(GroupChatForwardActivity activity) {
		return activity.locationUrl;
	}

	public static void sendGroupMessage(GroupChatForwardActivity activity, String filePath, ReplyEx replyEx) {
		activity.sendGroupMessage(filePath, replyEx);
	}

	public static void updateSendStatus(GroupChatForwardActivity activity, ArrayList<TbReply> list, String status) {
		activity.updateSendStatus(list, status);
	}

	public static ArrayList<Long> getSelectedIds(GroupChatForwardActivity activity) {
		return activity.selectedIds;
	}

	public static List<TbContact> getContacts(GroupChatForwardActivity activity) {
		return activity.contacts;
	}

	public static Context getContext(GroupChatForwardActivity activity) {
		return activity.context;
	}

	public static void submitReply(GroupChatForwardActivity activity) {
		activity.submitReply();
	}

	public static SimpleDateFormat getDateFormat() {
		return dateFormat;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_qa_doctor_groupchat_list);
		// The "replyid" key holds a serialized TbReply object, not an id. getExtras() is
		// dereferenced directly.
		replyData = (TbReply) getIntent().getExtras().getSerializable("replyid");
		newsUrl = getIntent().getStringExtra("newsUrl");
		// Read from the "locaiUrl" key. Any non-empty value switches the screen into location
		// mode.
		locationUrl = getIntent().getStringExtra("locaiUrl");
		if (!TextUtils.isEmpty(locationUrl)) {
			hasLocation = true;
		}
		selectedIds = new ArrayList<Long>();
		titleView = (TextView) findViewById(R.id.groupchat_title_bar_name);
		backRow = (TableRow) findViewById(R.id.groupchat_title_bar_back);
		rightRow = (TableRow) findViewById(R.id.groupchat_title_bar_right);

		backRow.setOnClickListener(this);
		titleView.setText("选择群聊");
		// The right title-bar button is hidden because this screen offers no action there.
		rightRow.setVisibility(View.INVISIBLE);

		listView = (ListView) findViewById(R.id.doctorXlistview);
		listView.setOnItemClickListener(new GroupChatForwardItemClickListener(this));
		listView.setOnItemLongClickListener(new GroupChatForwardItemLongClickListener(this));

		adapter = new GroupChatAdapter(this, contacts);
		listView.setAdapter(adapter);
		// Groups are listed only when there is something to forward: a reply or a location.
		if ((replyData != null) || hasLocation) {
			loadGroups();
		}
	}

	/**
	 * Declared after onCreate; hasLocation defaults to false until onCreate sees a non-empty
	 * location URL.
	 */
	private String locationUrl;

	private boolean hasLocation;

	/**
	 * Builds a multipart request from the file at filePath plus replyEx serialized to JSON under
	 * "replyJson". The path is also handed to ShareReplyCallback.
	 */
	private void sendGroupMessage(String filePath, ReplyEx replyEx) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("file", new File(filePath));

		String replyJson = GsonUtil.createDefaultGson().toJson(replyEx);
		params.addBodyParameter("replyJson", replyJson);

		HttpHelper.requestWithCallback(GroupChatForwardActivity.this, "replyV2_sendGroupMessage.action", params,
				new ShareReplyCallback(GroupChatForwardActivity.this, filePath));
	}

	public void loadGroups() {
		// Contacts of type "3" are the ones listed as group chats. GroupChatListActivity queries
		// the same type.
		final List<TbContact> groups = ChatDatabase.getContactList("3");
		TbContact dealTc = null;
		for (TbContact tc : groups) {
			final List<TbContactGroup> contactGroups = ChatDatabase.getContactGroups(tc.getId());
			// The count stored through setUnreadMessageCnt is the size of this contact's
			// TbContactGroup list.
			tc.setUnreadMessageCnt(String.valueOf(contactGroups.size()));
			// This check runs only in reply mode. A short-circuit means replyData is dereferenced
			// only when hasLocation is false, and onCreate then guarantees replyData is non-null.
			// When several groups match the reply's topic id, only the last one is kept in dealTc
			// and removed.
			if (!hasLocation && tc.getLastTopicId().equals("" + replyData.getTopicId())) {
				dealTc = tc;
			}
		}
		if (dealTc != null) {
			groups.remove(dealTc);
		}
		// contacts is not cleared first, so each call appends to what is already there.
		contacts.addAll(groups);
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.groupchat_title_bar_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void submitReply() {
		// Only the local replyData object is changed. The forward request itself sends just the
		// reply id.
		if ("urlPareseContent".equals(replyData.getMsgType())) {
			replyData.setMsgType("patient");
		}

		ReplySender.forwardReply(context, String.valueOf(replyData.getId()), selectedIds, newsUrl,
				new ForwardReplySaveCallback(this));
	}

	private void updateSendStatus(ArrayList<TbReply> list, String status) {
		if (list != null) {
			// Seeds one batch of ids from the clock so each reply in the list gets a distinct,
			// increasing id.
			long nextId = System.currentTimeMillis();
			for (TbReply reply : list) {
				reply.setId(System.currentTimeMillis());
				// Status mapping: ERR1 gives "2", ERR2 gives "4", ERR3 gives "3", ERR4 gives "5".
				// "ERR", any other string and null all give "1000".
				if ("ERR1".equals(status)) {
					reply.setMsgSendStatus("2");
				} else if ("ERR2".equals(status)) {
					reply.setMsgSendStatus("4");
				} else if ("ERR3".equals(status)) {
					reply.setMsgSendStatus("3");
				} else if ("ERR4".equals(status)) {
					reply.setMsgSendStatus("5");
				} else if ("ERR".equals(status)) {
					reply.setMsgSendStatus("1000");
				} else {
					reply.setMsgSendStatus("1000");
				}
				// The post time includes the zone offset, for example "+0800".
				reply.setPostTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss Z"));
				// This sets the final id. With a seed of 1000, three replies get 1000, 1001 and
				// 1002.
				reply.setId(nextId++);
				reply.setDoctorId(AppConstants.getDoctor().getId() + "");
			}
			ChatDatabase.saveReplies(list);
		}
		// The activity finishes even when list is null and nothing is saved.
		finish();
	}
}
