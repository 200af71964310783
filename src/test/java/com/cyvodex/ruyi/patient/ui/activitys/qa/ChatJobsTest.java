/*
 * Exercises the chat screens. Opening a topic loads its history from canned server answers.
 * Sending, playing, copying, forwarding, sharing, rating and inviting are then driven through
 * taps. The results are checked in the recorded requests, the adapter rows, the started Intents
 * and the local ChatDatabase. Contacts and replies are saved to ChatDatabase before a chat starts,
 * so the screen finds the topic's contact. openChat then queues the topic update and history
 * answers and builds the activity through chatController. Rows are rebuilt from the chat adapter
 * for each check, so they reflect the current state of their items.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.ImageItem;
import com.cyvodex.ruyi.patient.domain.OutLink;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.PictureBrowseActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;
import com.cyvodex.ruyi.patient.ui.activitys.contract.ChatHistorySearchActivity;
import com.cyvodex.ruyi.patient.ui.activitys.contract.ChatHistoryShowActivity;
import com.cyvodex.ruyi.patient.ui.activitys.contract.ContactDetailedInformation;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatview.DLViewFlipper;
import com.cyvodex.ruyi.patient.ui.activitys.qa.image.PicturePreviewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.image.QaImageGridActivity;
import com.cyvodex.ruyi.patient.ui.control.wheel.WheelView;

import unnamed.AppConstants;
import unnamed.ChatDatabase;
import unnamed.GsonUtil;

/**
 * Tests of the chat, its read-only history, forwarding, rating, chat information and history
 * search; all of them run as user 7, which logIn sets.
 */
public class ChatJobsTest extends AppTestCase {

	/**
	 * Doctor 501 with the picture-text service open. inviteDoctorToOpenService passes its own copy
	 * with the flag at "0" to get the closed-service path.
	 */
	private static final String DOCTOR = "{\"id\":501,\"name\":\"王医生\",\"imageTextServiceOpen\":\"1\"}";

	/**
	 * Set only by openChat, so that a test can move the chat through its lifecycle. Chats opened
	 * with start() leave it pointing at nothing new.
	 */
	private ActivityController<ChatActivity> chatController;

	@Before
	public void logIn() {
		// User id 7 matches the userId in the reply JSON, which is how replies are told apart as
		// the user's own.
		User user = new User();
		user.setId(7L);
		user.setNickname("小李");
		AppConstants.setUser(user);
	}

	/**
	 * Saves a doctor contact (type "1") whose last topic is the given one, so a chat on that topic
	 * finds its contact.
	 */
	private static void doctorContact(String id, String topicId) {
		TbContact contact = new TbContact();
		contact.setId(id);
		contact.setType("1");
		contact.setName("王医生");
		contact.setLastTopicId(topicId);
		ChatDatabase.saveContact(contact);
	}

	/** The friend 张三 (502), a patient in the contact list, whose chat is topic 9002. */
	private static void friendContact() {
		TbContact friend = new TbContact();
		friend.setId("502");
		friend.setType("2");
		friend.setName("张三");
		friend.setLastTopicId("9002");
		friend.setShowInContactList("1");
		ChatDatabase.saveContact(friend);
	}

	/**
	 * A plain reply is a picture reply with a null picUrl, which leaves the picUrl key out of the
	 * JSON.
	 */
	private static String reply(long id, String msgType, String content, String time) {
		return picture(id, msgType, content, null, time);
	}

	/**
	 * Every reply built here belongs to topic 9001, doctor 501, user 7 and pay record 600. The
	 * given time is put on a fixed day with a +0800 offset.
	 */
	private static String picture(long id, String msgType, String content, String picUrl, String time) {
		return "{\"id\":" + id + ",\"topicId\":9001,\"doctorId\":501,\"userId\":7,\"payrecordId\":600,\"msgType\":\"" + msgType
				+ "\",\"content\":\"" + content + "\"" + (picUrl == null ? "" : ",\"picUrl\":\"" + picUrl + "\"")
				+ ",\"postTime\":\"2024-01-02 " + time + " +0800\"}";
	}

	/** The row view the list shows at this position. */
	private static View row(ChatActivity chat, int position) {
		// A null convertView makes the adapter build a new row, so the row shows the item's
		// present state.
		return ChatActivity.getAdapter(chat).getView(position, null, ChatActivity.getListView(chat));
	}

	/** The text the list shows in the row of this position. */
	private static String rowText(ChatActivity chat, int position) {
		return ((TextView) row(chat, position).findViewById(R.id.tv_chatcontent)).getText().toString();
	}

	private ChatActivity openDoctorChat() throws Exception {
		// The default history is the patient's message followed by the doctor's answer, which
		// makes rows 0 and 1, so anything sent appears at row 2.
		return openDoctorChat(reply(1, "patient", "我头痛", "10:00:00"), reply(2, "doctor", "多休息", "10:01:00"));
	}

	/** Opens the chat of topic 9001 with doctor 501 whose history is these replies. */
	private ChatActivity openDoctorChat(String... history) throws Exception {
		return openChat(DOCTOR, "purchased", history);
	}

	/** Opens the chat of topic 9001 with this doctor, purchase state and history. */
	private ChatActivity openChat(String doctor, String purchase, String... history) throws Exception {
		// The contact is saved before the screen starts. Then the topic update and the history are
		// answered, and purchase goes into the history answer.
		doctorContact("501", "9001");
		answer("reply_updateTopic", "{\"message\":\"OK\",\"result\":{\"lastReadTime\":\"2024-01-02 10:05:00 +0800\"}}");
		answer("reply_readReplyV25", "{\"message\":\"OK\",\"purchase\":\"" + purchase + "\",\"doctor\":" + doctor
				+ ",\"replys\":[" + String.join(",", history) + "]}");
		// setup() runs the activity through create, start and resume. idle() lets posted work run
		// before the history request is awaited.
		chatController = Robolectric.buildActivity(ChatActivity.class,
				new Intent().putExtra("topicId", "9001").putExtra("contactId", "501")).setup();
		idle();
		waitForRequest("reply_readReplyV25");
		return chatController.get();
	}

	/** The chat loads the topic's history and shows it under the doctor's name. */
	@Test
	public void openChatShowsHistory() throws Exception {
		ChatActivity chat = openDoctorChat();
		// The history request carries the topic id as a JSON number.
		assertTrue(request("reply_readReplyV25").contains("\"topicId\":9001"));
		assertEquals(2, ChatActivity.getAdapter(chat).getCount());
		assertEquals("我头痛", rowText(chat, 0));
		assertEquals("多休息", rowText(chat, 1));
		assertEquals("王医生", chat.getTitleText());
	}

	/**
	 * The server's answer to a send: it echoes the posted reply (the id the app gave it is how the
	 * app finds its row) and names the stored id.
	 */
	private static String sentAnswer(ReplyEx posted, long replyId) throws Exception {
		// The posted reply is serialised and then quoted as a JSON string, so message holds an
		// escaped string rather than a nested object. The stored id goes in replyId as a string.
		return "{\"message\":" + org.json.JSONObject.quote(GsonUtil.createDefaultGson().toJson(posted))
				+ ",\"replyId\":\"" + replyId + "\"}";
	}

	/** Whether the text shows a picture over the part from start to end. */
	private static boolean pictureAt(CharSequence text, int start, int end) {
		// Text that is not Spanned cannot carry an ImageSpan, so it never shows a picture.
		if (!(text instanceof Spanned)) {
			return false;
		}
		// A match needs a span that starts and ends exactly at the bounds. In "多休息[微笑]" the tag
		// [微笑] occupies characters 3 to 7.
		for (ImageSpan span : ((Spanned) text).getSpans(start, end, ImageSpan.class)) {
			if (((Spanned) text).getSpanStart(span) == start && ((Spanned) text).getSpanEnd(span) == end) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A received emoji shows as its picture; a typed message with a tapped emoji shows at
	 * once; a refused send shows the retry mark, a retry that the server takes marks it sent and
	 * stores it as the chat's last message.
	 */
	@Test
	public void sendTextMessage() throws Exception {
		// The doctor's reply ends with the emoji tag, so its row must show a picture over
		// characters 3 to 7.
		ChatActivity chat = openDoctorChat(reply(1, "patient", "我头痛", "10:00:00"), reply(2, "doctor", "多休息[微笑]", "10:01:00"));
		assertTrue(pictureAt(((TextView) row(chat, 1).findViewById(R.id.tv_chatcontent)).getText(), 3, 7));
		// The first send is refused with message ERR, and its messageContent is what the toast
		// shows.
		answer("reply_sendMessage", "{\"message\":\"ERR\",\"messageContent\":\"网络繁忙\"}");
		EditText input = (EditText) chat.findViewById(R.id.qa_messagedit_et);
		input.setText("谢谢医生");
		chat.findViewById(R.id.qa_emoji_tb).performClick();
		idle();
		// The emoji grid sits two levels inside the emoji layout, as its first child's first
		// child.
		GridView emojis = (GridView) ((ViewGroup) ((ViewGroup) chat.findViewById(R.id.layout_emoji)).getChildAt(0)).getChildAt(0);
		emojis.performItemClick(emojis.getAdapter().getView(0, null, emojis), 0, 0);
		// Tapping emoji 0 appends [微笑] after the four typed characters, so it spans 4 to 8 in the
		// input.
		assertEquals("谢谢医生[微笑]", input.getText().toString());
		assertTrue(pictureAt(input.getText(), 4, 8));
		chat.findViewById(R.id.qa_btn_send).performClick();
		String sent = waitForRequest("reply_sendMessage");
		assertTrue(sent, sent.contains("\"content\":\"谢谢医生[微笑]\"") && sent.contains("\"topicId\":9001"));
		assertEquals("网络繁忙", ShadowToast.getTextOfLatestToast());
		// A refused message still gets its own row, the third, with the retry mark visible.
		assertEquals(3, ChatActivity.getAdapter(chat).getCount());
		assertEquals("谢谢医生[微笑]", rowText(chat, 2));
		View retry = row(chat, 2).findViewById(R.id.buy_fail_iv_ll);
		assertEquals(View.VISIBLE, retry.getVisibility());

		// The row's reply object is kept because the retry answer must echo it, and the app
		// updates this same object.
		ReplyEx posted = (ReplyEx) ChatActivity.getAdapter(chat).getItem(2);
		answer("reply_sendMessage", sentAnswer(posted, 88));
		retry.performClick();
		// The sent status "1" is set after the retry's answer arrives, so it is polled. The
		// answer's replyId 88 then becomes the reply's id.
		waitFor(() -> "1".equals(posted.getMsgSendStatus()));
		assertEquals(Long.valueOf(88), posted.getId());
		assertEquals(View.GONE, row(chat, 2).findViewById(R.id.buy_fail_iv_ll).getVisibility());
		// The last stored reply of the topic and the contact's last content both have to equal the
		// retried message.
		List<TbReply> stored = ChatDatabase.getReplies("9001", null, 1, 10);
		assertEquals("谢谢医生[微笑]", stored.get(stored.size() - 1).getContent());
		assertEquals("谢谢医生[微笑]", ChatDatabase.findContactForTopic("9001", "501").getLastContent());
	}

	/**
	 * Holding the voice control records, letting go sends the recording with its length
	 * as a file upload.
	 */
	@Test
	public void sendVoiceMessage() throws Exception {
		ChatActivity chat = openDoctorChat();
		View hold = chat.findViewById(R.id.qa_messagedit_et);
		// Recording starts when ACTION_DOWN is passed straight to the chat's listTouchListener,
		// with the input field as the view.
		chat.listTouchListener.onTouch(hold, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		idle();
		assertEquals(View.VISIBLE, chat.findViewById(R.id.record_mic).getVisibility());
		// Both real time and looper time move on 2100 ms. The recording is reported as a whole 2
		// seconds, in the request and in the row label 2".
		Thread.sleep(2100);
		ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
		chat.listTouchListener.onTouch(hold, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		String sent = waitForRequest("reply_sendMessage");
		// The recording is sent as an upload named file with an .amr name.
		assertTrue(sent, sent.matches(".*file=<\\w+\\.amr>.*") && sent.contains("\"duration\":2"));
		assertEquals(View.GONE, chat.findViewById(R.id.record_mic).getVisibility());
		// Row 2 is the new voice row, after the two history rows.
		assertEquals("2\"", ((TextView) row(chat, 2).findViewById(R.id.audio_item_duration)).getText().toString());
	}

	/**
	 * Album pictures picked in the grid are sent one by one as uploads and shown as
	 * picture bubbles.
	 */
	@Test
	public void sendPicture() throws Exception {
		ChatActivity chat = openDoctorChat();
		chat.findViewById(R.id.plus_content_icon_send_pic_ll).performClick();
		PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The second popup button opens the album grid, which allows at most 3 pictures through
		// its count extra.
		chooser.getContentView().findViewById(R.id.btn_myquestion_second).performClick();
		Intent pick = nextStarted(chat);
		assertEquals(QaImageGridActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals(3, pick.getIntExtra("count", 0));

		// A real 40 by 30 JPEG is written to the cache so the picked item points at a file that
		// can be uploaded.
		File photo = new File(chat.getCacheDir(), "photo.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		ImageItem item = new ImageItem();
		item.imagePath = photo.getPath();
		ArrayList<ImageItem> album = new ArrayList<ImageItem>();
		album.add(item);
		// The grid is started with the chat's Intent plus an album of one item.
		QaImageGridActivity grid = start(QaImageGridActivity.class, new Intent(pick).putExtra("imagelist", album));
		GridView cells = (GridView) grid.findViewById(R.id.gridview);
		cells.getAdapter().getView(0, null, cells).findViewById(R.id.image).performClick();
		Button send = (Button) grid.findViewById(R.id.bt);
		// The button shows picked pictures over the limit: 1 of 3.
		assertEquals("发送(1/3)", send.getText().toString());
		send.performClick();
		assertTrue(grid.isFinishing());
		// The result comes back with no data Intent, yet the chat still sends the picked picture.
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, null);

		String sent = waitForRequest("reply_sendMessage");
		// The picture reply has content [图片], a picUrl under topic/ with digit folders, and a .jpg
		// upload.
		assertTrue(sent, sent.contains("\"content\":\"[图片]\"") && sent.matches(".*\"picUrl\":\"topic/[0-9/]+\\w+\\.jpg\".*")
				&& sent.matches(".*file=<\\w+\\.jpg>.*"));
		assertEquals(3, ChatActivity.getAdapter(chat).getCount());
		assertEquals(View.VISIBLE, row(chat, 2).findViewById(R.id.iv_chatcontent).getVisibility());
	}

	/** A case history picked from the user's list is sent as a "BL:" case bubble. */
	@Test
	public void sendCaseHistory() throws Exception {
		ChatActivity chat = openDoctorChat();
		// The wheel's index 1 is the second case, id 32, which is sent as picUrl "BL:32" with
		// content [病历].
		answer("caseHistory_getIdNameList", "[{\"id\":31,\"name\":\"张三 高血压\"},{\"id\":32,\"name\":\"李四 糖尿病\"}]");
		chat.findViewById(R.id.plus_content_icon_take_pic_ll).performClick();
		waitForRequest("caseHistory_getIdNameList");
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(picker.isShowing());
		((WheelView) picker.getContentView().findViewById(R.id.gender)).setCurrentItem(1);
		picker.getContentView().findViewById(R.id.submit).performClick();
		String sent = waitForRequest("reply_sendMessage");
		assertTrue(sent, sent.contains("\"picUrl\":\"BL:32\"") && sent.contains("\"content\":\"[病历]\""));
		assertEquals(3, ChatActivity.getAdapter(chat).getCount());
		assertEquals("BL:32", ((ReplyEx) ChatActivity.getAdapter(chat).getItem(2)).getPicUrl());
	}

	/**
	 * Tapping a picture opens the topic's stored pictures at that one, a prescription
	 * opens the prescription browser, a case the case details.
	 */
	@Test
	public void viewPicturePrescriptionAndCase() throws Exception {
		// Rows 0 and 1 are plain pictures, row 2 a prescription with a "CF:" picUrl and row 3 a
		// case with a "BL:" picUrl.
		ChatActivity chat = openDoctorChat(picture(3, "patient", "[图片]", "topic/2024/01/02/a.jpg", "10:00:00"),
				picture(4, "doctor", "[图片]", "topic/2024/01/02/b.jpg", "10:00:30"),
				picture(5, "doctor", "[处方]", "CF:files/rx.jpg", "10:01:00"),
				picture(6, "doctor", "[病历]", "BL:31", "10:02:00"));
		// Tapping row 1 opens the preview at the second of the topic's two plain pictures, which
		// gives the title "2/2". The prescription and the case are not counted.
		row(chat, 1).findViewById(R.id.iv_chatcontent).performClick();
		Intent preview = nextStarted(chat);
		assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
		chatController.pause();
		PicturePreviewActivity pictures = start(PicturePreviewActivity.class, preview);
		assertEquals("2/2", pictures.getTitleText());

		row(chat, 2).findViewById(R.id.iv_chatcontent).performClick();
		Intent prescription = nextStarted(chat);
		assertEquals(PictureBrowseActivity.class.getName(), prescription.getComponent().getClassName());
		// The "CF:" prefix is dropped, leaving "files/rx.jpg" as the big image URL.
		assertEquals("files/rx.jpg", prescription.getStringExtra("bigImgUrl"));

		row(chat, 3).findViewById(R.id.iv_chatcontent).performClick();
		Intent caseHistory = nextStarted(chat);
		assertEquals(CaseHistoryBasicInfoActivity.class.getName(), caseHistory.getComponent().getClassName());
		// The "BL:" prefix is dropped, leaving case id "31".
		assertEquals("31", caseHistory.getStringExtra("caseHistoryId"));
	}

	/** Tapping a voice bubble plays the clip from the file server, animated until it ends. */
	@Test
	public void playVoiceMessage() throws Exception {
		ChatActivity chat = openDoctorChat("{\"id\":7,\"topicId\":9001,\"doctorId\":501,\"payrecordId\":600,\"msgType\":\"doctor\",\"voiceUrl\":\"voice/a.amr\","
				+ "\"duration\":3,\"postTime\":\"2024-01-02 10:00:00 +0800\"}");
		// ShadowMediaPlayer plays only data sources registered for it, so the clip is registered
		// at the exact URL the player uses, FILE_URL plus voiceUrl, with a length of 3000 ms.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chat, Uri.parse(AppConstants.FILE_URL + "voice/a.amr")),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		View bubble = row(chat, 0).findViewById(R.id.rl_voice_item);
		bubble.performClick();
		idle();
		DLViewFlipper animation = (DLViewFlipper) bubble.findViewById(R.id.audio_item_flipper);
		assertTrue(animation.isFlipping());
		// After 3500 ms of looper time, past the clip's 3000 ms, the animation has stopped.
		ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
		assertFalse(animation.isFlipping());
	}

	/**
	 * A voice clip that cannot be loaded is tapped first; another clip then plays, animated
	 * until it ends.
	 */
	@Test
	public void playVoiceAfterFailedClip() throws Exception {
		ChatActivity chat = openDoctorChat("{\"id\":7,\"topicId\":9001,\"doctorId\":501,\"msgType\":\"doctor\",\"voiceUrl\":\"voice/bad.amr\","
				+ "\"duration\":2,\"postTime\":\"2024-01-02 10:00:00 +0800\"}",
				"{\"id\":8,\"topicId\":9001,\"doctorId\":501,\"msgType\":\"doctor\",\"voiceUrl\":\"voice/good.amr\","
				+ "\"duration\":3,\"postTime\":\"2024-01-02 10:01:00 +0800\"}");
		// Registering an exception makes ShadowMediaPlayer throw when this clip is set as the data
		// source, so the first tap fails to load.
		ShadowMediaPlayer.addException(DataSource.toDataSource(chat, Uri.parse(AppConstants.FILE_URL + "voice/bad.amr")),
				new IOException("无法读取"));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chat, Uri.parse(AppConstants.FILE_URL + "voice/good.amr")),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		// The failed clip is tapped first so that the second tap shows playback still works
		// afterwards.
		row(chat, 0).findViewById(R.id.rl_voice_item).performClick();
		idle();
		View good = row(chat, 1).findViewById(R.id.rl_voice_item);
		good.performClick();
		idle();
		DLViewFlipper animation = (DLViewFlipper) good.findViewById(R.id.audio_item_flipper);
		assertTrue(animation.isFlipping());
		ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
		assertFalse(animation.isFlipping());
	}

	/** A long-pressed message is copied, then forwarded to a friend after confirming. */
	@Test
	public void copyAndForwardMessage() throws Exception {
		// The friend is saved before the chat opens, so it is there as a forward target.
		friendContact();
		ChatActivity chat = openDoctorChat();

		// A long press opens a menu in which item 1 copies and item 2 forwards.
		row(chat, 1).findViewById(R.id.tv_chatcontent).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_menu_itme1).performClick();
		ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("多休息", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制到剪贴板成功", ShadowToast.getTextOfLatestToast());

		row(chat, 1).findViewById(R.id.tv_chatcontent).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_menu_itme2).performClick();
		Intent choose = nextStarted(chat);
		assertEquals(ChatForwardActivity.class.getName(), choose.getComponent().getClassName());
		ChatForwardActivity forward = start(ChatForwardActivity.class, choose);
		ListView contacts = ChatForwardActivity.getListView(forward);
		// The forward list holds two entries, and position 1 is the friend.
		assertEquals(2, contacts.getAdapter().getCount());
		// A null view is enough here, because the pick is followed by a confirmation dialog.
		contacts.performItemClick(null, 1, 1);
		// The forward answer is queued only after the friend is picked and before the
		// confirmation.
		answer("patientReply_forwardReply", "{\"message\":\"OK\",\"result\":{\"replys\":[{\"id\":90,\"topicId\":9002,"
				+ "\"userId\":7,\"msgType\":\"patient\",\"content\":\"多休息\",\"postTime\":\"2024-01-02 10:06:00 +0800\"}]}}");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
		String sent = waitForRequest("patientReply_forwardReply");
		// The forward names the doctor's reply, id 2, and the target topic list [9002].
		assertTrue(sent, sent.contains("replyId=2") && sent.contains("topicIdList=[9002]"));
		assertTrue(forward.isFinishing());
		// The reply returned by the forward answer is stored locally and becomes the friend
		// contact's last content.
		assertEquals("多休息", ChatDatabase.findContactForTopic("9002", "502").getLastContent());
		assertEquals("多休息", ChatDatabase.getReplies("9002", null, 1, 10).get(0).getContent());
	}

	/**
	 * A long-pressed picture is shared outside the app through the system share sheet,
	 * from the original kept beside the sent picture; the outcome is told to the user.
	 */
	@Test
	public void sharePictureOutside() throws Exception {
		// The original is stored at the sent picture's path with ".original.jpg" appended. An
		// empty file is enough, because only its Uri is checked.
		File original = new File(AppConstants.STORAGE_DIR + "topic/2024/01/02/s.jpg.original.jpg");
		original.getParentFile().mkdirs();
		new FileOutputStream(original).close();
		ChatActivity chat = openDoctorChat(picture(3, "patient", "[图片]", "topic/2024/01/02/s.jpg", "10:00:00"),
				reply(2, "doctor", "收到", "10:01:00"));
		row(chat, 0).findViewById(R.id.iv_chatcontent).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_menu_itme2).performClick();
		// The share sheet is started for a result. Its inner EXTRA_INTENT carries the original's
		// file Uri.
		ShadowActivity.IntentForResult share = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, share.intent.getAction());
		Intent send = share.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(original), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// The toast 分享成功 comes from the RESULT_OK result.
		shadowOf(chat).receiveResult(share.intent, Activity.RESULT_OK, null);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * A message that is a web link is shown as a card with the page's title and
	 * description, kept as an OutLink.
	 */
	@Test
	public void linkPreview() throws Exception {
		// Port 0 lets the system pick a free port. The only handler returns a fixed page with a
		// title and a meta description.
		HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		site.createContext("/", exchange -> {
			byte[] page = ("<html><head><title>高血压饮食</title><meta name=\"description\" content=\"少盐少油\"></head>"
					+ "<body>正文</body></html>").getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		site.start();
		// The server is stopped in finally, so a failed assertion does not leave it running.
		try {
			String url = "http://127.0.0.1:" + site.getAddress().getPort() + "/diet.html";
			ChatActivity chat = openDoctorChat(reply(1, "patient", "怎么吃", "10:00:00"), reply(2, "doctor", url, "10:01:00"));
			row(chat, 1); // showing the link's row fetches the page
			// The page is fetched in the background, so the test polls until an OutLink is stored
			// for the URL.
			waitFor(() -> ChatDatabase.getOutLink(url) != null);
			OutLink link = ChatDatabase.getOutLink(url);
			assertEquals("高血压饮食", link.getTitle());
			assertEquals("少盐少油", link.getContent());
			// The row is built again after the link is stored, and now shows it as a card with
			// title and description.
			View card = row(chat, 1);
			assertEquals("高血压饮食", ((TextView) card.findViewById(R.id.chat_out_link_url_tv)).getText().toString());
			assertEquals("少盐少油", ((TextView) card.findViewById(R.id.chat_out_link_content_tv)).getText().toString());
		} finally {
			site.stop(0);
		}
	}

	/**
	 * A past consultation (found by its pay record) is shown read-only under the doctor's
	 * name; "与医生对话" continues in a new chat with that doctor.
	 */
	@Test
	public void readOnlyTopicHistory() throws Exception {
		// The read-only history is loaded with reply_readReply, a different action from the live
		// chat's.
		answer("reply_readReply", "{\"message\":\"OK\",\"doctor\":" + DOCTOR + ",\"replys\":["
				+ reply(1, "patient", "我头痛", "10:00:00") + "," + reply(2, "doctor", "多休息", "10:01:00") + "]}");
		// The pay record id goes in as a string extra and is sent as the number 600.
		OnlyReadChatActivity history = start(OnlyReadChatActivity.class, new Intent().putExtra("payrecordId", "600"));
		assertTrue(waitForRequest("reply_readReply").contains("\"payrecordId\":600"));
		assertEquals(2, OnlyReadChatActivity.getAdapter(history).getCount());
		assertEquals("多休息", ((ReplyEx) OnlyReadChatActivity.getAdapter(history).getItem(1)).getContent());
		assertEquals("王医生", history.getTitleText());
		TextView goOn = (TextView) history.findViewById(R.id.rl_bottom_for_search_tv);
		assertEquals("与医生对话", goOn.getText().toString());
		// Continuing opens a live chat with the doctor id "501" and finishes this screen.
		history.findViewById(R.id.rl_bottom_for_search).performClick();
		Intent chat = nextStarted(history);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("501", chat.getStringExtra("doctorId"));
		assertTrue(history.isFinishing());
	}

	/** A paid consultation's history that has no message yet opens empty under the doctor's name. */
	@Test
	public void readOnlyTopicHistoryWithoutMessages() throws Exception {
		// An empty replys array still gives the doctor's name as the title; the adapter is simply
		// empty.
		answer("reply_readReply", "{\"message\":\"OK\",\"orderStatus\":\"4\",\"doctor\":" + DOCTOR + ",\"replys\":[]}");
		OnlyReadChatActivity history = start(OnlyReadChatActivity.class, new Intent().putExtra("payrecordId", "600"));
		waitForRequest("reply_readReply");
		assertEquals(0, OnlyReadChatActivity.getAdapter(history).getCount());
		assertEquals("王医生", history.getTitleText());
	}

	/**
	 * After the doctor's answer the chat offers a rating; stars, the two choices and a
	 * comment go to the server, which closes the topic.
	 */
	@Test
	public void closeTopicAndRateDoctor() throws Exception {
		ChatActivity chat = openDoctorChat();
		View offer = chat.findViewById(R.id.qa_praise_tv);
		assertEquals(View.VISIBLE, offer.getVisibility());
		offer.findViewById(R.id.qa_below_url_content).performClick();
		Intent rate = nextStarted(chat);
		assertEquals(PraiseDoctorActivity.class.getName(), rate.getComponent().getClassName());

		PraiseDoctorActivity praise = start(PraiseDoctorActivity.class, rate);
		((RatingBar) praise.findViewById(R.id.ratingBar)).setRating(4);
		praise.findViewById(R.id.approve_textView3).performClick();
		praise.findViewById(R.id.approve_textView03).performClick();
		((TextView) praise.findViewById(R.id.edt_praise_suggest_describe)).setText("很耐心");
		// The closing answer carries a reply of msgType "line" with the end-of-service text.
		answer("praise_writeWithTopicClose", "{\"message\":\"OK\",\"result\":{\"reply\":"
				+ reply(9, "line", "[本次服务已结束]", "10:10:00") + "}}");
		// The title bar's right button submits the rating.
		praise.findViewById(R.id.title_bar_right).performClick();
		String sent = waitForRequest("praise_writeWithTopicClose");
		assertTrue(sent, sent.contains("\"content\":\"很耐心\"") && sent.contains("\"userCom\":\"4\"")
				&& sent.contains("\"help\":3") && sent.contains("\"doctorService\":3")
				&& sent.contains("\"payrecordId\":600") && sent.contains("\"doctorId\":501"));
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		assertTrue(praise.isFinishing());
	}

	/**
	 * A message to a doctor whose picture-and-text service is closed stays unsent with
	 * "邀请开通"; tapping it asks the server to invite the doctor.
	 */
	@Test
	public void inviteDoctorToOpenService() throws Exception {
		// The service flag is "0" and purchase is empty, which sends a message down the held-back
		// path.
		ChatActivity chat = openChat("{\"id\":501,\"name\":\"王医生\",\"imageTextServiceOpen\":\"0\"}", "",
				reply(1, "patient", "我头痛", "10:00:00"), reply(2, "doctor", "多休息", "10:01:00"));
		((EditText) chat.findViewById(R.id.qa_messagedit_et)).setText("在吗");
		chat.findViewById(R.id.qa_btn_send).performClick();
		idle();
		// Status "3" marks the message as held back, and reply_sendMessage is never requested for
		// it.
		assertEquals("3", ((ReplyEx) ChatActivity.getAdapter(chat).getItem(2)).getMsgSendStatus());
		TextView notice = (TextView) row(chat, 2).findViewById(R.id.patient_msg_main_content);
		assertEquals("医生暂未开通此服务，邀请开通", notice.getText().toString());
		answer("reply_openInvitation", "{\"message\":\"OK\"}");
		Spanned link = (Spanned) notice.getText();
		// The span's onClick is called directly, because a plain click on the TextView does not
		// dispatch to a ClickableSpan.
		link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(notice);
		assertTrue(waitForRequest("reply_openInvitation").contains("topicId=9001"));
		assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast());
		assertNull(request("reply_sendMessage"));
	}

	/**
	 * A doctor's card held back because the doctor's service is closed shows "邀请开通"
	 * again when the chat reopens; tapping it asks the server to invite the doctor.
	 */
	@Test
	public void inviteDoctorFromHeldBackCard() throws Exception {
		// A business card is saved locally with a negative id and status "3". The server history
		// has one message, posted before the card, so the card becomes row 1 of 2.
		doctorContact("504", "9004");
		TbReply card = new TbReply();
		card.setId(-5L);
		card.setTopicId(9004L);
		card.setUserId("7");
		card.setMsgType("businessCard");
		card.setDoctorId("520");
		card.setContent("李医生");
		card.setMsgSendStatus("3");
		card.setPostTime("2024-01-04 10:02:00 +0800");
		ChatDatabase.saveReplies(new ArrayList<TbReply>(Arrays.asList(card)));
		// An empty result is enough for the topic update here.
		answer("reply_updateTopic", "{\"message\":\"OK\",\"result\":{}}");
		answer("reply_readReplyV25", "{\"message\":\"OK\",\"doctor\":{\"id\":504,\"name\":\"赵医生\",\"imageTextServiceOpen\":\"0\"},"
				+ "\"replys\":[{\"id\":51,\"topicId\":9004,\"doctorId\":504,\"msgType\":\"doctor\",\"content\":\"您好\","
				+ "\"postTime\":\"2024-01-04 10:00:00 +0800\"}]}");
		ChatActivity chat = start(ChatActivity.class, new Intent().putExtra("topicId", "9004").putExtra("contactId", "504"));
		waitForRequest("reply_readReplyV25");
		assertEquals(2, ChatActivity.getAdapter(chat).getCount());
		// The held-back card row shows the invite link as its own visible text view, which is
		// tapped directly.
		TextView invite = (TextView) row(chat, 1).findViewById(R.id.patient_msg_url_content);
		assertEquals("邀请开通", invite.getText().toString());
		assertEquals(View.VISIBLE, invite.getVisibility());
		answer("reply_openInvitation", "{\"message\":\"OK\"}");
		invite.performClick();
		assertTrue(waitForRequest("reply_openInvitation").contains("topicId=9004"));
	}

	/**
	 * The chat's title button opens the chat information with the doctor; switching on
	 * do-not-disturb is sent and kept on the stored contact.
	 */
	@Test
	public void chatInfoDoNotDisturb() throws Exception {
		ChatActivity chat = openDoctorChat();
		// The title bar's right button opens the chat information for a result.
		chat.findViewById(R.id.title_bar_right).performClick();
		ShadowActivity.IntentForResult info = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(ChatInfoActivity.class.getName(), info.intent.getComponent().getClassName());
		ChatInfoActivity settings = start(ChatInfoActivity.class, info.intent);
		assertEquals("聊天信息", settings.getTitleText());
		// The first member item is the doctor, as a contact group.
		assertEquals("王医生", ((TbContactGroup) ChatInfoActivity.getPatientAdapter(settings).getItem(0)).getName());

		answer("replyV2_setDontDisturb", "{\"message\":\"OK\"}");
		settings.findViewById(R.id.tg_chatinformation_mute).performClick();
		String sent = waitForRequest("replyV2_setDontDisturb");
		// The doctor is sent as accountId 501 with accountType "1", the contact's type, and
		// dontDisturb "1".
		assertTrue(sent, sent.contains("\"accountId\":501") && sent.contains("\"accountType\":\"1\"")
				&& sent.contains("\"dontDisturb\":\"1\""));
		// The stored contact keeps the do-not-disturb value after the server accepts it.
		assertEquals("1", ChatDatabase.findContactForTopic("9001", "501").getDontDisturb());
	}

	/** In a friend's chat information, tapping the friend opens the friend's details. */
	@Test
	public void friendChatInfoOpensFriend() throws Exception {
		friendContact();
		answer("reply_updateTopic", "{\"message\":\"OK\",\"result\":{}}");
		// A friend's history answer names a user instead of a doctor.
		answer("reply_readReplyV25", "{\"message\":\"OK\",\"user\":{\"id\":502,\"nickname\":\"张三\"},\"replys\":[]}");
		ChatActivity chat = start(ChatActivity.class, new Intent().putExtra("topicId", "9002").putExtra("contactId", "502"));
		waitForRequest("reply_readReplyV25");
		chat.findViewById(R.id.title_bar_right).performClick();
		ChatInfoActivity info = start(ChatInfoActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent);
		GridView members = (GridView) info.findViewById(R.id.grid_chatinformation_iconlist_patient);
		// Member cell 0 is the friend, and tapping its icon opens the contact details.
		members.getAdapter().getView(0, null, members).findViewById(R.id.chatinfo_icon).performClick();
		Intent details = nextStarted(info);
		assertEquals(ContactDetailedInformation.class.getName(), details.getComponent().getClassName());
	}

	/** Paying a picture-text consultation with a doctor who is not a contact opens the chat. */
	@Test
	public void chatAfterBuyingFromNewDoctor() throws Exception {
		// Doctor 520 is never saved as a contact, so the chat relies only on the server's answer.
		AppConstants.setDoctor(GsonUtil.createDefaultGson().fromJson("{\"id\":520,\"name\":\"李医生\",\"imageTextPrice\":30}", Doctor.class));
		answer("user_readAccountInfo", "{\"message\":\"OK\",\"result\":{\"balance\":100}}");
		answer("payRecord_add", "{\"message\":\"OK\",\"payRecord\":{\"id\":9}}");
		BuyPhotoTextActivity buy = start(BuyPhotoTextActivity.class);
		waitForRequest("user_readAccountInfo");
		buy.findViewById(R.id.pay_ll).performClick();
		waitForRequest("payRecord_add");
		// These answers are queued after the payment and before the chat starts.
		answer("reply_updateTopic", "{\"message\":\"OK\",\"result\":{}}");
		answer("reply_readReplyV25", "{\"message\":\"OK\",\"purchase\":\"purchased\",\"doctor\":{\"id\":520,\"name\":\"李医生\"},\"replys\":[]}");
		ChatActivity chat = start(ChatActivity.class, nextStarted(buy));
		waitForRequest("reply_readReplyV25");
		// With no stored contact, the title comes from the doctor name in the history answer.
		assertEquals("李医生", chat.getTitleText());
	}

	/**
	 * A keyword finds the matching stored messages of the chat; a match opens the stored
	 * history at that message.
	 */
	@Test
	public void searchChatHistory() throws Exception {
		doctorContact("503", "9003");
		List<TbReply> stored = new ArrayList<TbReply>();
		// Two of the three stored replies contain 头痛: ids 31 and 33.
		String[][] lines = { { "31", "头痛三天了", "10:00:00" }, { "32", "多喝水", "10:01:00" }, { "33", "还是头痛", "10:02:00" } };
		for (String[] line : lines) {
			TbReply r = new TbReply();
			r.setId(Long.valueOf(line[0]));
			r.setTopicId(9003L);
			r.setContent(line[1]);
			r.setMsgType("patient");
			r.setPostTime("2024-01-03 " + line[2] + " +0800");
			stored.add(r);
		}
		// The search reads only what is stored here; no server answer is queued.
		ChatDatabase.saveReplies(stored);

		ChatHistorySearchActivity search = start(ChatHistorySearchActivity.class,
				new Intent().putExtra("topicId", "9003").putExtra("contactId", "503"));
		((EditText) search.findViewById(R.id.search_edittext)).setText("头痛");
		search.findViewById(R.id.search_search).performClick();
		idle();
		ListView matches = (ListView) search.findViewById(R.id.SearChDetailedActivity_listView);
		assertEquals(2, ChatHistorySearchActivity.getDetailAdapter(search).getCount());
		// List position 2 leads to reply 31, so the history opens at the earlier match.
		matches.performItemClick(null, 2, 2);
		Intent show = nextStarted(search);
		assertEquals(ChatHistoryShowActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("9003", show.getStringExtra("topicId"));
		assertEquals("31", show.getStringExtra("replyId"));

		ChatHistoryShowActivity history = start(ChatHistoryShowActivity.class, show);
		ListView shown = ChatHistoryShowActivity.getChatListView(history);
		// Excluding header and footer rows, the shown history holds all three stored replies of
		// the topic.
		assertEquals(3, shown.getAdapter().getCount() - shown.getHeaderViewsCount() - shown.getFooterViewsCount());
	}

	/**
	 * "导诊护士" on the home page opens the assistant's chat (contact -99) at its topic;
	 * its history loads, the panel offers pictures only, and questions go to the assistant.
	 */
	@Test
	public void nurseGuideChat() throws Exception {
		// The nurse assistant is contact -99 with last topic 9099, and the home page button opens
		// that topic.
		TbContact nurse = new TbContact();
		nurse.setId("-99");
		nurse.setType("2");
		nurse.setName("导诊护士");
		nurse.setLastTopicId("9099");
		ChatDatabase.saveContact(nurse);
		MainActivity main = start(MainActivity.class);
		// The button sits in the home page's current fragment, so it is looked up in that
		// fragment's view.
		main.getCurrentFragment().getView().findViewById(R.id.mobileclinics_guiding_nurse).performClick();
		Intent open = nextStarted(main);
		assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("9099", open.getStringExtra("topicId"));

		answer("reply_updateTopic", "{\"message\":\"OK\",\"result\":{\"lastReadTime\":\"2024-01-02 10:05:00 +0800\"}}");
		answer("reply_readReplyV25", "{\"message\":\"OK\",\"user\":{\"id\":-99,\"nickname\":\"导诊护士\"},\"replys\":["
				+ "{\"id\":41,\"topicId\":9099,\"userId\":-99,\"msgType\":\"doctor\",\"content\":\"您好，请问哪里不舒服？\","
				+ "\"postTime\":\"2024-01-02 09:00:00 +0800\"}]}");
		ChatActivity chat = start(ChatActivity.class, open);
		// The history request names the assistant as userId -99.
		assertTrue(waitForRequest("reply_readReplyV25").contains("\"userId\":-99"));
		assertEquals("导诊护士", chat.getTitleText());
		assertEquals(1, ChatActivity.getAdapter(chat).getCount());
		assertEquals("您好，请问哪里不舒服？", rowText(chat, 0));
		// The plus panel hides the link and case options for this chat.
		chat.findViewById(R.id.qa_plus_iv).performClick();
		assertEquals(View.GONE, chat.findViewById(R.id.plus_content_icon_out_linked_ll).getVisibility());
		assertEquals(View.GONE, chat.findViewById(R.id.plus_content_icon_take_pic_ll).getVisibility());

		((EditText) chat.findViewById(R.id.qa_messagedit_et)).setText("挂哪个科");
		chat.findViewById(R.id.qa_btn_send).performClick();
		String sent = waitForRequest("reply_sendMessage");
		// The question is sent to topic 9099 with userId -99.
		assertTrue(sent, sent.contains("\"content\":\"挂哪个科\"") && sent.contains("\"topicId\":9099")
				&& sent.contains("\"userId\":-99"));
	}
}
