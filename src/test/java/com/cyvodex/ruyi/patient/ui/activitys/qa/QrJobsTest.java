/*
 * Checks the QR jobs reached from the main screen: scanning a doctor's or a group's code,
 * rejecting unknown text, and showing the user's own or a group's code. scan() runs a scan without
 * a camera. It opens the scanner from the title-bar menu, fires the preview surface's callbacks
 * and posts a decoded ZXing Result to the scanner's handler. It then passes the scanner's result
 * back to the host, which acts on the text. Shown codes are checked by decoding the image's bitmap
 * back to text with decode().
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.contract.ContactDetailedInformation;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import unnamed.AppConstants;
import unnamed.GsonUtil;

/** Section P of the jobs: scanning QR codes and showing the user's and a group's QR code. */
public class QrJobsTest extends AppTestCase {

	@Before
	public void logIn() {
		// User 7 is parsed with the app's own Gson setup, so 7 is the uid the user's and the
		// group's codes must carry.
		AppConstants.setUser(GsonUtil.createDefaultGson().fromJson(
				"{\"id\":7,\"loginName\":\"13800000000\",\"nickname\":\"小明\",\"gender\":\"1\"}", User.class));
	}

	/** Scan a doctor's code from the title bar; the doctor's card opens. */
	@Test
	public void scanDoctorCode() throws Exception {
		answer("patientContact_getContactGroup", "{\"message\":\"OK\",\"result\":{\"contact\":"
				+ "{\"id\":42,\"type\":\"2\",\"name\":\"李明\",\"addStatus\":\"0\"}}}");
		MainActivity main = start(MainActivity.class);

		// The link carries uid=42 and fordoctor=true. The fetch must name account 42 of type "2"
		// and flag the lookup with sweep=true.
		scan(main, "https://webapp.service.example/cloud/download.jsp?fordoctor=true&uid=42");
		String fetch = waitForRequest("patientContact_getContactGroup");
		assertTrue(fetch, fetch.contains("\"accountId\":42") && fetch.contains("\"accountType\":\"2\"")
				&& fetch.contains("sweep=true"));
		Intent card = nextStarted(main);
		assertEquals(ContactDetailedInformation.class.getName(), card.getComponent().getClassName());
	}

	/** A group's invitation link joins the group; text that is no link of the app is only reported. */
	@Test
	public void scannedGroupLinkJoinsAndOtherTextIsRejected() throws Exception {
		answer("patientGroupCommon_addSelfToGroup", "{\"message\":\"OK\",\"result\":{\"contact\":"
				+ "{\"id\":\"5\",\"type\":\"3\",\"name\":\"糖友群\",\"lastTopicId\":\"t5\"},\"contactGroups\":[]}}");
		MainActivity main = start(MainActivity.class);

		// Unknown text only shows a toast: no screen opens and no contact is fetched.
		scan(main, "hello");
		assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(main));
		assertNull(request("patientContact_getContactGroup"));

		scan(main, "https://webapp.service.example/cloud/download.jsp?type=groupchat&groupId=5&uid=9");
		assertTrue(waitForRequest("patientGroupCommon_addSelfToGroup").contains("contactId=5"));
		// The chat is expected to be started through the application context rather than from
		// main, so it is read from the application's shadow.
		Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("t5", chat.getStringExtra("topicId"));
	}

	/** My QR code from the title bar's menu, shown after the saved login is refreshed, carries my id. */
	@Test
	public void showMyQrCode() throws Exception {
		// A saved login name and password make the page refresh the login first. The user comes
		// back as JSON inside the message string, and its nickname 明明 replaces 小明.
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putString("loginName", "13800000000").putString("password", "secret").commit();
		answer("user_loginV2", "{\"message\":\"{\\\"id\\\":7,\\\"nickname\\\":\\\"明明\\\"}\"}");
		MainActivity main = start(MainActivity.class);
		// Item 2 of the title bar's menu opens the user's own code.
		Intent shown = fromAddMenu(main, 2);
		assertEquals(MyQrCodeActivity.class.getName(), shown.getComponent().getClassName());
		MyQrCodeActivity mine = start(MyQrCodeActivity.class, shown);
		assertTrue(waitForRequest("user_loginV2").contains("loginName=13800000000"));

		assertEquals("明明", ((TextView) mine.findViewById(R.id.txt_name)).getText().toString());
		assertTrue(decode((ImageView) mine.findViewById(R.id.img_qrcode)).endsWith("uid=7"));
	}

	/** A group's QR code carries the group's invitation link. */
	@Test
	public void showGroupQrCode() throws Exception {
		TbContact group = new TbContact();
		group.setId("5");
		group.setType("3");
		group.setName("糖友群");
		// The group is passed as the TbContact extra; the code's link is built from its id 5 and
		// the logged-in uid 7.
		GroupChatQrCodeActivity qr = start(GroupChatQrCodeActivity.class, new Intent().putExtra("TbContact", group));

		assertEquals("糖友群", ((TextView) qr.findViewById(R.id.txt_name)).getText().toString());
		String link = decode((ImageView) qr.findViewById(R.id.img_qrcode));
		assertTrue(link, link.contains("type=groupchat&groupId=5&uid=7"));
	}

	/**
	 * The title bar's scan entry, then the scanner with its camera surface ready, whose capture handler
	 * hands on the decoded text; the scanner's result goes back to the screen that asked for it.
	 */
	private void scan(Activity host, String text) {
		// Menu item 1 starts the scanner for a result.
		fromAddMenu(host, 1);
		ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(ScanQrCodeActivity.class.getName(), asked.intent.getComponent().getClassName());
		// Draining the started-activity queue keeps the scanner's start from being taken later for
		// the screen the scan opens.
		while (nextStarted(host) != null) {
			// the scanner, seen above
		}

		ScanQrCodeActivity scanner = start(ScanQrCodeActivity.class, asked.intent);
		SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.preview_view);
		SurfaceHolder holder = preview.getHolder();
		// Each callback is told the preview surface exists, as a real preview would do once
		// created.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Result decoded = new Result(text, null, null, BarcodeFormat.QR_CODE);
		// The message carries the Result and a 10x10 bitmap in an Object array; once idled, the
		// scanner must have finished.
		scanner.getHandler().obtainMessage(1, new Object[] { decoded, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888) })
				.sendToTarget();
		idle();
		assertTrue(scanner.isFinishing());
		// The scanner's result code and intent are handed to the host by hand, and idling then
		// lets the host act on the text.
		shadowOf(host).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		idle();
	}

	/**
	 * Reads every pixel of the shown bitmap, wraps them as a luminance source and decodes a QR
	 * code. QRCodeReader throws when it finds none, which fails the test.
	 */
	private static String decode(ImageView view) throws Exception {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}
}
