/*
 * Drives the mobile-clinic screens under Robolectric the way a user would. Each test queues canned
 * JSON answers for named server actions with answer(), starts an activity and taps its views. It
 * then checks the recorded request text, the views and the next started Intent. Screens that lead
 * into one another are chained by passing each nextStarted Intent to start(), and an activity
 * result is handed back with receiveResult. The logged-in user set before every test, and for
 * purchase screens the doctor placed in AppConstants, are the shared state the screens read.
 * Answers are queued before the start or tap that sends the request.
 */
package com.cyvodex.ruyi.patient.ui.activitys.mobileclinics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.MyFocusDoctorActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.OutpatientActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyOutpatientDoctorActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyPhoneActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyPhotoTextActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyPrivateDoctorActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorAskActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorClinicInformationActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorPennantsPageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorPennantsPicBrowse;
import com.cyvodex.ruyi.patient.ui.activitys.qa.PraiseListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ViewMiddle;
import com.cyvodex.ruyi.patient.ui.control.SelectSctionActivity;

import unnamed.AppConstants;
import unnamed.GsonUtil;

/** Section J of the jobs: free consultation, doctors, their services and outpatient visits. */
public class ClinicJobsTest extends AppTestCase {

	/**
	 * Doctor 42 shared by the clinic, follow and purchase tests. Its prices become the balancePay
	 * amounts the buy tests expect: picture-text 30, phone 50, private doctor 200 and outpatient
	 * 80. Its mydoctor false is why the clinic page first shows the follow label.
	 */
	private static final String DOCTOR = doctorJson(42, "李明");

	/**
	 * Only id and name vary. The other fields are fixed, so every doctor built here has 120 fans,
	 * which the clinic page shows as its patient count, and the same service prices and open
	 * flags.
	 */
	private static String doctorJson(int id, String name) {
		return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"hospital\":\"协和医院\",\"profession\":\"心内科\","
			+ "\"title\":\"主任医师\",\"reserve\":\"3,0\",\"mydoctor\":false,\"fan\":120,\"recommendExponent\":98,"
			+ "\"serviceWill\":95,\"serviceLevel\":96,\"outpatients\":12,"
			+ "\"imageTextServiceOpen\":\"1\",\"imageTextPrice\":30,\"phoneConsultServiceOpen\":\"1\",\"phoneConsultPrice\":50,"
			+ "\"selfDoctorServiceOpen\":\"1\",\"selfDoctorPrice\":200,\"outpatientPrice\":80}";
	}

	/**
	 * Every screen finds logged-in user 7. The nickname, gender and login name here are the name,
	 * gender and phoneNumber that applyForOutpatientAppointment expects in its sent form.
	 */
	@Before
	public void logIn() {
		// as the login stores the user the server sends
		AppConstants.setUser(GsonUtil.createDefaultGson().fromJson("{\"id\":7,\"loginName\":\"13800000000\",\"nickname\":\"小明\","
				+ "\"gender\":\"1\",\"birthday\":\"1980-05-06 00:00:00 +0800\"}", User.class));
	}

	/** Fill in the free consultation form, send it, and go on to choose a doctor. */
	@Test
	public void freeConsultation() throws Exception {
		// First-level departments for the section selector; 外科 is at index 1, the row picked
		// below.
		answer("codeName_getValues", "{\"message\":\"OK\",\"科室\":[{\"name\":\"内科\"},{\"name\":\"外科\"}]}");
		answer("replyV2_sendFree", "{\"message\":\"OK\",\"result\":{\"splitList\":[\"头痛\"],"
				+ "\"diseases\":[],\"symptoms\":[],\"medicines\":[]}}");
		FreeclinicsActivity form = start(FreeclinicsActivity.class);

		// The second item of the gender dialog is the choice that later appears as gender 女 in the
		// sent request.
		form.findViewById(R.id.rl_sex).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_menu_itme2).performClick();
		// The birthday picker is a popup window, and pressing its submit accepts whatever value it
		// opens with, so no date is set explicitly.
		form.findViewById(R.id.rl_birthday).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.submit).performClick();
		form.findViewById(R.id.rl_section).performClick();
		// The department fetch is awaited before the selector Intent is taken from the form.
		waitForRequest("codeName_getValues");
		Intent toSelector = nextStarted(form);
		// The selector runs as its own activity. Its result Intent is delivered to the form by
		// hand, because Robolectric does not route results between activities.
		SelectSctionActivity selector = start(SelectSctionActivity.class, toSelector);
		shadowOf((ListView) selector.findViewById(R.id.section_left_lv)).performItemClick(1);
		shadowOf(form).receiveResult(toSelector, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
		((EditText) form.findViewById(R.id.activity_mobileclinics_freeclinics_edittext)).setText("头痛三天了，伴有发烧和咳嗽");
		TextView submit = (TextView) form.findViewById(R.id.activity_mobileclinics_tv_submit);
		assertEquals("马上提问", submit.getText().toString());
		submit.performClick();

		String sent = waitForRequest("replyV2_sendFree");
		// The request has to carry both the dialog choice and the department picked in the
		// selector, which ties the earlier taps to what is sent.
		assertTrue(sent, sent.contains("\"gender\":\"女\"") && sent.contains("\"section\":\"外科\""));
		Intent next = nextStarted(form);
		assertEquals(FreeClinicsSubmitActivity.class.getName(), next.getComponent().getClassName());
		FreeClinicsSubmitActivity done = start(FreeClinicsSubmitActivity.class, next);
		// The confirmation page continues to the doctor list rather than returning to the form.
		done.findViewById(R.id.freeclinics_tv_submit).performClick();
		assertEquals(ChooseDoctorAskActivity.class.getName(), nextStarted(done).getComponent().getClassName());
	}

	/** The doctor list, narrowed to a department. */
	@Test
	public void chooseDoctorByDepartment() throws Exception {
		// Second-level departments are keyed by the first-level name, so picking 外科 and then its
		// row 0 gives subSection 骨科.
		answer("codeName_getValues", "{\"科室\":[{\"name\":\"内科\"},{\"name\":\"外科\"}],\"外科\":[{\"name\":\"骨科\"}]}");
		answer("doctorV2_searchByKey", "{\"message\":\"OK\",\"result\":{\"doctors\":[" + DOCTOR + "," + doctorJson(43, "王芳") + "]}}");
		ChooseDoctorAskActivity list = start(ChooseDoctorAskActivity.class, new Intent().putExtra("OpenType", "1"));
		waitForRequest("doctorV2_searchByKey");
		ListView doctors = (ListView) list.findViewById(R.id.doctorXlistview);
		// The adapter count includes the list's header and footer rows, so they are subtracted to
		// leave the two doctors.
		assertEquals(2, doctors.getAdapter().getCount() - doctors.getHeaderViewsCount() - doctors.getFooterViewsCount());

		// Child 0 of the middle view is the first-level department list and child 1 the
		// second-level list that a first-level tap fills.
		ViewMiddle departments = ChooseDoctorAskActivity.getMiddleView(list);
		tapMenuItem((ListView) departments.getChildAt(0), 1);
		tapMenuItem((ListView) departments.getChildAt(1), 0);
		// The unfiltered search ran when the list opened, so the filtered search is the second
		// request of this action.
		String search = waitForCount("doctorV2_searchByKey", 2);
		assertTrue(search, search.contains("section=外科") && search.contains("subSection=骨科"));
	}

	/** A tapped doctor opens the clinic page with the doctor's services and counts. */
	@Test
	public void doctorClinicPage() throws Exception {
		answer("doctor_readByIdClinics", "{\"message\":\"OK\",\"doctor\":" + DOCTOR + ",\"praise\":[]}");
		DoctorClinicInformationActivity clinic = openClinic();

		assertEquals("李明", text(clinic, R.id.three_doctor_name));
		assertEquals("协和医院", text(clinic, R.id.hospital_name));
		assertEquals("120", text(clinic, R.id.patient_num));
		// The pennant count of 3 comes from the doctor JSON; the praise list in the answer is
		// empty.
		assertEquals("3", text(clinic, R.id.doc_clinic_pennants_tv));
		assertTrue(text(clinic, R.id.three_imagetext_price).endsWith("30"));
		assertEquals("+关注", text(clinic, R.id.attention));
		// The attestation screen is compared by its class name as a string.
		clinic.findViewById(R.id.doctor_attestation_info).performClick();
		assertEquals("com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorAtestationInfoActivity",
				nextStarted(clinic).getComponent().getClassName());
	}

	/** Follow a doctor, then unfollow after confirming. */
	@Test
	public void followAndUnfollowDoctor() throws Exception {
		answer("doctor_readByIdClinics", "{\"message\":\"OK\",\"doctor\":" + DOCTOR + ",\"praise\":[]}");
		DoctorClinicInformationActivity clinic = openClinic();
		// Both answers are queued before the tap: first the follow request, then a clinic reload
		// with mydoctor true, which the label check below waits on.
		answer("patientContact_addContactGroup", "{\"message\":\"OK\",\"result\":{\"contactGroup\":"
				+ "{\"id\":42,\"type\":\"2\",\"name\":\"李明\",\"addStatus\":\"1\"}}}");
		answer("doctor_readByIdClinics", "{\"message\":\"OK\",\"doctor\":" + DOCTOR.replace("\"mydoctor\":false", "\"mydoctor\":true") + ",\"praise\":[]}");

		clinic.findViewById(R.id.attention).performClick();
		String follow = waitForRequest("patientContact_addContactGroup");
		assertTrue(follow, follow.contains("attention=true") && follow.contains("\"accountId\":42"));
		// The label changes only after the follow answer and the reload are processed, so it is
		// polled rather than read at once.
		waitFor(() -> "取消关注".equals(text(clinic, R.id.attention)));

		answer("user_doctorCancel", "{\"message\":\"OK\"}");
		// The reload after unfollowing must report mydoctor false again for the label to return to
		// +关注.
		answer("doctor_readByIdClinics", "{\"message\":\"OK\",\"doctor\":" + DOCTOR + ",\"praise\":[]}");
		clinic.findViewById(R.id.attention).performClick();
		// Unfollowing goes through a confirmation dialog; no cancel request is sent until its OK
		// is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
		assertTrue(waitForRequest("user_doctorCancel").contains("doctorId=42"));
		waitFor(() -> "+关注".equals(text(clinic, R.id.attention)));
		assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
	}

	/** The doctors I follow. */
	@Test
	public void myDoctors() throws Exception {
		answer("userV2_readMyDoctors", "{\"message\":\"OK\",\"result\":{\"doctors\":[" + DOCTOR + "]}}");
		MyFocusDoctorActivity mine = start(MyFocusDoctorActivity.class);
		// Opening the screen requests the first page, pageNum=1.
		assertTrue(waitForRequest("userV2_readMyDoctors").contains("pageNum=1"));
		ListView list = (ListView) mine.findViewById(R.id.activity_account_myfocusdoctor_focuslistview);
		assertEquals(1, MyFocusDoctorActivity.getDoctorList(mine).size());
		// The first doctor row sits right after the header rows, so the header count is its
		// position.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("李明", ((TextView) row.findViewById(R.id.one_doctor_name)).getText().toString());
	}

	/** Pay a picture-text consultation from the balance and land in the chat. */
	@Test
	public void buyPictureTextConsultation() throws Exception {
		// The purchase screens take the doctor from AppConstants, since they are started here
		// without extras.
		AppConstants.setDoctor(doctor());
		// A balance of 100 covers the picture-text price of 30, so the record is paid from the
		// balance: paymentMethod 3 and balancePay 30.
		answer("user_readAccountInfo", "{\"message\":\"OK\",\"result\":{\"balance\":100}}");
		answer("payRecord_add", "{\"message\":\"OK\",\"payRecord\":{\"id\":9}}");
		BuyPhotoTextActivity buy = start(BuyPhotoTextActivity.class);
		waitForRequest("user_readAccountInfo");

		buy.findViewById(R.id.pay_ll).performClick();
		String record = waitForRequest("payRecord_add");
		assertTrue(record, record.contains("\"serviceType\":\"1\"") && record.contains("\"sellerId\":42")
				&& record.contains("\"paymentMethod\":3") && record.contains("\"balancePay\":30"));
		Intent chat = nextStarted(buy);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat receives the doctor id as the string "42".
		assertEquals("42", chat.getStringExtra("doctorId"));
	}

	/** A third-party payment that the payment service does not confirm is cancelled: no chat opens. */
	@Test
	public void unconfirmedAlipayPaymentIsCancelled() throws Exception {
		AppConstants.setDoctor(doctor());
		// With a zero balance the balance choice is switched off and the third-party option
		// picked, so the record is sent with paymentMethod 1.
		answer("user_readAccountInfo", "{\"message\":\"OK\",\"result\":{\"balance\":0}}");
		answer("payRecord_add", "{\"message\":\"OK\",\"tn\":\"order\",\"payRecord\":{\"id\":9}}");
		answer("payRecord_cancel", "{\"message\":\"OK\"}");
		BuyPhotoTextActivity buy = start(BuyPhotoTextActivity.class);
		waitForRequest("user_readAccountInfo");

		buy.findViewById(R.id.choose_balance_to_pay).performClick();
		buy.findViewById(R.id.choose_alipay_to_pay).performClick();
		buy.findViewById(R.id.pay_ll).performClick();
		assertTrue(waitForRequest("payRecord_add").contains("\"paymentMethod\":1"));
		// The pay record id 9 from the add answer is the one cancelled. Neither a success call nor
		// a chat Intent follows.
		assertTrue(waitForRequest("payRecord_cancel").contains("\"id\":9"));
		assertNull(request("payRecord_success"));
		assertNull(nextStarted(buy));
	}

	/** Book a phone consultation for a slot tomorrow, pay from the balance, go to the chat. */
	@Test
	public void buyPhoneConsultation() throws Exception {
		AppConstants.setDoctor(doctor());
		// Every day of the week gets the same two slots, so whichever day is shown after moving
		// on, its slot 1 is 10:00.
		String slots = "\"09:00.1,10:00.1\"";
		answer("doctor_readDoctorDate", "{\"onMonday\":" + slots + ",\"onTuesday\":" + slots + ",\"onWednesday\":" + slots
				+ ",\"thursday\":" + slots + ",\"friday\":" + slots + ",\"onSaturday\":" + slots + ",\"sunday\":" + slots + "}");
		answer("user_readAccountInfo", "{\"message\":\"OK\",\"result\":{\"balance\":100}}");
		answer("payRecord_add", "{\"message\":\"OK\",\"payRecord\":{\"id\":9}}");
		BuyPhoneActivity buy = start(BuyPhoneActivity.class);
		waitForRequest("doctor_readDoctorDate");

		// The right arrow moves the shown date forward before a slot is picked from the grid.
		buy.findViewById(R.id.gv_right_iv).performClick();
		tapItem((AdapterView<?>) buy.findViewById(R.id.time_gv), 1);
		// Picking grid item 1 puts the slot's time, 10:00, at the end of the time label.
		assertTrue(text(buy, R.id.time_tv).endsWith(" 10:00"));
		((EditText) buy.findViewById(R.id.phone_number_et)).setText("13912345678");
		buy.findViewById(R.id.pay_ll).performClick();

		String record = waitForRequest("payRecord_add");
		// Phone consultation is serviceType 2, and its price of 50 is paid wholly from the balance
		// of 100.
		assertTrue(record, record.contains("\"serviceType\":\"2\"") && record.contains("\"appointmentPhone\":\"13912345678\"")
				&& record.contains("\"balancePay\":50"));
		assertEquals(ChatActivity.class.getName(), nextStarted(buy).getComponent().getClassName());
	}

	/** Buy the private-doctor service from the balance. */
	@Test
	public void buyPrivateDoctor() throws Exception {
		AppConstants.setDoctor(doctor());
		answer("user_readAccountInfo", "{\"message\":\"OK\",\"result\":{\"balance\":500}}");
		answer("payRecord_add", "{\"message\":\"OK\",\"payRecord\":{\"id\":9}}");
		BuyPrivateDoctorActivity buy = start(BuyPrivateDoctorActivity.class);
		waitForRequest("user_readAccountInfo");
		// The private-doctor price 200 from the doctor JSON is shown, and a balance of 500 covers
		// it.
		assertEquals("200", text(buy, R.id.imgtext_logon_buy_price));

		buy.findViewById(R.id.pay_ll).performClick();
		String record = waitForRequest("payRecord_add");
		assertTrue(record, record.contains("\"serviceType\":\"3\"") && record.contains("\"balancePay\":200"));
		Intent chat = nextStarted(buy);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat is told the service was bought through the isBuy extra "purchased".
		assertEquals("purchased", chat.getStringExtra("isBuy"));
	}

	/** Nothing in the tree starts this screen: pay an outpatient visit; the screen reports success and closes. */
	@Test
	public void buyOutpatientVisit() throws Exception {
		AppConstants.setDoctor(doctor());
		answer("user_readAccountInfo", "{\"message\":\"OK\",\"result\":{\"balance\":100}}");
		answer("payRecord_add", "{\"message\":\"OK\",\"payRecord\":{\"id\":9}}");
		BuyOutpatientDoctorActivity buy = start(BuyOutpatientDoctorActivity.class);
		waitForRequest("user_readAccountInfo");

		buy.findViewById(R.id.pay_ll).performClick();
		String record = waitForRequest("payRecord_add");
		// Outpatient visits are serviceType 17 at the doctor's outpatientPrice of 80.
		assertTrue(record, record.contains("\"serviceType\":\"17\"") && record.contains("\"balancePay\":80"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// This screen ends with RESULT_OK and finishes instead of starting a chat.
		assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
		assertTrue(buy.isFinishing());
	}

	/** Apply for an outpatient appointment on a day the doctor works. */
	@Test
	public void applyForOutpatientAppointment() throws Exception {
		AppConstants.setDoctor(doctor());
		// Every day offers both a morning and an afternoon half.
		String week = "\"上午,下午\"";
		answer("patient_readOutpatientTime", "{\"message\":\"OK\",\"result\":{\"onMonday\":" + week + ",\"onTuesday\":" + week
				+ ",\"onWednesday\":" + week + ",\"thursday\":" + week + ",\"friday\":" + week + ",\"onSaturday\":" + week
				+ ",\"sunday\":" + week + "}}");
		answer("patient_addOutpatient", "{\"message\":\"OK\"}");
		ApplyOutpatientServiceActivity apply = start(ApplyOutpatientServiceActivity.class);
		assertTrue(waitForRequest("patient_readOutpatientTime").contains("doctorId=42"));
		// The morning button becomes visible only once the times have loaded, so it is polled
		// before tapping.
		waitFor(() -> apply.findViewById(R.id.btn_morning).getVisibility() == View.VISIBLE);

		apply.findViewById(R.id.btn_morning).performClick();
		((EditText) apply.findViewById(R.id.edt_diseasecourse_create_description)).setText("胸闷气短一个多月，活动后加重");
		apply.findViewById(R.id.btn_complete).performClick();
		String sent = waitForRequest("patient_addOutpatient");
		// The sent form is filled from the user set before each test, and the chosen half-day ends
		// the appointment text as " 上午".
		assertTrue(sent, sent.contains("\"name\":\"小明\"") && sent.contains("\"gender\":\"1\"")
				&& sent.contains("\"phoneNumber\":\"13800000000\"") && sent.contains(" 上午\""));
		assertEquals("预约申请已提交，请等待医生确认", ShadowToast.getTextOfLatestToast());
		assertTrue(apply.isFinishing());
	}

	/** My outpatient appointments, one opened to its details. */
	@Test
	public void myOutpatientAppointments() throws Exception {
		// orderStatus "2" is shown as 预约成功. The address is joined from three fields, so "东城区", "3"
		// and "301" become "东城区，3楼，301室".
		answer("patient_findOutpatientAll", "{\"message\":\"OK\",\"result\":{\"outpatientAll\":[{\"id\":5,\"doctorName\":\"李明\","
				+ "\"section\":\"心内科\",\"orderStatus\":\"2\",\"hospitalAddress\":\"东城区\",\"outpatientFloor\":\"3\","
				+ "\"outpatientOffice\":\"301\",\"voucherCode\":\"A123\",\"appointmentTime\":\"2030-05-06 上午\"}]}}");
		OutpatientActivity mine = start(OutpatientActivity.class);
		waitForRequest("patient_findOutpatientAll");
		ListView list = (ListView) mine.findViewById(R.id.listView_balance);
		assertEquals(1, OutpatientActivity.getAppointments(mine).size());

		// The header count is the position of the first appointment row.
		tapItem(list, list.getHeaderViewsCount());
		Intent detail = nextStarted(mine);
		OutpatientServiceActivity service = start(OutpatientServiceActivity.class, detail);
		assertEquals("预约成功", text(service, R.id.tv_reservationState));
		assertEquals("A123", text(service, R.id.tv_reservationProof));
		assertEquals("东城区，3楼，301室", text(service, R.id.tv_reservationAddress));
	}

	/** The full rating list and the pennant wall of a doctor. */
	@Test
	public void doctorRatingsAndPennants() throws Exception {
		String praise = "{\"payrecordId\":1,\"content\":\"很耐心\",\"userCom\":\"5\",\"phonenum\":\"138****0000\"}";
		// Four praises on the clinic page make the praise list offer a footer row with id
		// footview, which leads to the full list.
		answer("doctor_readByIdClinics", "{\"message\":\"OK\",\"doctor\":" + DOCTOR + ",\"praise\":["
				+ praise + "," + praise + "," + praise + "," + praise + "]}");
		DoctorClinicInformationActivity clinic = openClinic();
		ListView praises = (ListView) clinic.findViewById(R.id.one_doctor_praise);
		View more = null;
		// Every adapter row is built and checked for the footer id, so the footer's position does
		// not have to be known.
		for (int i = 0; i < praises.getAdapter().getCount(); i++) {
			View row = praises.getAdapter().getView(i, null, praises);
			if (row.getId() == R.id.footview) {
				more = row;
			}
		}

		// The full rating list answer is a bare JSON array of five praises, not wrapped in a
		// message object.
		answer("praise_readByDoctorId", "[" + praise + "," + praise + "," + praise + "," + praise + "," + praise + "]");
		more.performClick();
		PraiseListActivity all = start(PraiseListActivity.class, nextStarted(clinic));
		assertTrue(waitForRequest("praise_readByDoctorId").contains("doctorId=42"));
		assertEquals(5, PraiseListActivity.getPraiseItems(all).size());

		// The pennant wall answer lists its rows under the message key.
		answer("wallPennants_readList", "{\"message\":[{\"pennantsId\":2,\"userName\":\"张三\",\"doctorName\":\"李明\"}]}");
		clinic.findViewById(R.id.pennants_num_ll).performClick();
		DoctorPennantsPageActivity wall = start(DoctorPennantsPageActivity.class, nextStarted(clinic));
		assertTrue(waitForRequest("wallPennants_readList").contains("doctorId=42"));
		// The wall shows 3 from the doctor data even though its list answer has a single row.
		assertEquals("3", text(wall, R.id.pennants_num_tv));
		ListView rows = (ListView) wall.findViewById(R.id.doctorXlistview);
		View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
		assertEquals("张三", ((TextView) row.findViewById(R.id.pennants_item_one_tv)).getText().toString());
		// Tapping the row's picture opens the browser, which shows the name from that row.
		row.findViewById(R.id.pennants_item_one_iv).performClick();
		Intent browse = nextStarted(wall);
		assertEquals(DoctorPennantsPicBrowse.class.getName(), browse.getComponent().getClassName());
		assertEquals("张三", text(start(DoctorPennantsPicBrowse.class, browse), R.id.pennants_patient_name_tv));
	}

	/** A page of ratings that fails to load is asked for again by the next pull-up. */
	@Test
	public void ratingsPageFailedIsAskedAgain() throws Exception {
		// The rating list takes its doctor from AppConstants, because it is started here without
		// extras.
		AppConstants.setDoctor(GsonUtil.createDefaultGson().fromJson(DOCTOR, Doctor.class));
		String praise = "{\"payrecordId\":1,\"content\":\"很耐心\",\"userCom\":\"5\"}";
		// A first page of ten ratings is built by appending nine copies after the first.
		String page = "[" + praise;
		for (int i = 1; i < 10; i++) {
			page += "," + praise;
		}
		answer("praise_readByDoctorId", page + "]");
		PraiseListActivity all = start(PraiseListActivity.class);
		waitForRequest("praise_readByDoctorId");
		// The next request of this action gets no answer, so loading page 2 fails.
		noAnswer("praise_readByDoctorId");
		all.onLoadMore();
		// The second request is the first attempt at page 2.
		assertTrue(waitForRequests("praise_readByDoctorId", 2).contains("pageNum=2"));

		answer("praise_readByDoctorId", "[" + praise + "]");
		all.onLoadMore();
		// The third request asks for page 2 again because the failed page was never counted as
		// loaded. The list then holds 10 + 1 = 11 ratings.
		assertTrue(waitForRequests("praise_readByDoctorId", 3).contains("pageNum=2"));
		assertEquals(11, PraiseListActivity.getPraiseItems(all).size());
	}

	/** The doctor list of "choose a doctor", then a tap on the first doctor, as a user reaches a clinic. */
	private DoctorClinicInformationActivity openClinic() throws Exception {
		// Only doctor 42 is listed. The caller queues the doctor_readByIdClinics answer before
		// calling this method.
		answer("doctorV2_searchByKey", "{\"message\":\"OK\",\"result\":{\"doctors\":[" + DOCTOR + "]}}");
		ChooseDoctorAskActivity list = start(ChooseDoctorAskActivity.class, new Intent().putExtra("OpenType", "1"));
		waitForRequest("doctorV2_searchByKey");
		ListView doctors = (ListView) list.findViewById(R.id.doctorXlistview);
		tapItem(doctors, doctors.getHeaderViewsCount());
		// Tapping the doctor fetches the clinic data for id 42, and the clinic Intent is taken
		// only after that request is seen.
		assertTrue(waitForRequest("doctor_readByIdClinics").contains("doctorId=42"));
		Intent clinic = nextStarted(list);
		assertEquals(DoctorClinicInformationActivity.class.getName(), clinic.getComponent().getClassName());
		return start(DoctorClinicInformationActivity.class, clinic);
	}

	private static Doctor doctor() {
		// Each call parses the shared JSON into a new Doctor, so one test's changes to it cannot
		// reach another test.
		return GsonUtil.createDefaultGson().fromJson(DOCTOR, Doctor.class);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A tap on the item at the position, with the row view the adapter gives for it. */
	private static void tapItem(AdapterView<?> list, int position) {
		// performItemClick needs a row view, so a freshly built one is passed. idle() then lets
		// work posted by the listener run before the caller asserts.
		View row = list.getAdapter().getView(position, null, (ViewGroup) list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		idle();
	}

	/** A tap on a row of the drop-down menus, whose rows take the taps themselves. */
	private static void tapMenuItem(ListView menu, int position) {
		// These rows handle their own clicks, so the row is clicked directly; performItemClick on
		// the list would not reach their handlers.
		menu.getAdapter().getView(position, null, menu).performClick();
		idle();
	}

	/** Waits for the n-th request of the action and returns it. */
	private String waitForCount(final String action, final int n) throws Exception {
		// The requests are polled until at least n of this action have been recorded.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count(action) >= n;
			}
		});
		waitForRequest(action);
		String last = null;
		int seen = 0;
		// Recorded requests are scanned in order and the n-th one of the action is kept. For
		// example, n = 2 skips the search made when the list opened.
		for (String r : requests()) {
			// The space after the action name stops another action that begins with the same name
			// from being counted.
			if (r.startsWith(action + " ") && ++seen == n) {
				last = r;
			}
		}
		return last;
	}

	private int count(String action) {
		int n = 0;
		for (String r : requests()) {
			// The counting uses the same action-plus-space prefix test as waitForCount, so both
			// always agree on which requests match.
			if (r.startsWith(action + " ")) {
				n++;
			}
		}
		return n;
	}
}
