/*
 * Drives the push and SMS receivers the way the system would deliver to them and checks the app's
 * effects. Before each test, the private push statics in ReplyNotifier are reset by reflection and
 * a user with saved credentials is signed in; after it, the sync and login flags are cleared.
 * Getui broadcasts go straight to a new PushReceiver and the main looper is idled, so the effects
 * can be checked at once. deliverPdu builds raw PDU bytes for the SMS broadcast that feeds the
 * register screen.
 */
package com.cyvodex.ruyi.patient.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.thirdparty.baidu.MyPushMessageReceiver;
import com.cyvodex.ruyi.patient.thirdparty.getui.PushReceiver;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.RegisterActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

import unnamed.AppConstants;
import unnamed.ChatDatabase;
import unnamed.GsonUtil;
import unnamed.ReplyNotifier;

public class PushJobsTest extends AppTestCase {

	/**
	 * Robolectric's application for the current test, taken in logIn.
	 */
	private Application app;

	@Before
	public void logIn() throws Exception {
		// Runs first, before anything in the test can touch ReplyNotifier.
		freshPushState();
		app = RuntimeEnvironment.getApplication();
		AppConstants.setUser(GsonUtil.createDefaultGson().fromJson(
				"{\"id\":7,\"loginName\":\"13800000000\",\"password\":\"secret\",\"name\":\"张三\",\"authStatus\":1}", User.class));
		// Saved credentials, which forcedLogout expects the logout to clear and registerPushIds
		// expects in the request.
		app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putString("loginName", "13800000000").putString("password", "secret").commit();
	}

	@After
	public void resetFlags() {
		// Both flags are statics, so without this a value set in one test would carry into the
		// next.
		AppConstants.syncFlag = false;
		AppConstants.loginFlag = false;
	}

	/**
	 * The push state lives in statics, which outlive a test's app under Robolectric: a new process
	 * has no sync running and no screens listening.
	 */
	private static void freshPushState() throws Exception {
		// The fields are named by strings, so renaming either in ReplyNotifier fails here at run
		// time with NoSuchFieldException rather than at compile time.
		Field syncing = ReplyNotifier.class.getDeclaredField("syncing");
		syncing.setAccessible(true);
		syncing.setBoolean(null, false);
		Field listeners = ReplyNotifier.class.getDeclaredField("listeners");
		listeners.setAccessible(true);
		((List<?>) listeners.get(null)).clear();
	}

	/** What the Getui service delivers to the app's receiver. */
	private void getuiBroadcast(Intent intent) {
		// A fresh receiver each time, called directly with the application as context.
		new PushReceiver().onReceive(app, intent);
		idle();
	}

	/** A pushed reply updates the conversation, raises a notification, and its tap opens the chat; a push of an unknown type before it does not hold it up. */
	@Test
	public void pushOpensChat() throws Exception {
		TbContact contact = new TbContact();
		contact.setId("21");
		contact.setType("1");
		contact.setName("王医生");
		contact.setLastTopicId("1901");
		contact.setShowInChatList("1");
		// The stored contact the reply should update; its id and lastTopicId match the reply's
		// doctorId and topicId.
		ChatDatabase.saveContact(contact);

		// the app is in the background when the push arrives
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				app.getPackageName(), android.os.Process.myPid(), null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		// The shadow's list is what the app sees as the running processes: here only its own, at
		// cached importance.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(java.util.Collections.singletonList(process));

		// A reply of an unknown type arrives first; the later asserts show it neither counts nor
		// blocks the next push.
		getuiBroadcast(new Intent().putExtra("action", 10001).putExtra("payload", "{\"reply\":{\"Type\":6}}".getBytes("UTF-8")));
		String payload = "{\"reply\":{\"id\":900,\"topicId\":1901,\"doctorId\":21,\"officialId\":\"21\","
				+ "\"content\":\"请按时服药\",\"replyName\":\"王医生\"}}";
		getuiBroadcast(new Intent().putExtra("action", 10001).putExtra("payload", payload.getBytes("UTF-8")));

		// Looked up by topic 1901 and contact 21, the ids the reply carried.
		TbContact updated = ChatDatabase.findContactForTopic("1901", "21");
		assertEquals("请按时服药", updated.getLastContent());
		// Only the one real reply is counted as unread.
		assertEquals("1", updated.getUnreadMessageCnt());
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(0);
		assertEquals("王医生 (1条新消息)", shadowOf(shown).getContentTitle().toString());
		assertEquals("请按时服药", shadowOf(shown).getContentText().toString());

		// The intent saved in the notification's PendingIntent, replayed as the tap would start
		// it.
		Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		AppstartAnimationActivity start = start(AppstartAnimationActivity.class, tap);
		// The splash screen forwards the tap to the chat, with the topic id under "topicIdS".
		Intent chat = nextStarted(start);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("1901", chat.getStringExtra("topicIdS"));
	}

	/** The push client ids the push services hand out are stored and sent to the server. */
	@Test
	public void registerPushIds() throws Exception {
		answer("user_updateIosCid", "{\"message\":\"OK\"}");
		answer("user_updateBaiduKey", "{\"message\":\"OK\"}");
		// Set before the broadcast and cleared again in resetFlags.
		AppConstants.syncFlag = true;
		getuiBroadcast(new Intent().putExtra("action", 10002).putExtra("clientid", "cid-42"));
		// The client id is stored under "cId" in "pushset" before any request goes out.
		assertEquals("cid-42", app.getSharedPreferences("pushset", Context.MODE_PRIVATE).getString("cId", ""));
		String sent = waitForRequest("user_updateIosCid");
		assertTrue(sent, sent.contains("cId=cid-42") && sent.contains("loginName=13800000000"));

		AppConstants.loginFlag = true;
		// The user and channel ids passed to onBind are the ones expected in the request.
		new MyPushMessageReceiver().onBind(app, 0, "app-1", "user-5", "channel-6", "r1");
		sent = waitForRequest("user_updateBaiduKey");
		assertTrue(sent, sent.contains("appUserId=user-5") && sent.contains("appChannelId=channel-6"));
	}

	/** "cancel_app_info" signs the user out, clears the saved password and opens the login screen. */
	@Test
	public void forcedLogout() throws Exception {
		// The payload is the bare string, not JSON.
		getuiBroadcast(new Intent().putExtra("action", 10001).putExtra("payload", "cancel_app_info".getBytes("UTF-8")));
		assertNull(AppConstants.getUser());
		assertEquals("", app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("password", ""));
		assertEquals(app.getString(R.string.UserCancel003), ShadowToast.getTextOfLatestToast());
		// The login screen is started from the application context, so it is read from the
		// application's shadow.
		Intent login = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}

	/** The verification SMS fills the code field of the register screen. */
	@Test
	public void smsCodeFillsField() throws Exception {
		RegisterActivity register = start(RegisterActivity.class);
		// SMS_RECEIVED carries an array of PDUs under "pdus"; here one PDU holds the whole
		// message.
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { deliverPdu("10690000", "【如医】您的验证码[4321]，请勿告诉他人") });
		app.sendBroadcast(sms);
		idle();
		assertEquals("4321", ((EditText) register.findViewById(R.id.edt_code)).getText().toString());
	}

	/** A GSM SMS-DELIVER PDU in UCS-2, as the phone hands it to SMS_RECEIVED receivers. */
	private static byte[] deliverPdu(String from, String body) throws Exception {
		java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
		pdu.write(0x00); // no SMSC
		pdu.write(0x04); // SMS-DELIVER
		// The address length counts digits, not bytes.
		pdu.write(from.length());
		pdu.write(0x81);
		// Digits go in pairs with each pair swapped, padded with F when the count is odd:
		// "10690000" gives the bytes 0x01, 0x96, 0x00, 0x00, and "123" would give 0x21, 0xF3.
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		pdu.write(0x00); // protocol id
		pdu.write(0x08); // UCS-2
		pdu.write(new byte[] { 0x62, 0x21, 0x41, 0x21, 0x00, 0x00, 0x23 }); // time stamp
		byte[] text = body.getBytes("UTF-16BE");
		// The user-data length is the UCS-2 byte count, two per character for these characters:
		// the 22-character code message gives 44.
		pdu.write(text.length);
		pdu.write(text);
		return pdu.toByteArray();
	}
}
