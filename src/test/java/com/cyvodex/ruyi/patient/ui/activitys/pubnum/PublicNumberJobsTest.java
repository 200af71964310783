/*
 * Exercises the public-number screens: details, following and unfollowing, the public-number chat,
 * the news history and a news article. Each test seeds ChatDatabase with contact 301 through
 * storeNumber and answers the server actions it expects. It then starts a screen with the extras
 * from detailsOf301 and follows taps through the captured intents. The database is the shared
 * state: the screens start from the stored contact, and the tests read addStatus and lastContent
 * back after requests finish. openHistory chains details and history, so the history screen
 * receives the intent that the details page builds.
 */
package com.cyvodex.ruyi.patient.ui.activitys.pubnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.SubscriptionNumberHistoricalNews;
import com.cyvodex.ruyi.patient.ui.activitys.qa.WebViewNewsActivity;
import com.cyvodex.ruyi.patient.ui.control.HTML5WebView;

import unnamed.AppConstants;
import unnamed.ChatDatabase;

public class PublicNumberJobsTest extends AppTestCase {

	/**
	 * Succeeding answer for patient_getOfficialById that names store 88 as on shelf. The shop
	 * button and the shop URL with store_id=88 follow from it.
	 */
	private static final String ON_SHELF = "{\"isSuccess\":true,\"data\":{\"storeId\":\"88\",\"isOnShelf\":\"1\"}}";

	@Before
	public void logIn() {
		// The user is built directly rather than parsed from JSON; only the id and nickname are
		// set.
		User user = new User();
		user.setId(7L);
		user.setNickname("小李");
		AppConstants.setUser(user);
		// as the public-number chat leaves it for the screens opened from there
		ChatActivity.chatType = "8";
	}

	/** The public number 301 as the contact store holds it, followed or not. */
	private static void storeNumber(String addStatus) {
		// addStatus 1 means followed and 0 not, as the details button text shows: 取消关注 for 1 and
		// 关注 for 0.
		TbContact contact = new TbContact();
		contact.setId("301");
		contact.setType("8");
		contact.setName("如医健康");
		contact.setDetail("每日健康资讯");
		contact.setAddStatus(addStatus);
		// The last topic id 9301 matches the topicId in the chat test's answer;
		// chatWithNumberWithoutTopic clears it.
		contact.setLastTopicId("9301");
		contact.setDontDisturb("1");
		ChatDatabase.saveContact(contact);
	}

	/**
	 * toChat is passed as isToChat; the chat tests pass true before tapping the chat button.
	 */
	private static Intent detailsOf301(boolean toChat) {
		return new Intent().putExtra("contactId", "301").putExtra("contactType", "8").putExtra("isToChat", toChat);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens the history of number 301 from its details, as the user does. */
	private SubscriptionNumberHistoricalNews openHistory(String reply, String news) throws Exception {
		// The history is reached from a stored, followed number's details page, whose history
		// button builds the intent.
		storeNumber("1");
		answer("patient_getOfficialById", ON_SHELF);
		SubscriptionNumberDetailsActivity details = start(SubscriptionNumberDetailsActivity.class, detailsOf301(false));
		details.findViewById(R.id.sub_History_Rl).performClick();
		Intent open = nextStarted(details);
		// The news answer is registered after the details page starts and before the history
		// starts. News are keyed by reply id, here 57, matching the reply passed in.
		answer("patient_getOfficialNews", "{\"message\":\"OK\",\"result\":{\"replys\":[" + reply + "],\"news\":{\"57\":[" + news + "]}}}");
		SubscriptionNumberHistoricalNews history = start(SubscriptionNumberHistoricalNews.class, open);
		waitForRequest("patient_getOfficialNews");
		return history;
	}

	/**
	 * Row views come from the history screen's own adapter, through its static accessors, so the
	 * test sees what the list would show.
	 */
	private static View historyRow(SubscriptionNumberHistoricalNews history, int position) {
		ListView list = SubscriptionNumberHistoricalNews.getNewsList(history);
		return SubscriptionNumberHistoricalNews.getAdapter(history).getView(position, null, list);
	}

	/** The details show the stored number, and the server's store id opens its shop. */
	@Test
	public void viewPublicNumber() throws Exception {
		storeNumber("1");
		answer("patient_getOfficialById", ON_SHELF);
		SubscriptionNumberDetailsActivity details = start(SubscriptionNumberDetailsActivity.class, detailsOf301(false));
		// The request ends with officialId=301, taken from the contactId extra.
		assertTrue(waitForRequest("patient_getOfficialById").endsWith("officialId=301"));
		assertEquals("如医健康", text(details, R.id.subDetails_name_tv));
		assertEquals("每日健康资讯", text(details, R.id.tv_Introduction));
		assertEquals("取消关注", text(details, R.id.btn_sub_exit));
		assertEquals(View.VISIBLE, details.findViewById(R.id.btn_goto_shop).getVisibility());
		details.findViewById(R.id.btn_goto_shop).performClick();
		Intent shop = nextStarted(details);
		assertEquals(MyShopingWebViewActivity.class.getName(), shop.getComponent().getClassName());
		// The url extra is URL-encoded, so it is decoded before the store id is looked for.
		String page = java.net.URLDecoder.decode(shop.getStringExtra("url"), "UTF-8");
		assertTrue(page, page.contains("shop/home.html?show_c=1&store_id=88"));
		// The shop title is the number's name followed by 的店铺.
		assertEquals("如医健康的店铺", shop.getStringExtra("title"));
	}

	/** Following a number sends attention status 1 and the contact store keeps it. */
	@Test
	public void followPublicNumber() throws Exception {
		storeNumber("0");
		answer("patient_setOfficial", "{\"isSuccess\":true}");
		SubscriptionNumberDetailsActivity details = start(SubscriptionNumberDetailsActivity.class, detailsOf301(false));
		assertEquals("关注", text(details, R.id.btn_sub_exit));
		// An unfollowed number hides the chat button.
		assertEquals(View.GONE, details.findViewById(R.id.btn_subChat).getVisibility());
		details.findViewById(R.id.btn_sub_exit).performClick();
		String sent = waitForRequest("patient_setOfficial");
		assertTrue(sent, sent.contains("\"officialId\":\"301\"") && sent.contains("\"attentionStatus\":\"1\""));
		assertTrue(details.isFinishing());
		// After the answer, the stored contact is switched to followed, addStatus 1.
		assertEquals("1", ChatDatabase.getContactByTypeAndId("8", "301").getAddStatus());
	}

	/** Unfollowing asks first; only the confirmed request is sent, with attention status 0. */
	@Test
	public void unfollowAsksFirst() throws Exception {
		storeNumber("1");
		answer("patient_setOfficial", "{\"isSuccess\":true}");
		SubscriptionNumberDetailsActivity details = start(SubscriptionNumberDetailsActivity.class, detailsOf301(false));
		details.findViewById(R.id.btn_sub_exit).performClick();
		// idle lets pending work run, so the null check shows the tap alone sends nothing until
		// the dialog is confirmed.
		idle();
		assertEquals(null, request("patient_setOfficial"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
		String sent = waitForRequest("patient_setOfficial");
		assertTrue(sent, sent.contains("\"attentionStatus\":\"0\""));
		assertEquals("0", ChatDatabase.getContactByTypeAndId("8", "301").getAddStatus());
		assertTrue(details.isFinishing());
	}

	/** The chat opens from the details, shows the shop panel, and sends the typed message to the number. */
	@Test
	public void chatWithPublicNumber() throws Exception {
		storeNumber("1");
		answer("patient_getOfficialById", ON_SHELF);
		SubscriptionNumberDetailsActivity details = start(SubscriptionNumberDetailsActivity.class, detailsOf301(true));
		details.findViewById(R.id.btn_subChat).performClick();
		Intent open = nextStarted(details);
		assertEquals(ChatPubNumActivity.class.getName(), open.getComponent().getClassName());

		// The reply's message field is itself a JSON string, escaped inside the outer JSON. It
		// holds the message with topic 9301 and content 你好.
		answer("reply_sendMessageV4", "{\"message\":\"{\\\"id\\\":901,\\\"topicId\\\":9301,\\\"msgType\\\":\\\"patient\\\","
				+ "\\\"content\\\":\\\"你好\\\",\\\"postTime\\\":\\\"2024-01-02 10:00:00 +0800\\\"}\"}");
		ChatPubNumActivity chat = start(ChatPubNumActivity.class, open);
		waitForRequest("patient_getOfficialById");
		assertEquals("如医健康", chat.getTitleText());
		// With the on-shelf answer, the chat shows the shop panel.
		assertEquals(View.VISIBLE, chat.findViewById(R.id.top_bottom_rl).getVisibility());
		chat.findViewById(R.id.view_qa_his_shop_linear).performClick();
		assertEquals("如医健康的店铺", nextStarted(chat).getStringExtra("title"));
		((EditText) chat.findViewById(R.id.qa_messagedit_et)).setText("你好");
		chat.findViewById(R.id.qa_btn_send).performClick();
		String sent = waitForRequest("reply_sendMessageV4");
		// The content travels in the request body, and the contact as contactType=8&contactId=301.
		assertTrue(sent, sent.contains("\"content\":\"你好\"") && sent.contains("contactType=8&contactId=301"));
		// One sent message gives one adapter row, and its content becomes the contact's
		// lastContent in the database.
		assertEquals(1, ChatPubNumActivity.getChatAdapter(chat).getCount());
		assertEquals("你好", ChatDatabase.getContactByTypeAndId("8", "301").getLastContent());
	}

	/** A followed number with no topic yet opens its chat, where a message goes to the number. */
	@Test
	public void chatWithNumberWithoutTopic() throws Exception {
		storeNumber("1");
		TbContact number = ChatDatabase.getContactByTypeAndId("8", "301");
		// The stored contact is saved again with no last topic before the details page starts, so
		// the chat opens without one.
		number.setLastTopicId(null);
		ChatDatabase.saveContact(number);
		SubscriptionNumberDetailsActivity details = start(SubscriptionNumberDetailsActivity.class, detailsOf301(true));
		details.findViewById(R.id.btn_subChat).performClick();
		ChatPubNumActivity chat = start(ChatPubNumActivity.class, nextStarted(details));
		assertEquals("如医健康", chat.getTitleText());
		((EditText) chat.findViewById(R.id.qa_messagedit_et)).setText("你好");
		chat.findViewById(R.id.qa_btn_send).performClick();
		String sent = waitForRequest("reply_sendMessageV4");
		assertTrue(sent, sent.contains("\"content\":\"你好\"") && sent.contains("contactType=8&contactId=301"));
	}

	/** The details of a number not stored on the phone take the server's answer without failing. */
	@Test
	public void viewNumberNotStored() throws Exception {
		answer("patient_getOfficialById", ON_SHELF);
		start(SubscriptionNumberDetailsActivity.class, detailsOf301(false));
		assertTrue(waitForRequest("patient_getOfficialById").endsWith("officialId=301"));
	}

	/** A stored reply with a comment type is shown with the news the chat asks the server for. */
	@Test
	public void chatLoadsNewsOfStoredReplies() throws Exception {
		storeNumber("1");
		TbReply news = new TbReply();
		news.setId(57L);
		news.setTopicId(9301L);
		news.setOfficialId("301");
		news.setMsgType("doctor");
		// A reply with a comment type is one whose news the chat fetches; its id, 57, is what the
		// request names.
		news.setCommentType("2");
		news.setPostTime("2024-01-02 09:00:00 +0800");
		ChatDatabase.saveReply(news);
		answer("patient_getOfficialNews", "{\"message\":\"OK\",\"result\":{\"news\":{\"57\":[{\"title\":\"春季养生\"}]}}}");
		ChatPubNumActivity chat = start(ChatPubNumActivity.class, new Intent().putExtra("topicId", "9301").putExtra("contactId", "301"));
		// The stored reply ids are sent as a JSON array of strings.
		assertTrue(waitForRequest("patient_getOfficialNews").endsWith("replyIds=[\"57\"]"));
		ListView list = ChatPubNumActivity.getMessageList(chat);
		assertEquals(1, ChatPubNumActivity.getChatAdapter(chat).getCount());
		View row = ChatPubNumActivity.getChatAdapter(chat).getView(0, null, list);
		// The row shows the title from the news answer stored under key 57.
		assertEquals("春季养生", ((TextView) row.findViewById(R.id.news_single_title)).getText().toString());
	}

	/** The history asks for the number's first page and shows each news reply as its card. */
	@Test
	public void readHistoricalNews() throws Exception {
		SubscriptionNumberHistoricalNews history = openHistory("{\"id\":57,\"commentType\":\"2\"}",
				"{\"title\":\"春季养生\",\"summary\":\"多喝水\",\"linkUrl\":\"http://news.example/57.html\"}");
		// The history asks number 301 for page 1 with 10 per page.
		assertTrue(request("patient_getOfficialNews"), request("patient_getOfficialNews").endsWith("officialId=301&pageSize=10&pageNum=1"));
		assertEquals(1, SubscriptionNumberHistoricalNews.getAdapter(history).getCount());
		View row = historyRow(history, 0);
		assertEquals("春季养生", ((TextView) row.findViewById(R.id.news_single_title)).getText().toString());
		assertEquals("多喝水", ((TextView) row.findViewById(R.id.news_single_summary)).getText().toString());
	}

	/** A news card opens the article; once loaded, its menu forwards the article. */
	@Test
	public void openAndForwardNewsArticle() throws Exception {
		SubscriptionNumberHistoricalNews history = openHistory("{\"id\":57,\"commentType\":\"2\"}",
				"{\"title\":\"春季养生\",\"linkUrl\":\"http://news.example/57.html\"}");
		// Tapping the card opens the article screen with the news link.
		historyRow(history, 0).findViewById(R.id.news_single_ll).performClick();
		Intent open = nextStarted(history);
		assertEquals(WebViewNewsActivity.class.getName(), open.getComponent().getClassName());

		WebViewNewsActivity article = start(WebViewNewsActivity.class, open);
		HTML5WebView web = article.getWebView();
		assertEquals("http://news.example/57.html", shadowOf((WebView) web.getView()).getLastLoadedUrl());
		assertEquals("小如推送", text(article, R.id.title_bar_name));
		// No page actually loads in the test, so onPageFinished is called by hand; the menu button
		// becomes visible after it.
		web.getWebViewClient().onPageFinished(web, "http://news.example/57.html");
		idle();
		assertEquals(View.VISIBLE, article.findViewById(R.id.title_bar_right).getVisibility());
		article.findViewById(R.id.title_bar_right).performClick();
		// The menu tap opens a list, and onItemClick at position 0 picks its first entry, which
		// starts the forward screen.
		article.onItemClick(null, null, 0, 0);
		Intent forward = nextStarted(article);
		assertEquals(ChatForwardActivity.class.getName(), forward.getComponent().getClassName());
		assertEquals("http://news.example/57.html", forward.getStringExtra("newsUrl"));
		// replyid carries a ReplyEx whose id is the news reply, 57.
		assertEquals(57L, ((com.cyvodex.ruyi.model.ex.ReplyEx) forward.getSerializableExtra("replyid")).getId().longValue());
	}
}
