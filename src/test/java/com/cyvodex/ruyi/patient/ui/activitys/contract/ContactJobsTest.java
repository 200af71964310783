/*
 * Robolectric tests that drive the patient app's contact screens: the contacts tab, new friend
 * requests, contact details, people nearby, phone book invites, doctor search, recommendations,
 * the large avatar and the message reminder settings. Each test seeds the chat database through
 * ChatDatabase and sets up server replies with answer. It then starts an activity, clicks its
 * views, and checks three things: the request text that waitForRequest returns, the text on
 * screen, and the rows stored afterwards. A move from one screen to the next is followed by taking
 * the intent the current activity started (startedFrom) and starting the target activity with it.
 * logIn and leaveNoContacts wrap every test, so each test starts as user 7 with empty contact and
 * setting tables.
 */
package com.cyvodex.ruyi.patient.ui.activitys.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.AttenRecommonData;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.SetActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.CustomDisturbActivity;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.DialogRecommenListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorClinicInformationActivity;

import unnamed.AppConstants;
import unnamed.ChatDatabase;
import unnamed.StorageUtils;

/**
 * Every test here relies on the user, the unread handler and the empty database that logIn sets up
 * before it runs.
 */
public class ContactJobsTest extends AppTestCase {

	@Before
	public void logIn() {
		// The nickname "小李" is what FriendsValidationInfoActivity puts into its default message
		// ("我是小李"). Id 7 is the first member of the group in contactDetailsAddFriend, so in that
		// grid 老张 is at position 1.
		User user = new User();
		user.setId(7L);
		user.setNickname("小李");
		AppConstants.setUser(user);
		// The handler is bound to the main looper, so messages the app posts to it run on the same
		// thread as the test.
		MyApplication.getInstance().setUnreadHandler(new Handler(Looper.getMainLooper()));
		// The tables are emptied before each test as well as after it, so rows from a test that
		// failed midway never reach the next test.
		clearChatDatabase();
	}

	@After
	public void leaveNoContacts() {
		clearChatDatabase();
	}

	/**
	 * The chat database outlives a test (the app keeps it open): each test starts without contacts
	 * or settings, and leaves none to the next test class.
	 */
	private static void clearChatDatabase() {
		// On the first run the database file may not exist yet. In that case nothing is opened and
		// there is nothing to clear.
		File file = new File(AppConstants.STORAGE_DIR + "patient_db/ruyi_patient_2.5.0.db");
		if (file.exists()) {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
			// Only rows are deleted and the tables are kept, so the connection the app holds open
			// still finds its schema.
			for (String table : new String[] { "contact", "contactGroup", "newfriend", "phoneContact", "setting" }) {
				db.execSQL("DELETE FROM " + table);
			}
			// Only this handle is closed; the app's own connection stays open.
			db.close();
		}
	}

	/**
	 * Stores a contact with showInContactList "1" so that the contacts tab counts it. In
	 * contactList the type is what the tab filters on: with contacts of type "1" and "2", the
	 * footer reads "1位联系人" after contact_btn2.
	 */
	private static TbContact contact(String id, String type, String name, String topicId) {
		TbContact c = new TbContact();
		c.setId(id);
		c.setType(type);
		c.setName(name);
		c.setLastTopicId(topicId);
		c.setShowInContactList("1");
		ChatDatabase.saveContact(c);
		return c;
	}

	/**
	 * A request with addStatus "0" shows "接受" on its button. newFriendsAcceptAndIgnore expects the
	 * status to become "1" after accepting and "4" after ignoring.
	 */
	private static TbNewFriend newFriend(String id, String name) {
		TbNewFriend f = new TbNewFriend();
		f.setId(id);
		f.setType("2");
		f.setName(name);
		f.setAddStatus("0");
		f.setReadStatus("0");
		ChatDatabase.saveNewFriend(f);
		return f;
	}

	/**
	 * Fails with ClassCastException if the id is not a TextView, or with NullPointerException if
	 * the view has no such id.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * The intent that is returned is passed on to start, so the next screen gets exactly the
	 * extras the app put in it.
	 */
	private static Intent startedFrom(Activity a, Class<?> type) {
		Intent next = nextStarted(a);
		assertNotNull("nothing started", next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The row the list would draw for this adapter position. */
	private static View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh view on every call, so a row is read
		// again after a change. Once a list has header views, getAdapter returns the wrapping
		// adapter, and its positions count the header too.
		Adapter adapter = list.getAdapter();
		return adapter.getView(position, null, list);
	}

	private static View friendRow(ListView list, String name) {
		// Rows are matched by name rather than position, so the test does not depend on how the
		// list is sorted.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			if (name.equals(text(row, R.id.newFriends_item_patientName))) {
				return row;
			}
		}
		// Fails the test and names the missing person.
		throw new AssertionError(name + " not listed");
	}

	/** The device's phone book, as the contacts provider answers the app's query. */
	public static class PhoneBookProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The columns are whatever the app asks for, and every row supplies exactly three
			// values. MatrixCursor.addRow throws IllegalArgumentException if the projection does
			// not have three columns.
			MatrixCursor cursor = new MatrixCursor(projection);
			// The numbers are written with spaces and with a "+86" prefix. phoneBookInvite expects
			// the request to carry them as 13900000001 and 13900000002.
			cursor.addRow(new Object[] { "1", "小王", "139 0000 0001" });
			cursor.addRow(new Object[] { "2", "老妈", "+8613900000002" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The provider answers queries only; the other operations do nothing and return null
			// or 0.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The contacts tab lists the stored contacts by type; a long press deletes one. */
	@Test
	public void contactList() throws Exception {
		// Stored before MainActivity starts, as in every test here that opens the contacts tab.
		StorageUtils.putUserString("isFirstGetMobileContact", "false");
		contact("501", "1", "王医生", "9001");
		contact("8", "2", "老张", "9002");
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.bottom_three_ll).performClick();
		// Lets work that was posted while the tab switched run before the fragment's view is read.
		idle();
		View tab = main.getCurrentFragment().getView();
		ListView list = (ListView) tab.findViewById(R.id.contact_country_lvcountry);
		assertEquals("2位联系人", text(tab, R.id.contact_footerview_text));
		tab.findViewById(R.id.contact_btn2).performClick();
		assertEquals("1位联系人", text(tab, R.id.contact_footerview_text));
		// contact_btn1 shows both contacts again, so the rows are: 0 the header, 1 老张, 2 王医生.
		tab.findViewById(R.id.contact_btn1).performClick();

		// Sorted by pinyin: 老张 (L) before 王医生 (W); row 0 of the list is its header.
		list.performItemClick(null, 2, 0);
		Intent detail = startedFrom(main, ContactDetailedInformation.class);
		assertEquals("王医生", ((ContactEx) detail.getSerializableExtra("ContactEx")).getName());

		// The reply is set up before the long press that leads to the delete request.
		answer("patientContact_deleteContact", "{\"message\":\"OK\"}");
		// Position 1 is 老张, account 8, so the request must carry accountId 8.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_menu_itme1).performClick();
		// The confirm dialog appears only after posted work runs, so the looper is drained between
		// the two dialogs.
		idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
		String sent = waitForRequest("patientContact_deleteContact");
		assertTrue(sent, sent.contains("\"accountId\":8"));
		assertEquals("1位联系人", text(tab, R.id.contact_footerview_text));
		// With 老张 deleted, no contact of type "2" is left in the database.
		assertTrue(ChatDatabase.getContactList("2").isEmpty());
	}

	/** A contact without a name is listed (under "#") and the tab still opens. */
	@Test
	public void contactWithoutName() throws Exception {
		StorageUtils.putUserString("isFirstGetMobileContact", "false");
		// An empty name, not a null one, is the case being checked.
		contact("8", "2", "", "9002");
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.bottom_three_ll).performClick();
		idle();
		assertEquals("1位联系人", text(main.getCurrentFragment().getView(), R.id.contact_footerview_text));
	}

	/** A group member's profile comes from the server; "加为好友" sends the request and waits. */
	@Test
	public void contactDetailsAddFriend() throws Exception {
		// The group's topic 9100 is what ChatInfoActivity is started with below. Each member row
		// carries the group's id 801 and its own contactId.
		contact("801", "3", "糖友群", "9100");
		List<TbContactGroup> members = new ArrayList<TbContactGroup>();
		for (String[] m : new String[][] { { "7", "小李" }, { "8", "老张" } }) {
			TbContactGroup member = new TbContactGroup();
			member.setId("801");
			member.setContactId(m[0]);
			member.setContactType("2");
			member.setName(m[1]);
			member.setDelFlag("0");
			members.add(member);
		}
		ChatDatabase.saveContactGroups(members);
		// addStatus "2" in the profile reply is what makes the detail button read "加为好友". The add
		// reply's "3" then becomes "等待验证" and is stored for contact 8.
		answer("patientContact_getContactGroup", "{\"message\":\"OK\",\"result\":{\"contact\":{\"id\":8,\"type\":\"2\",\"name\":\"老张\",\"addStatus\":\"2\"}}}");
		answer("patientContact_addContactGroup", "{\"message\":\"OK\",\"result\":{\"contactGroup\":{\"id\":8,\"type\":\"2\",\"name\":\"老张\",\"addStatus\":\"3\"}}}");
		ChatInfoActivity info = start(ChatInfoActivity.class, new Intent().putExtra("topicId", "9100"));
		GridView grid = (GridView) info.findViewById(R.id.grid_chatinformation_iconlist_patient);
		View laoZhang = grid.getAdapter().getView(1, null, grid);
		assertEquals("老张", text(laoZhang, R.id.chatinfo_name));
		laoZhang.findViewById(R.id.chatinfo_name).performClick();
		assertTrue(waitForRequest("patientContact_getContactGroup").contains("\"accountId\":8"));
		ContactDetailedInformation detail = start(ContactDetailedInformation.class, startedFrom(info, ContactDetailedInformation.class));
		assertEquals("老张", text(detail.getWindow().getDecorView(), R.id.PatientDetailedInformation_patientName));
		TextView action = (TextView) detail.findViewById(R.id.ContactDetailedInformation_button1);
		assertEquals("加为好友", action.getText().toString());
		action.performClick();
		String sent = waitForRequest("patientContact_addContactGroup");
		// Unlike following a doctor nearby, which sends attention=true, a friend request from a
		// profile carries no attention field.
		assertTrue(sent, sent.contains("\"accountId\":8") && !sent.contains("attention"));
		assertEquals("等待验证", action.getText().toString());
		assertEquals("3", ChatDatabase.findContactByTypeAndId("2", "8").getAddStatus());
	}

	/** New friend requests are accepted or ignored in the list. */
	@Test
	public void newFriendsAcceptAndIgnore() throws Exception {
		newFriend("9", "小王");
		newFriend("10", "小赵");
		NewFriendsActivity page = start(NewFriendsActivity.class);
		ListView list = (ListView) page.findViewById(R.id.newfriends_listView);
		assertEquals(2, list.getAdapter().getCount());
		View wang = friendRow(list, "小王");
		assertEquals("接受", text(wang, R.id.newfriends_add_btn2));

		// The reply has showInContactList "1", so accepting 小王 also stores a type "2" contact with
		// id 9.
		answer("patientContact_addContactGroup", "{\"message\":\"OK\",\"result\":{\"contactGroup\":{\"id\":9,\"type\":\"2\",\"name\":\"小王\",\"addStatus\":\"1\",\"showInContactList\":\"1\"}}}");
		wang.findViewById(R.id.newfriends_add_btn2).performClick();
		assertTrue(waitForRequest("patientContact_addContactGroup").contains("\"accountId\":9"));
		assertEquals("已添加", text(wang, R.id.newfriends_add_btn2));
		assertEquals("1", ChatDatabase.getNewFriend("9").getAddStatus());
		assertEquals("小王", ChatDatabase.findContactByTypeAndId("2", "9").getName());

		answer("patientContact_ignoreFriendRequest", "{\"message\":\"OK\"}");
		View zhao = friendRow(list, "小赵");
		// Ignoring changes the same row's add button to "已忽略" and stores addStatus "4" for request
		// 10.
		zhao.findViewById(R.id.newfriends_ignore_btn).performClick();
		assertTrue(waitForRequest("patientContact_ignoreFriendRequest").contains("\"accountId\":10"));
		assertEquals("已忽略", text(zhao, R.id.newfriends_add_btn2));
		assertEquals("4", ChatDatabase.getNewFriend("10").getAddStatus());
	}

	/** A tap on a request opens the person's profile. */
	@Test
	public void newFriendRowOpensProfile() throws Exception {
		newFriend("9", "小王");
		NewFriendsActivity page = start(NewFriendsActivity.class);
		// This list has no header row, so position 0 is the single request, account 9.
		row((ListView) page.findViewById(R.id.newfriends_listView), 0).performClick();
		assertTrue(waitForRequest("patientContact_getContactGroup").contains("\"accountId\":9"));
	}

	/** The friend request goes out with the validation message. */
	@Test
	public void friendRequestWithValidation() throws Exception {
		ContactEx doctor = new ContactEx();
		doctor.setId(501L);
		doctor.setType("1");
		doctor.setName("王医生");
		answer("patientContact_addContactGroup", "{\"message\":\"OK\",\"result\":{}}");
		// The doctor is passed in under "ex". The reply's result is empty, but that is still
		// enough for the toast and for the page to finish.
		FriendsValidationInfoActivity page = start(FriendsValidationInfoActivity.class, new Intent().putExtra("ex", doctor));
		EditText message = (EditText) page.findViewById(R.id.friedndssvalidationinfo_edit);
		assertEquals("我是小李", message.getText().toString());
		page.findViewById(R.id.title_bar_right).performClick();
		String sent = waitForRequest("patientContact_addContactGroup");
		// The message goes out as a form parameter and the account id inside the JSON.
		assertTrue(sent, sent.contains("message=我是小李") && sent.contains("\"accountId\":501"));
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
	}

	/** Contacts tab, new friends, people nearby. */
	private AddPeerActivity openPeopleNearby() {
		StorageUtils.putUserString("isFirstGetMobileContact", "false");
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.bottom_three_ll).performClick();
		idle();
		main.getCurrentFragment().getView().findViewById(R.id.contact_headerView_layout1).performClick();
		NewFriendsActivity friends = start(NewFriendsActivity.class, startedFrom(main, NewFriendsActivity.class));
		friends.findViewById(R.id.newfriends_layout2).performClick();
		AddPeerActivity page = start(AddPeerActivity.class, startedFrom(friends, AddPeerActivity.class));
		return page;
	}

	/** Contacts, new friends, people nearby: once the device has a fix, they are listed; a tap opens one. */
	@Test
	public void findPeopleNearby() throws Exception {
		answer("patientContact_getNearContacts", "[{\"accountId\":501,\"accountType\":\"1\",\"name\":\"王医生\",\"distance\":\"1.2\"}]");
		AddPeerActivity page = openPeopleNearby();
		// Without a fix the page shows a toast and sends no request. deviceFix then sends the
		// request with the coordinates of the fix.
		assertEquals("正在定位中,请稍后重新点击.", ShadowToast.getTextOfLatestToast());
		assertNull(request("patientContact_getNearContacts"));
		deviceFix(31.23, 121.47);
		String sent = waitForRequest("patientContact_getNearContacts");
		assertTrue(sent, sent.contains("lat=31.23") && sent.contains("lng=121.47"));
		assertEquals(1, AddPeerActivity.getContacts(page).size());
		ListView list = (ListView) page.findViewById(R.id.addpeer_listView);
		// Position 0 is the header, so position 1 is 王医生, account 501.
		list.performItemClick(null, 1, 0);
		assertTrue(waitForRequest("patientContact_getContactGroup").contains("\"accountId\":501"));
	}

	/** A tap on the list's footer loads the next page of doctors nearby below the first. */
	@Test
	public void moreDoctorsNearby() throws Exception {
		StringBuilder page1 = new StringBuilder("[");
		// Builds ten entries, accounts 600 to 609 named 医生0 to 医生9, with a comma before every
		// entry but the first.
		for (int i = 0; i < 10; i++) {
			page1.append(i == 0 ? "" : ",").append("{\"accountId\":" + (600 + i) + ",\"accountType\":\"1\",\"name\":\"医生" + i + "\"}");
		}
		answer("patientContact_getNearContacts", page1 + "]");
		AddPeerActivity page = openPeopleNearby();
		deviceFix(31.23, 121.47);
		waitForRequest("patientContact_getNearContacts");
		ListView list = (ListView) page.findViewById(R.id.addpeer_listView);
		// the header and the footer are rows of the list too
		assertEquals(10 + 2, list.getCount());

		answer("patientContact_getNearContacts", "[{\"accountId\":701,\"accountType\":\"1\",\"name\":\"李医生\"},{\"accountId\":702,\"accountType\":\"1\",\"name\":\"赵医生\"}]");
		// The last adapter position (12 - 1 = 11) is the footer. A click on it asks for the next
		// page, which adds 701 and 702.
		row(list, list.getAdapter().getCount() - 1).performClick();
		// The second page loads asynchronously, so the test waits until 10 + 2 = 12 contacts are
		// held, which makes 14 rows.
		waitFor(() -> AddPeerActivity.getContacts(page).size() == 12);
		assertEquals(12 + 2, list.getCount());
	}

	/** A doctor found nearby is followed and unfollowed from the list. */
	@Test
	public void followDoctorNearby() throws Exception {
		answer("patientContact_getNearContacts", "[{\"accountId\":501,\"accountType\":\"1\",\"name\":\"王医生\",\"attention\":\"false\"}]");
		answer("patientContact_addContactGroup", "{\"message\":\"OK\",\"result\":{\"contactGroup\":{\"id\":501,\"type\":\"1\",\"name\":\"王医生\",\"addStatus\":\"1\"}}}");
		answer("user_doctorCancel", "{\"message\":\"OK\"}");
		// The fix is set before the page starts, so the nearby request goes out with no second
		// tap, unlike in findPeopleNearby.
		deviceFix(31.23, 121.47);
		AddPeerActivity page = start(AddPeerActivity.class);
		waitForRequest("patientContact_getNearContacts");
		ListView list = (ListView) page.findViewById(R.id.addpeer_listView);
		// attention "false" in the reply makes the add button appear on 王医生's row.
		row(list, 1).findViewById(R.id.addpeer_item_add_btn).performClick();
		assertTrue(waitForRequest("patientContact_addContactGroup").contains("attention=true"));
		// Rows are rebuilt on each call, so the row is read again to see the followed state
		// "取消关注".
		View wang = row(list, 1);
		assertEquals("取消关注", text(wang, R.id.addpeer_item_status));
		wang.findViewById(R.id.addpeer_item_status).performClick();
		assertTrue(waitForRequest("user_doctorCancel").contains("doctorId=501"));
		// Unfollowing brings the add button back on a freshly built row.
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.addpeer_item_add_btn).getVisibility());
	}

	/** Allowing the phone book lists its people (registered or not) and invites by SMS. */
	@Test
	public void phoneBookInvite() throws Exception {
		// Registered under the contacts authority, so the app's phone book query reaches
		// PhoneBookProvider.
		Robolectric.buildContentProvider(PhoneBookProvider.class).create(ContactsContract.AUTHORITY);
		// Only 13900000001 is known to the server, as account 9 with addStatus "2". That number
		// gets "添加"; the unknown number gets "邀请".
		answer("patientContact_getContactsByPhoneNumber", "{\"message\":\"OK\",\"result\":{\"contactGroups\":["
				+ "{\"accountId\":9,\"accountType\":\"2\",\"name\":\"小王\",\"phoneNumber\":\"13900000001\",\"addStatus\":\"2\"}]}}");
		NewFriendsActivity friends = start(NewFriendsActivity.class);
		friends.findViewById(R.id.newfriends_layout1).performClick();
		PhoneBookAuthActivity auth = start(PhoneBookAuthActivity.class, startedFrom(friends, PhoneBookAuthActivity.class));
		auth.findViewById(R.id.isallowgetmobilecontact_button).performClick();
		// Allowing access stores the string "true" for the user before MobileContactActivity
		// starts.
		assertEquals("true", StorageUtils.getUserString("isAllowGetMobileContactStr"));
		MobileContactActivity page = start(MobileContactActivity.class, startedFrom(auth, MobileContactActivity.class));
		String sent = waitForRequest("patientContact_getContactsByPhoneNumber");
		assertTrue(sent, sent.contains("13900000001") && sent.contains("13900000002"));
		ListView list = (ListView) page.findViewById(R.id.mobilecontact_country_lvcountry);
		assertEquals(2, list.getAdapter().getCount());
		// 老妈 (L) comes before 小王 (X); only 小王 is registered.
		View mum = row(list, 0);
		assertEquals("老妈", text(mum, R.id.mobilecontact_item_mobileName));
		assertEquals("邀请", text(mum, R.id.mobilecontact_add_btn));
		assertEquals("添加", text(row(list, 1), R.id.mobilecontact_add_btn));

		answer("patient_sendPhoneInvitation", "{\"message\":\"OK\"}");
		// An invite sends the number inside a JSON array, changes the button to "已邀请" and stores
		// addStatus "6" for that phone contact.
		mum.findViewById(R.id.mobilecontact_add_btn).performClick();
		assertTrue(waitForRequest("patient_sendPhoneInvitation").contains("[\"13900000002\"]"));
		assertEquals("已邀请", text(mum, R.id.mobilecontact_add_btn));
		assertEquals("6", ChatDatabase.findPhoneContactByNumber("13900000002").getAddStatus());
	}

	/** A search by name lists the people found; "添加" asks to add the doctor. */
	@Test
	public void searchAndAddDoctor() throws Exception {
		answer("contact_searchContact", "[{\"accountId\":501,\"accountType\":\"1\",\"name\":\"王医生\",\"hospital\":\"人民医院\",\"addStatus\":\"2\"}]");
		answer("patientContact_addContactGroup", "{\"message\":\"OK\",\"result\":{\"contactGroup\":{\"id\":501,\"type\":\"1\",\"name\":\"王医生\",\"addStatus\":\"3\"}}}");
		SearchDoctorActivity page = start(SearchDoctorActivity.class);
		((EditText) page.findViewById(R.id.searchDoctor_editText)).setText("王");
		page.findViewById(R.id.tr_searchDoctorDoctor_searchDoctor).performClick();
		// The search text goes out as the key parameter.
		assertTrue(waitForRequest("contact_searchContact").contains("key=王"));
		ListView list = (ListView) page.findViewById(R.id.searchdoctor_listView);
		assertEquals(1, list.getAdapter().getCount());
		View wang = row(list, 0);
		assertEquals("王医生", text(wang, R.id.searchdoctor_item_name));
		wang.findViewById(R.id.searchdoctor_item_add_btn).performClick();
		assertTrue(waitForRequest("patientContact_addContactGroup").contains("\"accountId\":501"));
		// After the add request the row is rebuilt showing the reply's status "3" as "等待验证".
		assertEquals("等待验证", text(row(list, 0), R.id.searchdoctor_item_status));
		// The search list has no header, so position 0 is 王医生. A tap on it opens the doctor's
		// clinic page.
		list.performItemClick(null, 0, 0);
		startedFrom(page, DoctorClinicInformationActivity.class);
	}

	/** The recommendations are followed all at once. */
	@Test
	public void followRecommended() throws Exception {
		ArrayList<AttenRecommonData> doctors = new ArrayList<AttenRecommonData>();
		AttenRecommonData d = new AttenRecommonData();
		d.id = 501;
		d.type = "user";
		doctors.add(d);
		ArrayList<AttenRecommonData> groups = new ArrayList<AttenRecommonData>();
		AttenRecommonData g = new AttenRecommonData();
		g.id = 802;
		g.type = "group";
		groups.add(g);
		answer("patientContact_addContactAndGroup", "{\"message\":\"OK\"}");
		// Each list is passed under two keys. The request must carry every id with its type, one
		// doctor and one group.
		DialogRecommenListActivity page = start(DialogRecommenListActivity.class, new Intent()
				.putExtra("recomendDoctorList", doctors).putExtra("doctorIdAndTypes", doctors)
				.putExtra("groupList", groups).putExtra("groupIdAndTypes", groups));
		page.findViewById(R.id.attention).performClick();
		String sent = waitForRequest("patientContact_addContactAndGroup");
		assertTrue(sent, sent.contains("{\"id\":501,\"type\":\"user\"}") && sent.contains("{\"id\":802,\"type\":\"group\"}"));
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
	}

	/** The large avatar closes on a tap. */
	@Test
	public void largeAvatar() throws Exception {
		// The image url is only passed in; the test checks just that a tap closes the page.
		CheckHeadImageActivity page = start(CheckHeadImageActivity.class, new Intent().putExtra("imageurl", "head/8.jpg"));
		page.findViewById(R.id.imageView).performClick();
		assertTrue(page.isFinishing());
	}

	/** The new-message reminders are switched and kept per user. */
	@Test
	public void messageReminders() throws Exception {
		SetActivity settings = start(SetActivity.class);
		settings.findViewById(R.id.btn_account_customdisturb).performClick();
		CustomDisturbActivity page = start(CustomDisturbActivity.class, startedFrom(settings, CustomDisturbActivity.class));
		// With the setting table empty, sound reminders start switched on.
		assertTrue(((ToggleButton) page.findViewById(R.id.remind_sound)).isChecked());
		page.findViewById(R.id.remind_sound).performClick();
		// Turning sound off stores "2" under "disturb"; turning reminders off stores "0" and hides
		// the custom options.
		assertEquals("2", ChatDatabase.getCurrentUserSetting("disturb"));
		page.findViewById(R.id.remind_recevier).performClick();
		assertEquals("0", ChatDatabase.getCurrentUserSetting("disturb"));
		assertEquals(View.INVISIBLE, page.findViewById(R.id.custom_config).getVisibility());
		page.findViewById(R.id.remind_recevier).performClick();
		// A fresh CustomDisturbActivity reads the stored setting back, so reminders show as
		// switched on again after the second click.
		assertTrue(((ToggleButton) start(CustomDisturbActivity.class).findViewById(R.id.remind_recevier)).isChecked());
	}
}
