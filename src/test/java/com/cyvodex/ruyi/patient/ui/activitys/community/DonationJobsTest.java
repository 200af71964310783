/*
 * Drives the medicine donation screens of the community section with Robolectric: applying for
 * free medicine with three kinds of proof photo, browsing and applying to donors, donating a drug,
 * handling those who asked for it, finishing a donation, listing one's applications, the sell-drug
 * form and a user's public-welfare records. Each test queues canned server replies with answer,
 * starts screens from the intents the previous screen launched, and checks the request text,
 * toasts and views that result. Photo proof is passed through static holders (ImageHolder and
 * PendingImageHolder) and some counters through per-user storage keyed by the user id, so the
 * setup resets that shared state before every test.
 */
package com.cyvodex.ruyi.patient.ui.activitys.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.DonationMedicines;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.image.PicturePreviewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.saildrug.DrugDonationSailsActivity;
import com.cyvodex.ruyi.patient.ui.activitys.saildrug.DrugDonationSubResultActivity;
import com.cyvodex.ruyi.patient.ui.activitys.saildrug.DrugDonationSubSailActivity;
import com.cyvodex.ruyi.patient.ui.control.HTML5WebView;
import com.cyvodex.ruyi.patient.ui.fragment.CommunityFragment;

import unnamed.AppConstants;
import unnamed.ImageHolder;
import unnamed.PendingImageHolder;
import unnamed.StorageUtils;

public class DonationJobsTest extends AppTestCase {

	/**
	 * The user id 7 and nickname set here surface later as the "7" prefix of storage keys and as
	 * the prefilled applicant name.
	 */
	@Before
	public void logIn() {
		User user = new User();
		user.setId(7L);
		user.setNickname("小李");
		AppConstants.setUser(user);
		// These holders are static lists that survive between tests; without clearing them, photos
		// picked in one test would count as proof in the next.
		ImageHolder.paths.clear();
		PendingImageHolder.images.clear();
		PendingImageHolder.recipeImages.clear();
		PendingImageHolder.identityImages.clear();
		PendingImageHolder.poorImages.clear();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Same lookup as the activity overload, but for list rows and headers built outside any
	 * activity.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The rows of an XListView (without its refresh header). */
	private static ListAdapter rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// XListView wraps its adapter to add a refresh header, so counts and getView on the
		// wrapper would be shifted by the header; unwrapping gives the data rows at position 0.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** Picks a photo of this proof kind ("医疗证明" 0, "医生处方" 1, "身份证明" 2) from the album, as the album grid returns it. */
	private static void addProof(FreeGetMedicineActivity form, int kind) throws Exception {
		form.findViewById(R.id.img_add_img).performClick();
		// The dialog item index picks the proof kind, so kinds 0, 1 and 2 map to the three proof
		// lists in the order given above.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kind);
		File photo = new File(Environment.getExternalStorageDirectory(), "album" + kind + ".png");
		FileOutputStream out = new FileOutputStream(photo);
		// An 8 by 8 PNG gives the form a real decodable file to attach.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ImageHolder.paths.add(photo.getAbsolutePath());
		// The result handler is called directly with request code 4 and no intent, so the form has
		// to take the picked path from ImageHolder.paths, as it does after the album grid.
		form.onActivityResult(4, Activity.RESULT_OK, null);
	}

	/** The community tab page loads the server's community page in its web view. */
	@Test
	public void communityPageLoads() {
		// A bare FragmentActivity hosts the fragment, so the test does not depend on the app's
		// main screen.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		CommunityFragment community = new CommunityFragment();
		// commitNow attaches the fragment synchronously, so its view exists on the next line.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, community).commitNow();
		HTML5WebView web = findWebView((ViewGroup) community.getView().findViewById(R.id.main_frament_community_rl));
		assertEquals(AppConstants.getServerUrl() + "/community/community_main.jsp",
				shadowOf((WebView) web.getView()).getLastLoadedUrl());
	}

	/**
	 * Looks only at the direct children of the group and returns null when none is an
	 * HTML5WebView, which would make the caller fail with a null pointer rather than a failed
	 * assertion.
	 */
	private static HTML5WebView findWebView(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof HTML5WebView) {
				return (HTML5WebView) group.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * The page of an application shows its donors; the user applies to one, and "read
	 * more" opens the whole donor list.
	 */
	@Test
	public void browseDonorsAndApply() throws Exception {
		// Both replies are queued before the page starts: one donor in the list, a total donor
		// count of 4 shown in the header, and one message with one picture.
		answer("patientMedicine_getFreeDonation", "{\"message\":\"OK\",\"result\":{\"donationList\":[{\"donationId\":801,"
				+ "\"name\":\"张三\",\"description\":\"还剩两盒\"}],\"donationCnt\":4,\"messageCnt\":1,\"messageList\":[{\"name\":\"张三\","
				+ "\"description\":\"已寄出\",\"picUrls\":[{\"picUrl\":\"medicine/1.jpg\"}]}]}}");
		answer("patientMedicine_apply", "{\"message\":\"OK\"}");
		DrugGetSuccessActivity page = start(DrugGetSuccessActivity.class, new Intent().putExtra("applyId", "55")
				.putExtra("medicineName", "阿莫西林").putExtra("medicineId", ""));
		String sent = waitForRequest("patientMedicine_getFreeDonation");
		// The page asks for the first page of three donors for this application.
		assertTrue(sent, sent.contains("medicineName=阿莫西林&applyId=55&pageNum=1&pageSize=3"));
		assertEquals("你需要  阿莫西林", text(page, R.id.tv_drug_name));
		assertEquals("已有4人愿意捐赠", text(page, R.id.tv_drug_member_count));
		ListView donors = DrugGetSuccessActivity.getDonationList(page);
		View donor = DrugGetSuccessActivity.getDonationAdapter(page).getView(0, null, donors);
		assertEquals("张三", text(donor, R.id.donationer_name_tv));
		donor.findViewById(R.id.donationer_apply_btn).performClick();
		// Applying to a donor pairs the application id with that donor's donationId.
		assertTrue(waitForRequest("patientMedicine_apply").endsWith("applyId=55&donationId=801"));
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
		// The row is rebuilt from the adapter to check that the applied state is kept in the data,
		// not only in the clicked view.
		assertEquals("已申请", text(DrugGetSuccessActivity.getDonationAdapter(page).getView(0, null, donors), R.id.donationer_apply_btn));

		ListView messages = DrugGetSuccessActivity.getMessageListView(page);
		// Message rows come from the unwrapped adapter, since the message list carries a header.
		GridView pictures = (GridView) rows(messages).getView(0, null, messages).findViewById(R.id.message_picture_gv);
		pictures.getAdapter().getView(0, null, pictures).performClick();
		Intent preview = nextStarted(page);
		assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
		// The preview gets the pictures as a map keyed by position as a string, with the relative
		// picture URL from the reply.
		assertEquals("medicine/1.jpg", ((java.util.Map<?, ?>) preview.getSerializableExtra("maps")).get("0"));

		page.headerView.findViewById(R.id.tv_read_more).performClick();
		Intent more = nextStarted(page);
		assertEquals(DrugDonationerActivity.class.getName(), more.getComponent().getClassName());
		final DrugDonationerActivity all = start(DrugDonationerActivity.class, more);
		// The full donor list loads asynchronously, so the test polls until the adapter holds the
		// single donor from the reply.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return DrugDonationerActivity.getAdapter(all).getCount() == 1;
			}
		});
		// This second read of the same request asks only for the donor list, ten per page.
		assertTrue(requests().toString(), requests().contains("patientMedicine_getFreeDonation medicineId=&medicineName=阿莫西林"
				+ "&applyId=55&donationListOnly=1&pageNum=1&pageSize=10"));
	}

	/** The free-medicine form sends the applicant, the address and the three kinds of proof, then opens the application. */
	@Test
	public void applyForFreeMedicine() throws Exception {
		answer("patientMedicine_saveApplicationV5", "{\"message\":\"OK\",\"result\":{\"applyId\":\"55\"}}");
		FreeGetMedicineActivity form = start(FreeGetMedicineActivity.class, new Intent().putExtra("medicineName", "阿莫西林")
				.putExtra("medicineId", 12).putExtra("donationId", "801"));
		// The applicant name is filled from the logged-in user's nickname.
		assertEquals("小李", text(form, R.id.name_EditView));
		((EditText) form.findViewById(R.id.phone_number_EditView)).setText("13800138000");
		((EditText) form.findViewById(R.id.gain_address_EditView)).setText("北京市朝阳区");
		addProof(form, 0);
		addProof(form, 1);
		addProof(form, 2);
		form.findViewById(R.id.submitBtn).performClick();
		String sent = waitForRequest("patientMedicine_saveApplicationV5");
		// isReplace=0 and the donationId from the intent go with the applicant fields in the
		// request.
		assertTrue(sent, sent.contains("medicineId=12&medicineName=阿莫西林&isReplace=0&name=小李&phoneNum=13800138000"
				+ "&address=北京市朝阳区&donationId=801"));
		// Each proof kind is sent under its own file list, so all three must have been picked for
		// the form to send.
		assertTrue(sent, sent.contains("files[0]=<") && sent.contains("recipeFiles[0]=<") && sent.contains("identityFiles[0]=<"));
		Intent open = nextStarted(form);
		assertEquals(DrugGetSuccessActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("55", open.getStringExtra("applyId"));
		// The address is kept under a key prefixed with the user id, so it can be reused in the
		// next form for the same user.
		assertEquals("北京市朝阳区", StorageUtils.getUserString("7getMedicineAddress"));
	}

	/** A new application from my applications sends the medicine name the user typed. */
	@Test
	public void applyForTypedMedicine() throws Exception {
		// No reply is queued for the list's own request; the test only uses its title bar button.
		DrugReceiveXListViewActivity list = start(DrugReceiveXListViewActivity.class);
		list.findViewById(R.id.title_bar_right).performClick();
		FreeGetMedicineActivity form = start(FreeGetMedicineActivity.class, nextStarted(list));
		((EditText) form.findViewById(R.id.mySelectMedicinie_name_editText)).setText("布洛芬");
		((EditText) form.findViewById(R.id.phone_number_EditView)).setText("13800138000");
		((EditText) form.findViewById(R.id.gain_address_EditView)).setText("北京市朝阳区");
		addProof(form, 0);
		addProof(form, 1);
		addProof(form, 2);
		// The reply only has to be queued before submit, since the form sends nothing until then.
		answer("patientMedicine_saveApplicationV5", "{\"message\":\"OK\",\"result\":{\"applyId\":\"56\"}}");
		form.findViewById(R.id.submitBtn).performClick();
		String sent = waitForRequest("patientMedicine_saveApplicationV5");
		// Without a medicine name from an intent, the name typed in the form is the one sent.
		assertTrue(sent, sent.contains("medicineName=布洛芬&isReplace=0"));
	}

	/** A form without the prescription proof is not sent. */
	@Test
	public void freeMedicineNeedsEachProof() throws Exception {
		FreeGetMedicineActivity form = start(FreeGetMedicineActivity.class, new Intent().putExtra("medicineName", "阿莫西林"));
		((EditText) form.findViewById(R.id.phone_number_EditView)).setText("13800138000");
		((EditText) form.findViewById(R.id.gain_address_EditView)).setText("北京市朝阳区");
		addProof(form, 0);
		form.findViewById(R.id.submitBtn).performClick();
		// Idling lets any posted work run, so an absent request cannot be explained by pending
		// tasks.
		idle();
		assertEquals("请上传医生处方相关证明图片", ShadowToast.getTextOfLatestToast());
		assertEquals(null, request("patientMedicine_saveApplicationV5"));
		// The button stays enabled after the refusal, so the user can add the missing proof and
		// submit again.
		assertTrue(form.findViewById(R.id.submitBtn).isEnabled());
	}

	/**
	 * A drug typed in the search (not in the list) is donated; the success page shows
	 * who is asking for it.
	 */
	@Test
	public void donateMedicine() throws Exception {
		MyDonationActivity form = start(MyDonationActivity.class);
		form.findViewById(R.id.mySelectMedicinie_name_editText).performClick();
		Intent searchIntent = nextStarted(form);
		DonateMedicineSearchActivity search = start(DonateMedicineSearchActivity.class, searchIntent);
		assertEquals("我要捐赠", search.getTitleText());
		((EditText) search.findViewById(R.id.search_EditText)).setText("阿莫西林胶囊");
		// A name that matches no listed drug shows the no-result row, and clicking it offers the
		// typed name itself as the choice.
		assertEquals(View.VISIBLE, search.findViewById(R.id.no_search_result_textView).getVisibility());
		search.findViewById(R.id.no_search_result_textView).performClick();
		// Robolectric does not route results between activities, so the search result is handed to
		// the form by hand.
		shadowOf(form).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertEquals("阿莫西林胶囊", text(form, R.id.mySelectMedicinie_name_editText));

		answer("patientMedicine_donationV5", "{\"message\":\"OK\",\"result\":{\"donationId\":\"801\",\"applyCnt\":\"5\","
				+ "\"applyList\":[{\"id\":55,\"name\":\"李四\",\"description\":\"急需\"},{\"id\":56,\"name\":\"王五\"}]}}");
		form.findViewById(R.id.submitBtn).performClick();
		String sent = waitForRequest("patientMedicine_donationV5");
		// The typed drug is sent inside a JSON field, and the first three who asked for it are
		// requested with the donation.
		assertTrue(sent, sent.contains("isReplace=0&medicineDonationJson={\"medicineName\":\"阿莫西林胶囊\"}&pageNumApply=1&pageSizeApply=3"));
		Intent done = nextStarted(form);
		DrugDonationReleaseSuccessActivity success = start(DrugDonationReleaseSuccessActivity.class, done);
		assertEquals("如医有5位求助者", text(success, R.id.help_seeker_num_tv));
		// Five people asked but only two came back in this page, so the read-more link shows while
		// the adapter holds two rows.
		assertEquals(View.VISIBLE, success.findViewById(R.id.tv_read_more).getVisibility());
		assertEquals(2, success.seekerAdapter.getCount());
		assertEquals("李四", text(success.seekerAdapter.getView(0, null, null), R.id.seeker_name_tv));
	}

	/** My donations open their details, where the user gives the drug to one who asked. */
	@Test
	public void manageDonationApplicants() throws Exception {
		answer("patientMedicine_getMyDonation", "{\"message\":\"OK\",\"result\":[{\"id\":\"801\",\"medicineName\":\"阿莫西林\","
				+ "\"orderStatus\":\"0\",\"unReadCnt\":\"2\",\"createTime\":\"2024-01-02 10:00:00 +0800\"}]}");
		DrugDonationXListViewActivity list = start(DrugDonationXListViewActivity.class);
		waitForRequest("patientMedicine_getMyDonation");
		ListView listView = DrugDonationXListViewActivity.getListView(list);
		assertEquals(1, rows(listView).getCount());
		// Position 1 is used because the list's refresh header takes position 0, so this opens the
		// only data row.
		listView.performItemClick(null, 1, 0);
		Intent open = nextStarted(list);
		assertEquals("801", ((DonationMedicines) open.getSerializableExtra("donation")).id);

		answer("patientMedicine_getMyDonationDetail", "{\"message\":\"OK\",\"result\":{\"applyCnt\":1,\"applyList\":[{\"id\":55,"
				+ "\"name\":\"李四\",\"description\":\"急需\"}],\"messageList\":[],\"contactExList\":[]}}");
		answer("patientMedicine_apply", "{\"message\":\"OK\"}");
		DonationDetailActivity detail = start(DonationDetailActivity.class, open);
		// With no medicine id on the donation, the detail request sends an empty medicineId.
		assertTrue(waitForRequest("patientMedicine_getMyDonationDetail").contains("medicineName=阿莫西林&medicineId=&donationId=801"));
		View header = DonationDetailActivity.getHeaderView(detail);
		assertEquals("1", text(header, R.id.help_seeker_num_tv));
		ListView seekers = (ListView) header.findViewById(R.id.community_donation_detail_help_seeker_list);
		View seeker = seekers.getAdapter().getView(0, null, seekers);
		assertEquals("李四", text(seeker, R.id.seeker_name_tv));
		seeker.findViewById(R.id.seeker_donate_btn).performClick();
		// Giving the drug to someone reuses the apply request, pairing their application id with
		// this donation.
		assertTrue(waitForRequest("patientMedicine_apply").endsWith("applyId=55&donationId=801"));
		assertEquals("已发送捐赠消息", ShadowToast.getTextOfLatestToast());
	}

	/** Finishing a donation asks first, then marks it done (status 3) and shows the finished mark. */
	@Test
	public void finishDonationAfterConfirm() throws Exception {
		DonationMedicines donation = new DonationMedicines();
		donation.id = "801";
		donation.medicineName = "阿莫西林";
		donation.orderStatus = "0";
		// An empty detail keeps the screen to the finish button.
		answer("patientMedicine_getMyDonationDetail", "{\"message\":\"OK\",\"result\":{\"applyCnt\":0}}");
		answer("patientMedicine_dealWithApply", "{\"message\":\"OK\"}");
		DonationDetailActivity detail = start(DonationDetailActivity.class, new Intent().putExtra("donation", donation));
		waitForRequest("patientMedicine_getMyDonationDetail");
		detail.findViewById(R.id.is_Had_finished_btn).performClick();
		// The donation is only marked done after the confirm button of the dialog; without this
		// click no request is sent.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
		String sent = waitForRequest("patientMedicine_dealWithApply");
		// The donation id is sent as a number and the new status as a string inside a JSON body.
		assertTrue(sent, sent.contains("\"donationId\":801") && sent.contains("\"orderStatus\":\"3\""));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.water_mark_iv).getVisibility());
		detail.finish();
		// The new status is returned to the caller as a result extra once the screen finishes.
		assertEquals("3", shadowOf(detail).getResultIntent().getStringExtra("orderStatus"));
	}

	/** My applications are listed; opening one counts its unread help messages as read. */
	@Test
	public void myApplications() throws Exception {
		// The stored unread count is per user, prefixed with the id 7.
		StorageUtils.putUserString("7unGetReadcnt", "5");
		answer("patientMedicine_getMyApplyList", "{\"message\":\"OK\",\"result\":[{\"id\":\"55\",\"medicineName\":\"阿莫西林\","
				+ "\"description\":\"急需\",\"status\":\"未领取\",\"unReadCnt\":\"2\"}]}");
		DrugReceiveXListViewActivity list = start(DrugReceiveXListViewActivity.class);
		// The first page of ten applications is requested.
		assertTrue(waitForRequest("patientMedicine_getMyApplyList").endsWith("pageNum=1&pageSize=10"));
		ListView listView = DrugReceiveXListViewActivity.getListView(list);
		View row = rows(listView).getView(0, null, listView);
		assertEquals("阿莫西林", text(row, R.id.free_medicine_name_tv));
		assertEquals("未领取", text(row, R.id.free_medicine_status_tv));
		listView.performItemClick(null, 1, 0);
		Intent open = nextStarted(list);
		assertEquals(DrugGetSuccessActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("55", open.getStringExtra("applyId"));
		list.finish();
		// Opening an application with 2 unread messages lowers the stored count when the list
		// finishes: 5 minus 2 leaves 3.
		assertEquals("3", StorageUtils.getUserString("7unGetReadcnt"));
	}

	/**
	 * The sell list's plus opens the sell form; a submitted form opens its result page,
	 * which lists the related groups.
	 */
	@Test
	public void sellDrugFlow() throws Exception {
		DrugDonationSailsActivity sells = start(DrugDonationSailsActivity.class);
		sells.findViewById(R.id.title_bar_right).performClick();
		Intent open = nextStarted(sells);
		assertEquals(DrugDonationSubSailActivity.class.getName(), open.getComponent().getClassName());
		DrugDonationSubSailActivity form = start(DrugDonationSubSailActivity.class, open);
		((EditText) form.findViewById(R.id.drug_donation_drug_tel_num)).setText("12345");
		form.findViewById(R.id.activity_drug_tv_submit).performClick();
		assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());
		// The test still takes the result page as the next started intent after submit.
		Intent result = nextStarted(form);
		assertEquals(DrugDonationSubResultActivity.class.getName(), result.getComponent().getClassName());

		answer("patient_searchHotGroup", "{\"message\":\"OK\",\"result\":{\"contact\":[{\"id\":\"g1\",\"type\":\"3\",\"name\":\"糖尿病交流群\"}]}}");
		DrugDonationSubResultActivity page = start(DrugDonationSubResultActivity.class, result);
		// The result page searches hot groups with an empty key, type 2, ten per page.
		assertTrue(waitForRequest("patient_searchHotGroup").endsWith("key=&pageNum=1&pageSize=10&type=2"));
		assertEquals("提交成功 !", text(page, R.id.drug_donation_sbu_txt_res1));
		assertEquals(1, DrugDonationSubResultActivity.getSearchAdapter(page).getCount());
	}

	/** A user's public-welfare records are listed; a donation offers to apply for it. */
	@Test
	public void donorProfile() throws Exception {
		answer("patientMark_readAccountMarkV5", "{\"message\":\"OK\",\"result\":[{\"type\":\"1\",\"medicineName\":\"阿莫西林\","
				+ "\"medicineId\":12,\"donationId\":801,\"orderStatus\":\"0\"}]}");
		UserDonationActivity profile = start(UserDonationActivity.class, new Intent().putExtra("accountId", "9")
				.putExtra("accountType", "2"));
		assertTrue(waitForRequest("patientMark_readAccountMarkV5").endsWith("accountId=9&accountType=2&pageSize=15&pageNum=1"));
		ListView listView = UserDonationActivity.getListView(profile);
		View row = rows(listView).getView(0, null, listView);
		assertEquals("捐赠", text(row, R.id.user_donation_type_tv));
		row.findViewById(R.id.user_donation_action_btn).performClick();
		Intent apply = nextStarted(profile);
		assertEquals(FreeGetMedicineActivity.class.getName(), apply.getComponent().getClassName());
		// The numeric donationId from the reply is passed on as a string extra, while medicineId
		// stays an int extra.
		assertEquals("801", apply.getStringExtra("donationId"));
		assertEquals(12, apply.getIntExtra("medicineId", -1));
		// An OK result from the form turns the row's button to the applied label, checked on a
		// freshly built row.
		shadowOf(profile).receiveResult(apply, Activity.RESULT_OK, null);
		assertEquals("已申请", text(rows(listView).getView(0, null, listView), R.id.user_donation_action_btn));

		PublicHelpfulTalentActivity talent = start(PublicHelpfulTalentActivity.class, new Intent().putExtra("donationId", "801"));
		talent.findViewById(R.id.go_to_share_btn).performClick();
		Intent share = nextStarted(talent);
		assertEquals(WebViewActivity.class.getName(), share.getComponent().getClassName());
		// The share URL is built from the fixed type "2" and the donation id from the intent.
		assertEquals(AppConstants.getShareUrl("2", "801"), share.getStringExtra("url"));
		// Starting the share page also closes this one.
		assertTrue(talent.isFinishing());
	}
}
