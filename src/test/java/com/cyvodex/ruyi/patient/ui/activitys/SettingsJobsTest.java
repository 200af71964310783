/*
 * Exercises the Mine-tab jobs: favourite diseases, feedback, the about screen, the recommendation
 * page and the crash report upload. Each test signs in a user in logIn, writes the server's
 * answers, starts the screen directly or by a click from MainActivity, and checks what was sent
 * with waitForRequest, along with toasts, started intents and list rows. The answers are files, so
 * a test may change an action's answer halfway through, as favouriteDiseases does before the
 * reload.
 */
package com.cyvodex.ruyi.patient.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.AboutActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.FavoriteActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.FeedbackActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.RecommendationWebViewActivity;

import unnamed.AppConstants;
import unnamed.GsonUtil;
import unnamed.StorageUtils;

public class SettingsJobsTest extends AppTestCase {

	@Before
	public void logIn() {
		// Signed in directly by setting the user, with no login request.
		AppConstants.setUser(GsonUtil.createDefaultGson().fromJson(
				"{\"id\":7,\"loginName\":\"13800000000\",\"nickname\":\"小张\",\"authStatus\":1}", User.class));
	}

	/**
	 * Data rows only: an adapter count of 4 with one header and one footer gives 2.
	 */
	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Mine's favourites list the favourite diseases under their tab; cancelling one asks the server and reloads the list. */
	@Test
	public void favouriteDiseases() throws Exception {
		// The drug list answers empty, so the only rows that can show are the diseases.
		answer("user_drugObtain", "{\"message\":[]}");
		answer("user_diseaseObtain", "{\"message\":[{\"diseaseId\":3,\"diseaseName\":\"高血压\"},{\"diseaseId\":4,\"diseaseName\":\"糖尿病\"}]}");
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.bottom_five_ll).performClick();
		idle();
		// The favourites button is found in the Mine fragment's view after the fifth tab is shown.
		MainActivity.getMineFragment(main).getView().findViewById(R.id.btn_collection).performClick();
		Intent shown = nextStarted(main);
		assertEquals(FavoriteActivity.class.getName(), shown.getComponent().getClassName());
		FavoriteActivity favorites = start(FavoriteActivity.class, shown);
		TextView diseasesTab = (TextView) favorites.findViewById(R.id.collection_diseases);
		assertEquals("收藏的疾病", diseasesTab.getText().toString());
		diseasesTab.performClick();
		String sent = waitForRequest("user_diseaseObtain");
		// The disease list is asked for from its first page.
		assertTrue(sent, sent.contains("pageNum=1"));
		ListView list = (ListView) favorites.findViewById(R.id.lv_collection_chat);
		assertEquals(2, rows(list));
		// Lays out the rows as children; child 0 is the header, so the first disease is child 1.
		shadowOf(list).populateItems();
		assertEquals("高血压", ((TextView) list.getChildAt(1).findViewById(R.id.tv_disease_name)).getText().toString());

		answer("user_diseaseCancel", "{\"message\":\"OK\"}");
		// Replaces the earlier answer, so the reload after the cancel returns only the remaining
		// disease.
		answer("user_diseaseObtain", "{\"message\":[{\"diseaseId\":4,\"diseaseName\":\"糖尿病\"}]}");
		// Position 1 is the first disease after the header, diseaseId 3.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
		sent = waitForRequest("user_diseaseCancel");
		assertTrue(sent, sent.contains("canceledDiseaseId=3"));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The reload is waited for, as it comes after the toast.
		waitFor(() -> rows(list) == 1);
	}

	/** Feedback from the title bar's menu, with name, phone and text, is sent; the screen thanks the user and closes. */
	@Test
	public void feedback() throws Exception {
		answer("feedback_save", "{\"message\":\"OK\"}");
		// Item 3 of the title bar's add menu.
		Intent shown = fromAddMenu(start(MainActivity.class), 3);
		assertEquals(FeedbackActivity.class.getName(), shown.getComponent().getClassName());
		FeedbackActivity feedback = start(FeedbackActivity.class, shown);
		((EditText) feedback.findViewById(R.id.feedback_phonenum)).setText("13800000000");
		((EditText) feedback.findViewById(R.id.edt_suggest_describe)).setText("希望增加夜间问诊的医生数量");
		feedback.findViewById(R.id.btn_refer).performClick();
		String sent = waitForRequest("feedback_save");
		assertTrue(sent, sent.contains("希望增加夜间问诊的医生数量") && sent.contains("13800000000"));
		assertEquals(feedback.getString(R.string.MSGE4014), ShadowToast.getTextOfLatestToast());
		// The screen closes itself after sending.
		assertTrue(feedback.isFinishing());
	}

	/** "about" shows the version; help and the statement open as web pages. */
	@Test
	public void about() throws Exception {
		AboutActivity about = start(AboutActivity.class);
		assertEquals("v1.0", ((TextView) about.findViewById(R.id.about_textView)).getText().toString());
		about.findViewById(R.id.btn_install_help).performClick();
		Intent help = nextStarted(about);
		assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
		// Only the page name's ending is checked, not the host in front of it.
		assertTrue(help.getStringExtra("url").endsWith("help.html"));
		about.findViewById(R.id.btn_install_statement).performClick();
		assertTrue(nextStarted(about).getStringExtra("url").endsWith("shenming.html"));
		// The help page's web screen must start without failing.
		start(WebViewActivity.class, help);
	}

	/** "精品推荐" in the settings opens the recommendation page the login answer named. */
	@Test
	public void recommendation() throws Exception {
		// The stored purchase info as the login answer would carry it; recUrl is the page the
		// settings entry must open.
		StorageUtils.saveBuyInfo("{\"message\":\"OK\",\"result\":{\"recSW\":\"1\",\"recUrl\":\"http://page.example/c-doctor/rec.html\"}}");
		SetActivity settings = start(SetActivity.class);
		settings.findViewById(R.id.btn_account_recommendation).performClick();
		Intent page = nextStarted(settings);
		assertEquals(RecommendationWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://page.example/c-doctor/rec.html", page.getStringExtra("url"));
		RecommendationWebViewActivity shown = start(RecommendationWebViewActivity.class, page);
		// The title bar shows this fixed name.
		assertEquals("精品推荐", ((TextView) shown.findViewById(R.id.title_bar_name)).getText().toString());
	}

	/** A crash report saved in the crash folder is uploaded as the app starts, then deleted. */
	@Test
	public void crashReport() throws Exception {
		answer("uploadFile_crash", "{\"message\":\"OK\"}");
		// The crash folder under the app's storage directory; mkdirs leaves it alone if it already
		// exists.
		File dir = new File(AppConstants.STORAGE_DIR + "crash/");
		dir.mkdirs();
		File log = new File(dir, "crash_2026_12_01_10_00_00_abc.log");
		FileOutputStream out = new FileOutputStream(log);
		out.write("java.lang.IllegalStateException".getBytes("UTF-8"));
		out.close();
		start(AppstartAnimationActivity.class);
		String sent = waitForRequest("uploadFile_crash");
		// The upload lists the file by name as the first file part.
		assertTrue(sent, sent.contains("file[0]=<crash_2026_12_01_10_00_00_abc.log>"));
		// After the OK answer, the log is gone.
		assertFalse(log.exists());
	}

}
