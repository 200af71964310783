/*
 * Drives the patient app's group-chat screens end to end under Robolectric. Each test seeds the
 * chat database through ChatDatabase, gives answer the JSON reply for a named server call, starts
 * an activity and acts on its views or dialogs. It then checks the request string from
 * waitForRequest, the started intent, the views and the stored rows. The @Before method logs in
 * user 7, installs a main-looper unread handler, and resets ChatActivity.needRefresh and the
 * database; @After resets both again. Helpers such as group, openGroupChat and openGroupInfo build
 * the shared starting state before a test touches the screen.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.contract.GroupChatListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.factory.JoinGroupChatActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import unnamed.AppConstants;
import unnamed.ChatDatabase;

/**
 * The tests call start, answer, waitForRequest, request, nextStarted, idle, waitFor and
 * fromAddMenu unqualified; they come from AppTestCase, not from this class.
 */
public class GroupChatJobsTest extends AppTestCase {

	/**
	 * Runs before every test so each screen finds a logged-in user; the id 7 matters because
	 * group() stores member 7 with creator "1" and the QR test expects uid=7 in the code.
	 */
	@Before
	public void logIn() {
		User user = new User();
		user.setId(7L);
		user.setNickname("小李");
		AppConstants.setUser(user);
		// The main screen's bottom bar installs the unread-count handler the lists report to.
		MyApplication.getInstance().setUnreadHandler(new Handler(Looper.getMainLooper()));
		// A fresh app: no reload request left over from an earlier test's rename.
		ChatActivity.needRefresh = false;
		clearChatDatabase();
	}

	@After
	public void leaveNoChatState() {
		// The rename test sets it; other test classes start their chats without it.
		ChatActivity.needRefresh = false;
		clearChatDatabase();
	}

	/**
	 * The chat database outlives a test (the app keeps it open): each test starts without groups or
	 * messages, and leaves none to the next test class.
	 */
	private static void clearChatDatabase() {
		// The path is STORAGE_DIR plus a fixed relative file name; when the file is absent there
		// are no rows to clear, so nothing is opened.
		File file = new File(AppConstants.STORAGE_DIR + "patient_db/ruyi_patient_2.5.0.db");
		if (file.exists()) {
			// Opened with its own handle and closed after the deletes; rows are deleted rather
			// than tables dropped, so the schema the app expects stays in place.
			SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
			// Only the contact, membership and reply tables are emptied, the three the tests write
			// to through ChatDatabase or the screens.
			for (String table : new String[] { "contact", "contactGroup", "reply" }) {
				db.execSQL("DELETE FROM " + table);
			}
			db.close();
		}
	}

	/** A group chat stored as the app stores it, created by the user, with one more member (老张, 8). */
	private static TbContact group(String id, String name, String topicId) {
		TbContact contact = new TbContact();
		contact.setId(id);
		// Type "3" is the group type throughout these tests: the same value goes in the chat
		// intent's type extra and to getContactByTypeAndId, while "2" is used for a person.
		contact.setType("3");
		contact.setName(name);
		// The list puts this value in the chat intent, which is why browseGroups expects topicId
		// 9100 from the group saved with it.
		contact.setLastTopicId(topicId);
		contact.setShowInContactList("1");
		ChatDatabase.saveContact(contact);
		List<TbContactGroup> members = new ArrayList<TbContactGroup>();
		// Two membership rows share the group's id: account 7 with creator "1" and account 8 with
		// creator "0", so member counts in the tests start at 2.
		members.add(member(id, "7", "小李", "1"));
		members.add(member(id, "8", "老张", "0"));
		ChatDatabase.saveContactGroups(members);
		return contact;
	}

	/**
	 * Builds one membership row without saving it; contact type "2" and delFlag "0" match the
	 * person rows in the canned server replies, and the caller saves the whole list in one call.
	 */
	private static TbContactGroup member(String groupId, String contactId, String name, String creator) {
		TbContactGroup m = new TbContactGroup();
		m.setId(groupId);
		m.setContactId(contactId);
		m.setContactType("2");
		m.setName(name);
		m.setCreator(creator);
		m.setDelFlag("0");
		return m;
	}

	/**
	 * Clicks a view inside a dialog and then calls idle, so in quitGroupFromList the next
	 * getLatestDialog reads the confirm dialog the menu click opened.
	 */
	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	/**
	 * Reads a view's text as a String; it fails with ClassCastException if the id is not a
	 * TextView, and with NullPointerException if the view is absent.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The row of the grid's adapter at this position, as the grid would draw it. */
	private static View cell(Activity a, int gridId, int position) {
		GridView grid = (GridView) a.findViewById(gridId);
		// A null convertView asks the adapter for a new row rather than a recycled one, so the
		// test clicks a row as bound for this position.
		return grid.getAdapter().getView(position, null, grid);
	}

	/**
	 * Takes the next intent recorded for the activity, fails with "nothing started" if there is
	 * none, and checks its component class against type before returning it for its extras.
	 */
	private static Intent startedFrom(Activity a, Class<?> type) {
		Intent next = nextStarted(a);
		assertNotNull("nothing started", next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	/** My groups come from the device, hot groups from the server; a tap on either opens it. */
	@Test
	public void browseGroups() throws Exception {
		group("801", "糖友群", "9100");
		// Hot group 802 is never saved locally, so 801 is the only row under the user's groups and
		// 802 appears only under hot groups.
		answer("patient_searchHotGroup", "{\"message\":\"OK\",\"result\":{\"contact\":[{\"id\":\"802\",\"type\":\"3\",\"name\":\"高血压交流群\",\"cnt\":12}]}}");
		GroupChatListActivity list = start(GroupChatListActivity.class);
		// The list asks the server for six hot groups at a time; the request string is checked for
		// that page size.
		assertTrue(waitForRequest("patient_searchHotGroup").contains("pageSize=6"));
		ListView mine = (ListView) list.findViewById(R.id.doctorXlistview);
		ListView hot = (ListView) list.findViewById(R.id.lv_group_chat_hot);
		assertEquals(1, mine.getAdapter().getCount());
		assertEquals(1, hot.getAdapter().getCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.ll_group_chat_more).getVisibility());

		// performItemClick with a null view at position 0 still runs the item listener, which
		// builds the chat intent from stored group 801: topicId 9100 and type "3".
		mine.performItemClick(null, 0, 0);
		Intent chat = startedFrom(list, ChatActivity.class);
		assertEquals("9100", chat.getStringExtra("topicId"));
		assertEquals("3", chat.getStringExtra("type"));
		// A hot group the user is not in opens its join page.
		hot.getAdapter().getView(0, null, hot).findViewById(R.id.rl_group_chat_hot).performClick();
		// The join page gets the group id as contactGroupID, the same extra joinGroup starts it
		// with.
		assertEquals("802", startedFrom(list, JoinGroupChatActivity.class).getStringExtra("contactGroupID"));
	}

	/** Long press, "删除并退出群聊", confirm: the server is told and the group leaves the list. */
	@Test
	public void quitGroupFromList() throws Exception {
		group("801", "糖友群", "9100");
		answer("replyV2_delContactFromGroup", "{\"message\":\"OK\"}");
		GroupChatListActivity list = start(GroupChatListActivity.class);
		ListView mine = (ListView) list.findViewById(R.id.doctorXlistview);
		// The long-click listener is called directly with a null view; position 0 is the seeded
		// group 801.
		mine.getOnItemLongClickListener().onItemLongClick(mine, null, 0, 0);
		// The first menu item opens a confirm dialog; the quit request is awaited only after the
		// second click confirms it.
		click(ShadowDialog.getLatestDialog(), R.id.dialog_menu_itme1);
		click(ShadowDialog.getLatestDialog(), R.id.dialog_confirm_ok);
		assertTrue(waitForRequest("replyV2_delContactFromGroup").contains("contactId=801"));
		// With its only group gone, the adapter is empty and the whole my-groups section is set to
		// GONE.
		assertEquals(0, mine.getAdapter().getCount());
		assertEquals(View.GONE, list.findViewById(R.id.ll_my_group_chat).getVisibility());
	}

	/** The title bar's menu, pick a contact, "确定": the group is created on the server, stored, and its info page opens. */
	@Test
	public void createGroupChat() throws Exception {
		// A person contact (type "2") is the one candidate the picker offers; the count of 1 below
		// relies on the database having been emptied in @Before.
		TbContact friend = new TbContact();
		friend.setId("8");
		friend.setType("2");
		friend.setName("老张");
		friend.setShowInContactList("1");
		ChatDatabase.saveContact(friend);
		// The reply gives numeric ids 803 and 9200 and a remark but no name; the assertions below
		// show the remark stored as the group's name and both returned members stored as its rows.
		answer("patientGroupCommon_addContactsToGroup", "{\"message\":\"OK\",\"contact\":{\"id\":803,\"type\":\"3\",\"remark\":\"小李、老张\",\"topicId\":9200,\"lastTopicId\":9200,\"lastPostTime\":\"2024-01-02 10:00:00 +0800\"},"
				+ "\"contactGroups\":[{\"contactId\":803,\"accountId\":7,\"accountType\":\"2\",\"creator\":\"1\",\"delFlag\":\"0\",\"showInChatList\":\"1\",\"showInContactList\":\"1\"},"
				+ "{\"contactId\":803,\"accountId\":8,\"accountType\":\"2\",\"name\":\"老张\",\"delFlag\":\"0\"}]}");
		// Picks entry 0 of the main screen's add menu and takes the intent it started, which must
		// target AddGroupChatActivity before it is reused to start that screen.
		Intent shown = fromAddMenu(start(MainActivity.class), 0);
		assertEquals(AddGroupChatActivity.class.getName(), shown.getComponent().getClassName());
		AddGroupChatActivity add = start(AddGroupChatActivity.class, shown);
		ListView contacts = (ListView) add.findViewById(R.id.country_lvcountry);
		assertEquals(1, AddGroupChatActivity.getContactAdapter(add).getCount());
		AddGroupChatActivity.getContactAdapter(add).getView(0, null, contacts).findViewById(R.id.contact_item_check_tr).performClick();
		// The right title text counts the checked contacts: one checked row gives "(1)".
		assertEquals("确定(1)", text(add, R.id.title_bar_right_txt));
		add.findViewById(R.id.title_bar_right).performClick();
		String sent = waitForRequest("patientGroupCommon_addContactsToGroup");
		// The request body is JSON that carries the picked account 8.
		assertTrue(sent, sent.contains("\"accountId\":8"));
		// On success the info page opens with the new topic 9200 as a string extra, although the
		// reply sent it as a number.
		assertEquals("9200", startedFrom(add, ChatInfoActivity.class).getStringExtra("topicId"));
		assertEquals("小李、老张", ChatDatabase.getContactByTypeAndId("3", "803").getName());
		assertEquals(2, ChatDatabase.getContactGroups("803").size());
	}

	/** The join page shows the group from the server; "加入该群聊" joins and opens the chat. */
	@Test
	public void joinGroup() throws Exception {
		// With presence false and cnt 12, the count line shows 12 members and the button offers to
		// join.
		answer("patientGroupCommon_getGroupInfo", "{\"message\":\"OK\",\"result\":{\"presence\":false,\"contactEx\":{\"id\":805,\"type\":\"3\",\"remark\":\"肾友会\",\"detail\":\"交流透析经验\",\"cnt\":12}}}");
		answer("patientGroupCommon_addSelfToGroup", "{\"message\":\"OK\",\"result\":{\"contact\":{\"id\":\"805\",\"type\":\"3\",\"name\":\"肾友会\",\"lastTopicId\":\"9300\",\"showInContactList\":\"1\"},"
				+ "\"contactGroups\":[{\"accountId\":7,\"accountType\":\"2\",\"delFlag\":\"0\"}]}}");
		// scanCode "0" is passed through unchanged into the join request, as checked below.
		JoinGroupChatActivity join = start(JoinGroupChatActivity.class, new Intent().putExtra("contactGroupID", "805").putExtra("scanCode", "0"));
		assertTrue(waitForRequest("patientGroupCommon_getGroupInfo").contains("contactId=805"));
		assertEquals("肾友会", text(join, R.id.tv_group_name));
		assertEquals("(共12人)", text(join, R.id.tv_group_count));
		assertEquals("加入该群聊", text(join, R.id.tv_jointext));
		join.findViewById(R.id.tv_jointext).performClick();
		String sent = waitForRequest("patientGroupCommon_addSelfToGroup");
		assertTrue(sent, sent.contains("contactId=805") && sent.contains("scanCode=0"));
		assertEquals("9300", startedFrom(join, ChatActivity.class).getStringExtra("topicId"));
		// The join reply lists only the user's own membership row, so exactly one row is stored
		// for group 805.
		assertEquals(1, ChatDatabase.getContactGroups("805").size());
	}

	/** A group with no members says so and the button only closes the page. */
	@Test
	public void joinDissolvedGroup() throws Exception {
		// The same reply shape with cnt 0 makes the page show the dissolved text in place of a
		// count.
		answer("patientGroupCommon_getGroupInfo", "{\"message\":\"OK\",\"result\":{\"presence\":false,\"contactEx\":{\"id\":806,\"type\":\"3\",\"remark\":\"旧群\",\"cnt\":0}}}");
		JoinGroupChatActivity join = start(JoinGroupChatActivity.class, new Intent().putExtra("contactGroupID", "806").putExtra("scanCode", "0"));
		waitForRequest("patientGroupCommon_getGroupInfo");
		assertEquals("该群已解散", text(join, R.id.tv_group_count));
		join.findViewById(R.id.tv_jointext).performClick();
		// With no members, the button only finishes the page; request returning null shows that no
		// join call was sent.
		assertTrue(join.isFinishing());
		assertNull(request("patientGroupCommon_addSelfToGroup"));
	}

	/**
	 * Builds one message JSON for topic 9100 from userId; content is inserted unescaped, so
	 * callers pass text without quotes or backslashes.
	 */
	private static String reply(long id, long userId, String content) {
		return "{\"id\":" + id + ",\"topicId\":9100,\"userId\":" + userId + ",\"msgType\":\"patient\",\"replyName\":\"老张\",\"content\":\""
				+ content + "\",\"postTime\":\"2024-01-02 10:00:00 +0800\"}";
	}

	/** The group chat of 糖友群 as a tap in the group list opens it, with one message of 老张 loaded. */
	private ChatActivity openGroupChat() throws Exception {
		group("801", "糖友群", "9100");
		answer("reply_updateTopic", "{\"message\":\"OK\",\"result\":{}}");
		// The history reply holds both members and one message, 5001, from account 8, so the chat
		// starts with one row whose avatar belongs to member 8.
		answer("replyV2_getGroupReply", "{\"message\":\"OK\",\"result\":{\"contactGroups\":[{\"contactId\":801,\"accountId\":7,\"accountType\":\"2\",\"delFlag\":\"0\"},"
				+ "{\"contactId\":801,\"accountId\":8,\"accountType\":\"2\",\"delFlag\":\"0\"}],\"replys\":[" + reply(5001, 8, "大家好") + "]}}");
		// The extras match what a tap in the group list sends, plus the name the chat shows as its
		// title.
		ChatActivity chat = start(ChatActivity.class, new Intent().putExtra("topicId", "9100").putExtra("type", "3").putExtra("name", "糖友群"));
		// Callers continue only after the history request has been seen, so the loaded message is
		// already in the adapter.
		waitForRequest("replyV2_getGroupReply");
		return chat;
	}

	private static EditText input(ChatActivity chat) {
		return (EditText) chat.findViewById(R.id.qa_messagedit_et);
	}

	/**
	 * The reply is set before the click, so every send gets back the same message 5002; the
	 * request body is returned for the caller to inspect.
	 */
	private String send(ChatActivity chat) throws Exception {
		answer("replyV2_sendGroupMessage", "{\"message\":\"OK\",\"result\":{\"replyId\":\"5002\",\"reply\":{\"id\":5002,\"topicId\":9100,\"userId\":7,"
				+ "\"msgType\":\"patient\",\"content\":\"sent\",\"postTime\":\"2024-01-02 10:01:00 +0800\"}}}");
		chat.findViewById(R.id.qa_btn_send).performClick();
		return waitForRequest("replyV2_sendGroupMessage");
	}

	/** The group chat loads its history from the server; a typed message is sent to the group. */
	@Test
	public void sendGroupMessage() throws Exception {
		ChatActivity chat = openGroupChat();
		assertTrue(request("replyV2_getGroupReply").contains("topicId=9100"));
		assertEquals("糖友群", chat.getTitleText());
		assertEquals(1, ChatActivity.getAdapter(chat).getCount());
		input(chat).setText("今天空腹血糖6.1");
		String sent = send(chat);
		assertTrue(sent, sent.contains("\"content\":\"今天空腹血糖6.1\"") && sent.contains("\"topicId\":9100"));
		// The sent message joins the loaded one, 1 + 1 = 2 rows, and the input is emptied.
		assertEquals(2, ChatActivity.getAdapter(chat).getCount());
		assertEquals("", input(chat).getText().toString());
	}

	/** A long press on a member's avatar writes "@name" and the message is sent to him. */
	@Test
	public void mentionByAvatar() throws Exception {
		ChatActivity chat = openGroupChat();
		View row = ChatActivity.getAdapter(chat).getView(0, null, ChatActivity.getListView(chat));
		// performLongClick returns true only when a long-click listener handled it, so this assert
		// also proves the avatar has one.
		assertTrue(row.findViewById(R.id.iv_doctorhead).performLongClick());
		assertEquals("@老张 ", input(chat).getText().toString());
		input(chat).getText().append("明天见");
		String sent = send(chat);
		// The mention is sent as account type and id joined by a dash: type "2", id 8.
		assertTrue(sent, sent.contains("\"atAccount\":\"2-8\""));
	}

	/** Typing "@" opens the member picker (without the user); the picked member is written in. */
	@Test
	public void mentionByPicker() throws Exception {
		ChatActivity chat = openGroupChat();
		EditText edit = input(chat);
		// Inserting "@" at the cursor is enough to start the picker; group id 801 comes from the
		// opened chat, since the chat intent carried only topic 9100.
		edit.getText().insert(edit.getSelectionStart(), "@");
		Intent pick = startedFrom(chat, ChooseContactGroupMemberActivity.class);
		assertEquals("801", pick.getStringExtra("groupId"));
		ChooseContactGroupMemberActivity picker = start(ChooseContactGroupMemberActivity.class, pick);
		ListView members = (ListView) picker.findViewById(R.id.country_lvcountry);
		// Two members are stored, but the picker lists one, leaving out the logged-in user.
		assertEquals(1, members.getAdapter().getCount());
		members.performItemClick(null, 0, 0);
		assertTrue(picker.isFinishing());
		// The picker's result is handed back by hand, because Robolectric does not route a
		// finished activity's result to the activity that started it.
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK,
				shadowOf(picker).getResultIntent());
		assertEquals("@老张 ", edit.getText().toString());
		assertTrue(send(chat).contains("\"atAccount\":\"2-8\""));
	}

	/**
	 * Only topicId 9100 is passed, so the info page must find group 801 and its members from the
	 * stored topic alone.
	 */
	private ChatInfoActivity openGroupInfo() {
		group("801", "糖友群", "9100");
		return start(ChatInfoActivity.class, new Intent().putExtra("topicId", "9100"));
	}

	/** The group's members are shown; the creator removes 老张 in delete mode. */
	@Test
	public void removeMember() throws Exception {
		ChatInfoActivity info = openGroupInfo();
		// The title carries the member count, 2 from the seeded rows.
		assertEquals("聊天信息(2)", info.getTitleText());
		// The reply marks member 8 with delFlag "1"; afterwards the title and the stored rows both
		// drop from 2 members to 1.
		answer("patientGroupCommon_delContactGroup", "{\"message\":\"OK\",\"contact\":{\"id\":801,\"type\":\"3\",\"remark\":\"糖友群\",\"lastTopicId\":9100,\"lastPostTime\":\"2024-01-02 10:00:00 +0800\",\"showInContactList\":\"1\"},"
				+ "\"contactGroups\":[{\"contactId\":801,\"accountId\":8,\"accountType\":\"2\",\"name\":\"老张\",\"delFlag\":\"1\"}]}");
		info.findViewById(R.id.img_chatinfo_reduction).performClick();
		// Position 1 is the second member, the one to remove; position 0 is the user.
		View laoZhang = cell(info, R.id.grid_chatinformation_iconlist_patient, 1);
		assertEquals("老张", ((TextView) laoZhang.findViewById(R.id.chatinfo_name)).getText().toString());
		laoZhang.findViewById(R.id.chatinfo_del).performClick();
		String sent = waitForRequest("patientGroupCommon_delContactGroup");
		assertTrue(sent, sent.contains("\"accountId\":8") && sent.contains("\"contactId\":801"));
		assertEquals("聊天信息(1)", info.getTitleText());
		assertEquals(1, ChatDatabase.getContactGroups("801").size());
	}

	/** In the member list the creator long-presses 老张 under "患者" and confirms "确定删除此成员？": 老张 leaves the group. */
	@Test
	public void removeMemberFromMemberList() throws Exception {
		TbContact contact = group("801", "糖友群", "9100");
		ArrayList<TbContactGroup> members = new ArrayList<TbContactGroup>(ChatDatabase.getContactGroups("801"));
		ChatInfoMemberActivity screen = start(ChatInfoMemberActivity.class, new Intent().putExtra("group_member", members)
				.putExtra("tbContact", contact).putExtra("isCreate", true));
		ListView list = (ListView) screen.findViewById(R.id.group_member_lv);
		// The members are sorted on a thread of their own; the doctor tab is shown once they are in.
		waitFor(() -> ChatInfoMemberActivity.getMemberAdapter(screen).getList() == ChatInfoMemberActivity.getDoctorGroups(screen));
		// The right tab switches the adapter to the patient members, where the other member is at
		// row 0.
		list.findViewById(R.id.fl_right_tab).performClick();
		View laoZhang = ChatInfoMemberActivity.getMemberAdapter(screen).getView(0, null, list);
		assertEquals("老张", ((TextView) laoZhang.findViewById(R.id.search_item_name)).getText().toString());
		answer("patientGroupCommon_delContactGroup", "{\"message\":\"OK\"}");
		// Positions given to the listener include header views, so the first patient row is at
		// getHeaderViewsCount().
		list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount(), 0);
		click(ShadowDialog.getLatestDialog(), R.id.dialog_confirm_ok);
		String sent = waitForRequest("patientGroupCommon_delContactGroup");
		assertTrue(sent, sent.contains("\"accountId\":8") && sent.contains("\"contactId\":801"));
		// The title count falls from 2 to 1 after the removal.
		assertEquals("群成员（1）", text(screen, R.id.title_bar_name));
		List<TbContactGroup> left = ChatDatabase.getContactGroups("801");
		assertEquals(1, left.size());
		// Only the user's row, contact id 7, remains for the group.
		assertEquals("7", left.get(0).getContactId());
	}

	/** The name row asks for a new name and sends it as the group's remark. */
	@Test
	public void renameGroup() throws Exception {
		ChatInfoActivity info = openGroupInfo();
		// The result string of this reply is what the toast must show.
		answer("replyV2_setContactAlias", "{\"message\":\"OK\",\"result\":\"修改成功\"}");
		info.findViewById(R.id.rl_chatinformation_name).performClick();
		// Read right after the row click, so the latest dialog is the name input dialog.
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.dialog_input_message)).setText("控糖小组");
		click(input, R.id.dialog_input_ok);
		String sent = waitForRequest("replyV2_setContactAlias");
		assertTrue(sent, sent.contains("\"remark\":\"控糖小组\""));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("控糖小组", text(info, R.id.tv_chatinformation_name));
		// The new name is stored as the group contact's name as well as shown on the page.
		assertEquals("控糖小组", ChatDatabase.getContactByTypeAndId("3", "801").getName());
	}

	/** The creator edits the brief; it is sent, stored and shown on the info page. */
	@Test
	public void editGroupBrief() throws Exception {
		ChatInfoActivity info = openGroupInfo();
		info.findViewById(R.id.groupdateils_rl).performClick();
		// The brief page is started with the info page's own intent, so it knows which group to
		// update.
		Intent open = startedFrom(info, ChatInfoGourpBriefActivity.class);
		answer("patient_updateContactInfo", "{\"message\":\"OK\"}");
		ChatInfoGourpBriefActivity brief = start(ChatInfoGourpBriefActivity.class, open);
		((EditText) brief.findViewById(R.id.chatinfogourpbrief_edit)).setText("每周三线上答疑");
		brief.findViewById(R.id.title_bar_right).performClick();
		String sent = waitForRequest("patient_updateContactInfo");
		// The body carries the new detail and group id 801 as a number.
		assertTrue(sent, sent.contains("\"detail\":\"每周三线上答疑\"") && sent.contains("\"id\":801"));
		assertTrue(brief.isFinishing());
		assertEquals("每周三线上答疑", ChatDatabase.getContactByTypeAndId("3", "801").getDetail());
		// The info page shows the new brief only after the brief page's result is delivered.
		shadowOf(info).receiveResult(open, Activity.RESULT_OK,
				shadowOf(brief).getResultIntent());
		assertEquals("每周三线上答疑", text(info, R.id.groupDateils_text));
	}

	/** The QR page shows a code that invites into this group. */
	@Test
	public void groupQrCode() throws Exception {
		ChatInfoActivity info = openGroupInfo();
		info.findViewById(R.id.rl_chatinformation_qrcode).performClick();
		GroupChatQrCodeActivity qr = start(GroupChatQrCodeActivity.class, startedFrom(info, GroupChatQrCodeActivity.class));
		assertEquals("糖友群", text(qr, R.id.txt_name));
		// The cast needs the image to hold a BitmapDrawable; its pixels are copied row by row into
		// an ARGB int array for the decoder.
		Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		// ZXing decodes the image back to its text, which must carry both the group id 801 and the
		// inviting user's id 7.
		String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
		assertTrue(content, content.contains("groupId=801") && content.contains("uid=7"));
	}
}
