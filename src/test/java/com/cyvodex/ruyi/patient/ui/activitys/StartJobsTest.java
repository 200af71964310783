/*
 * Robolectric tests of starting the app and using the main screen: the splash screen's automatic
 * login and version check, guest preview, a group invitation link, tab switching, leaving the
 * screen quickly, the home page data and the message list. Each test scripts the server's replies
 * with answer, drives activities and views, and waits on the requests through AppTestCase. It then
 * checks the requests sent, the intents started, the dialogs and the shown text. Activities are
 * not chained for the test: it starts each next one itself from the intent the previous one
 * produced.
 */
package com.cyvodex.ruyi.patient.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;
import com.cyvodex.ruyi.patient.ui.activitys.contract.PhoneBookAuthActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

import unnamed.AccountFragment;
import unnamed.AppConstants;
import unnamed.CaseHistoryFragment;
import unnamed.ChatDatabase;
import unnamed.ContactFragment;
import unnamed.GsonUtil;
import unnamed.HomeBannerPagerAdapter;
import unnamed.MobileClinicsFragment;
import unnamed.ReplyListFragment;
import unnamed.StorageUtils;

public class StartJobsTest extends AppTestCase {

	/**
	 * One user JSON serves both as the login reply's message and as the user that logIn sets
	 * directly.
	 */
	private static final String USER = "{\"id\":7,\"loginName\":\"13800000000\",\"name\":\"张三\",\"authStatus\":1}";

	@Before
	public void signOut() {
		// The user is static and outlives a test, so each test starts signed out; JUnit runs this
		// after the base class's own setup.
		AppConstants.setUser(null);
	}

	/**
	 * commit writes synchronously, so the saved login is in place before the splash screen starts.
	 */
	private static void saveCredentials() {
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putString("loginName", "13800000000").putString("password", "secret").commit();
	}

	private static void logIn() {
		AppConstants.setUser(GsonUtil.createDefaultGson().fromJson(USER, User.class));
	}

	/**
	 * peek leaves the intent in the queue, so nextStarted can take it once the wait is over.
	 */
	private Intent waitForStart(final android.app.Activity activity) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return nextStarted(activity);
	}

	/**
	 * Walks the tree depth first and collects the text of every TextView, buttons included, in
	 * layout order.
	 */
	private static void collectTexts(View view, List<String> texts) {
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** A cold start with saved credentials logs in again and opens the main screen. */
	@Test
	public void coldStartLogsIn() throws Exception {
		saveCredentials();
		// The login reply carries the user object itself in message, not OK.
		answer("user_loginV2", "{\"message\":" + USER + "}");
		AppstartAnimationActivity splash = start(AppstartAnimationActivity.class);
		String sent = waitForRequest("user_loginV2");
		// The request text is the assert message, so a failure shows what was sent.
		assertTrue(sent, sent.contains("loginName=13800000000") && sent.contains("password=secret"));
		Intent next = waitForStart(splash);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("张三", AppConstants.getUser().getName());
		MainActivity main = start(MainActivity.class, next);
		assertTrue(main.getCurrentFragment() instanceof MobileClinicsFragment);
	}

	/** A forced upgrade from the start's version check shows the notice without a cancel; "update" opens the download. */
	@Test
	public void forcedUpgradePrompt() throws Exception {
		// ERR5 is the reply this test expects to force the upgrade; ERR6 in the next test is the
		// optional one.
		answer("user_upgradeVersion", "{\"message\":\"ERR5\",\"messageContent\":\"发现新版本，请更新\"}");
		AppstartAnimationActivity splash = start(AppstartAnimationActivity.class);
		String sent = waitForRequest("user_upgradeVersion");
		assertTrue(sent, sent.contains("os=Android"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本，请更新", ((TextView) dialog.findViewById(R.id.dialog_confirm_message)).getText().toString());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_confirm_cancel).getVisibility());
		dialog.findViewById(R.id.dialog_confirm_ok).performClick();
		// The download is a VIEW intent, and the splash screen finishes instead of going on.
		Intent download = nextStarted(splash);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertTrue(splash.isFinishing());
	}

	/** An optional upgrade answer to the start's version check goes on to the login screen. */
	@Test
	public void optionalUpgradeGoesOn() throws Exception {
		answer("user_upgradeVersion", "{\"message\":\"ERR6\",\"messageContent\":\"发现新版本\"}");
		AppstartAnimationActivity splash = start(AppstartAnimationActivity.class);
		waitForRequest("user_upgradeVersion");
		// No credentials are saved in this test, so after the version check the splash screen goes
		// to login rather than to the main screen.
		assertEquals(LoginActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
	}

	/** "随便看看" on the login screen signs in as a guest; gated entries then show the login prompt. */
	@Test
	public void guestPreview() throws Exception {
		answer("user_loginExp", "{\"message\":{\"id\":1,\"loginName\":\"guest\",\"authStatus\":1}}");
		LoginActivity login = start(LoginActivity.class);
		login.findViewById(R.id.travel_preview).performClick();
		waitForRequest("user_loginExp");
		Intent next = nextStarted(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(MyApplication.isTravelPreview());

		MainActivity main = start(MainActivity.class, next);
		// For a guest the free clinics entry is gated: it opens the login prompt and starts no
		// activity.
		main.getCurrentFragment().getView().findViewById(R.id.mobileclinics_freeclinics).performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertNull(nextStarted(main));
		prompt.findViewById(R.id.dialog_confirm_cancel).performClick();
		assertFalse(prompt.isShowing());
	}

	/** A group invitation link opens the app, which after the login joins the group and opens its chat. */
	@Test
	public void deepLinkJoinsGroup() throws Exception {
		saveCredentials();
		answer("user_loginV2", "{\"message\":" + USER + "}");
		answer("patientGroupCommon_addSelfToGroup", "{\"message\":\"OK\",\"result\":{"
				+ "\"contact\":{\"id\":\"55\",\"type\":\"3\",\"name\":\"糖友群\",\"lastTopicId\":\"501\"},\"contactGroups\":[]}}");
		// The link carries the group id 55, which the join request must send as contactId.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.qrContent("9", "55")));
		AppstartAnimationActivity splash = start(AppstartAnimationActivity.class, link);
		// MainActivity is started from the splash screen's intent, and the join request is
		// expected after that.
		start(MainActivity.class, waitForStart(splash));
		String sent = waitForRequest("patientGroupCommon_addSelfToGroup");
		assertTrue(sent, sent.contains("contactId=55"));
		// The chat is read from the application's shadow, not from the main activity's.
		Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("501", chat.getStringExtra("topicId"));
		// Once the jump is handled, no jump_type is left in the user's storage.
		assertNull(StorageUtils.getUserString("jump_type"));
	}

	/** The tab extra and the bottom bar switch the five tabs; the first visit to the contacts asks for the phone book. */
	@Test
	public void switchTabs() throws Exception {
		logIn();
		// The extra "3" opens on CaseHistoryFragment instead of the home tab.
		MainActivity main = start(MainActivity.class, new Intent().putExtra(MainActivity.goFragmentFlagKey, "3"));
		assertEquals(CaseHistoryFragment.class, main.getCurrentFragment().getClass());
		// Tabs and expected fragments pair by index. The loop ends back on the home tab, whose
		// title is checked after it.
		int[] tabs = { R.id.bottom_two_ll, R.id.bottom_three_ll, R.id.bottom_four_ll, R.id.bottom_five_ll, R.id.bottom_one_ll };
		Class<?>[] shown = { ReplyListFragment.class, ContactFragment.class, CaseHistoryFragment.class,
				AccountFragment.class, MobileClinicsFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			idle();
			assertEquals(shown[i], main.getCurrentFragment().getClass());
			// Index 1 is the contacts tab, and its first visit in this test also starts the phone
			// book permission screen.
			if (i == 1) {
				assertEquals(PhoneBookAuthActivity.class.getName(), nextStarted(main).getComponent().getClassName());
			}
		}
		assertEquals("首页", ((TextView) main.getCurrentFragment().getView().findViewById(R.id.txt_title)).getText().toString());
	}

	/** Leaving the main screen for another app or screen does not hold it up. */
	@Test
	public void leavingMainDoesNotWait() {
		logIn();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		long begin = System.currentTimeMillis();
		main.pause().stop();
		// Pausing and stopping must return within one second.
		assertTrue(System.currentTimeMillis() - begin < 1000);
	}

	/** The home tab shows the recommended doctors and banner from the server; a banner tap opens its page. */
	@Test
	public void homePageData() throws Exception {
		logIn();
		answer("homepageV2_getDatas", "{\"message\":\"OK\",\"result\":{"
				+ "\"doctors\":[{\"id\":21,\"name\":\"王医生\",\"section\":\"内科\"},{\"id\":22,\"name\":\"李医生\",\"section\":\"外科\"}],"
				+ "\"images\":[{\"imgeUrl\":\"a.jpg\",\"openUrl\":\"http://page.example/a\",\"openBrower\":\"_self\"},"
				+ "{\"imgeUrl\":\"b.jpg\",\"openUrl\":\"http://page.example/b\",\"openBrower\":\"_self\"}]}}");
		MainActivity main = start(MainActivity.class);
		waitForRequest("homepageV2_getDatas");
		View home = main.getCurrentFragment().getView();
		List<String> texts = new ArrayList<String>();
		collectTexts(home.findViewById(R.id.fragment_mobileclinics_ReconmedDoctor_list), texts);
		assertTrue(texts.toString(), texts.contains("王医生") && texts.contains("李医生"));

		ViewPager banner = (ViewPager) home.findViewById(R.id.mobileclinics_viewpager);
		// Two images give four pages, and the pager starts on page 1, which shows the first image,
		// so a tap on it opens that image's URL.
		assertEquals(4, banner.getAdapter().getCount());
		assertEquals(1, banner.getCurrentItem());
		((HomeBannerPagerAdapter) banner.getAdapter()).getViews().get(1).performClick();
		Intent web = nextStarted(main);
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://page.example/a", web.getStringExtra("url"));
	}

	/** The messages tab lists the stored conversations; deleting one asks the server and removes the row. */
	@Test
	public void messagesList() throws Exception {
		logIn();
		TbContact contact = new TbContact();
		contact.setId("21");
		contact.setType("1");
		contact.setName("王医生");
		contact.setLastTopicId("301");
		contact.setLastContent("您好");
		contact.setLastPostTime("2026-12-01 10:00:00");
		contact.setShowInChatList("1");
		// The conversation is stored before MainActivity starts, so the messages tab lists it from
		// the database.
		ChatDatabase.saveContact(contact);
		answer("replyV2_deleteReply", "{\"message\":\"OK\"}");
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.bottom_two_ll).performClick();
		idle();
		ListView list = (ListView) main.getCurrentFragment().getView().findViewById(R.id.lv_collection_doctor);
		// Header and footer views are subtracted so that only conversation rows are counted.
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// Creates the child views so that getChildAt returns a row; position 1 is passed for the
		// single conversation.
		shadowOf(list).populateItems();
		list.getOnItemClickListener().onItemClick(list, list.getChildAt(1), 1, 1);
		Intent chat = nextStarted(main);
		assertEquals("301", chat.getStringExtra("topicId"));

		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
		// The first menu item deletes the conversation.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_menu_itme1).performClick();
		String sent = waitForRequest("replyV2_deleteReply");
		// topicType is the contact's type, 1 here.
		assertTrue(sent, sent.contains("topicId=301") && sent.contains("topicType=1"));
		// The row is gone once the OK reply is handled.
		assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}
}
