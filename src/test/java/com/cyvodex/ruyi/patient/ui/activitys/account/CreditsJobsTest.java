/*
 * Drives the credits screens end to end under Robolectric: each test registers canned server
 * answers by action name, starts a screen, taps its views, waits for the matching request and then
 * checks the rendered text, the request parameters and the screens started. A logged-in user is
 * set before every test. Two helpers read a view's text and render one cell of the sign-in grid
 * through its adapter. Answers are always registered before the start or tap that sends their
 * request, and screens started for a result get their result handed back by the test itself.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.cyvodex.ruyi.patient.ui.activitys.account.integral.IntegralReceiveSuccessActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.integral.IntegralSignActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.integral.IntegralTaskActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.integral.RuyiCreditsActivity;

import unnamed.AppConstants;
import unnamed.GsonUtil;

/** Jobs of the credits: daily sign-in, credit tasks, credit history, money voucher. */
public class CreditsJobsTest extends AppTestCase {

	/**
	 * Runs before each test so every screen finds a logged-in user; the user is parsed from JSON
	 * with the app's own Gson setup, the same way a server reply would be.
	 */
	@Before
	public void logIn() {
		AppConstants.setUser(GsonUtil.createDefaultGson().fromJson(
				"{\"id\":7,\"loginName\":\"13800138000\",\"nickname\":\"张三\",\"authStatus\":1}", User.class));
	}

	private static String text(Activity activity, int id) {
		// Casts without checking, so the id must name a TextView in the activity's current layout,
		// otherwise the test fails with a ClassCastException rather than an assertion message.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of a day cell of the sign-in grid. */
	private static String cell(IntegralSignActivity activity, int day) {
		// Day is a zero-based adapter position: day 2 is the third cell of the grid.
		GridView grid = (GridView) activity.findViewById(R.id.integral_gv);
		// Asks the adapter for a new view with no recycled view, so the text reflects the
		// adapter's data at the moment of the call rather than whatever the grid last drew.
		return ((TextView) grid.getAdapter().getView(day, null, grid)).getText().toString();
	}

	/** The sign-in state loads, today's sign-in adds its credits and closes the day. */
	@Test
	public void dailySignIn() throws Exception {
		// signCount 2 with signStatus "0" describes a user who has signed on two days but not yet
		// today, so the sign button must still work.
		answer("patientIntegral_getSignInData", "{\"message\":\"OK\",\"result\":{\"ruyiCount\":\"120\",\"signCount\":2,\"signStatus\":\"0\"}}");
		answer("patientIntegral_getSign", "{\"message\":\"OK\",\"result\":{\"integral\":\"5\"}}");
		IntegralSignActivity activity = start(IntegralSignActivity.class);
		waitForRequest("patientIntegral_getSignInData");
		assertEquals("120个", text(activity, R.id.ruyi_count));
		activity.findViewById(R.id.rl_bottom_for_search_tv).performClick();
		waitForRequest("patientIntegral_getSign");
		// The sign-in opens the success screen for a result, and its count extra carries the
		// credits granted by the getSign answer, here 5.
		ShadowActivity.IntentForResult success = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(IntegralReceiveSuccessActivity.class.getName(), success.intent.getComponent().getClassName());
		assertEquals("5", success.intent.getStringExtra("count"));
		// Robolectric does not run the success screen, so the test hands its OK result back and
		// idles the main looper before checking the totals.
		shadowOf(activity).receiveResult(success.intent, Activity.RESULT_OK, null);
		idle();
		// 120 credits plus the 5 just granted gives "125个", and the third cell (position 2) now
		// shows day 3 with +5.
		assertEquals("125个", text(activity, R.id.ruyi_count));
		assertEquals("第3天\n+5", cell(activity, 2));
		assertFalse(activity.findViewById(R.id.rl_bottom_for_search_tv).isEnabled());
	}

	/** Signed today already: the signed days are marked and today cannot be signed again. */
	@Test
	public void signedTodayAlready() throws Exception {
		// Three signed days with signStatus "1" means today is already among them.
		answer("patientIntegral_getSignInData", "{\"message\":\"OK\",\"result\":{\"ruyiCount\":\"130\",\"signCount\":3,\"signStatus\":\"1\"}}");
		IntegralSignActivity activity = start(IntegralSignActivity.class);
		waitForRequest("patientIntegral_getSignInData");
		assertFalse(activity.findViewById(R.id.rl_bottom_for_search_tv).isEnabled());
		// Positions 0 to 2 are the three signed days and must be drawn white; position 3 is the
		// first unsigned day and must use any other colour.
		int white = activity.getResources().getColor(R.color.white);
		GridView grid = (GridView) activity.findViewById(R.id.integral_gv);
		assertEquals(white, ((TextView) grid.getAdapter().getView(2, null, grid)).getCurrentTextColor());
		assertTrue(white != ((TextView) grid.getAdapter().getView(3, null, grid)).getCurrentTextColor());
	}

	/** From the sign-in page to the task list; claiming a task shows the success page. */
	@Test
	public void claimTaskPrize() throws Exception {
		answer("patientIntegral_getSignInData", "{\"message\":\"OK\",\"result\":{\"ruyiCount\":\"120\",\"signCount\":0,\"signStatus\":\"0\"}}");
		answer("patientIntegral_getTask", "{\"message\":\"OK\",\"result\":{\"taskList\":["
				+ "{\"id\":11,\"itemName\":\"完善个人资料\",\"remark\":\"+10积分\",\"btnText\":\"领取\",\"btnStatus\":\"1\"}]}}");
		answer("patientIntegral_getTaskPrize", "{\"message\":\"OK\",\"result\":{\"integral\":\"10\"}}");
		IntegralSignActivity sign = start(IntegralSignActivity.class);
		// The task entry opens the task list for a result; the test then starts that screen itself
		// from the captured intent.
		sign.findViewById(R.id.give_ruyi_rl).performClick();
		Intent toTasks = shadowOf(sign).getNextStartedActivityForResult().intent;
		assertEquals(IntegralTaskActivity.class.getName(), toTasks.getComponent().getClassName());

		IntegralTaskActivity tasks = start(IntegralTaskActivity.class, toTasks);
		waitForRequest("patientIntegral_getTask");
		ListView list = (ListView) tasks.findViewById(R.id.taskListView);
		assertEquals(1, list.getAdapter().getCount());
		// Renders row 0 and clicks its button directly; the claim request must carry the row's id
		// 11 as integralTaskId.
		list.getAdapter().getView(0, null, list).findViewById(R.id.task_operation_Button).performClick();
		assertTrue(waitForRequest("patientIntegral_getTaskPrize").contains("integralTaskId=11"));
		Intent success = nextStarted(tasks);
		assertEquals(IntegralReceiveSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals("10", success.getStringExtra("count"));
		// Finishing exposes the result code the task screen set when the claim succeeded, which
		// must be RESULT_OK.
		tasks.finish();
		assertEquals(Activity.RESULT_OK, shadowOf(tasks).getResultCode());
	}

	/** The credits page shows the total and the history rows. */
	@Test
	public void viewCreditsDetail() throws Exception {
		answer("patientIntegral_getDetail", "{\"message\":\"OK\",\"result\":{\"totalIntegral\":\"125\",\"list\":["
				+ "{\"itemName\":\"每日签到\",\"integral\":\"+5\",\"createTime\":\"2020-01-02\"},"
				+ "{\"itemName\":\"完善个人资料\",\"integral\":\"+10\",\"createTime\":\"2020-01-01\"}]}}");
		RuyiCreditsActivity activity = start(RuyiCreditsActivity.class);
		// The first history request asks for page 1 with a page size of 10.
		assertTrue(waitForRequest("patientIntegral_getDetail").contains("pageSize=10&pageNum=1"));
		assertEquals("125", activity.creditsCountView.getText().toString());
		assertEquals(2, RuyiCreditsActivity.getAdapter(activity).getCount());
	}

	/** A full page of history lets the list load more; the next page is asked for and added. */
	@Test
	public void creditsHistoryLoadsMore() throws Exception {
		// Builds exactly ten rows, a full page at the page size of 10, which is the condition for
		// the list to offer loading more.
		StringBuilder page = new StringBuilder();
		for (int i = 0; i < 10; i++) {
			page.append(i == 0 ? "" : ",").append("{\"itemName\":\"每日签到\",\"integral\":\"+5\",\"createTime\":\"2020-01-0").append(i).append("\"}");
		}
		answer("patientIntegral_getDetail", "{\"message\":\"OK\",\"result\":{\"totalIntegral\":\"150\",\"list\":[" + page + "]}}");
		final RuyiCreditsActivity activity = start(RuyiCreditsActivity.class);
		waitForRequest("patientIntegral_getDetail");
		assertEquals(10, RuyiCreditsActivity.getAdapter(activity).getCount());
		// Registering the same action again replaces its reply, so the next page request gets a
		// single row.
		answer("patientIntegral_getDetail", "{\"message\":\"OK\",\"result\":{\"totalIntegral\":\"150\",\"list\":["
				+ "{\"itemName\":\"完善个人资料\",\"integral\":\"+10\",\"createTime\":\"2019-12-31\"}]}}");
		XListView.handleClick(RuyiCreditsActivity.getDetailListView(activity)); // the footer's tap
		// Counts every recorded request; the first page load is the only earlier one, so a size of
		// 2 means the next page was asked for.
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return requests().size() == 2;
			}
		});
		assertTrue(requests().get(1), requests().get(1).contains("pageNum=2"));
		// Idles the looper so the reply is applied, then polls until the list holds 10 plus 1,
		// that is 11 rows.
		idle();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return RuyiCreditsActivity.getAdapter(activity).getCount() == 11;
			}
		});
	}

	/** A voucher code is redeemed and the success page opens. */
	@Test
	public void receiveMoneyVoucher() throws Exception {
		answer("accountRecord_receiveCoupon", "{\"message\":\"OK\",\"messageContent\":\"\"}");
		MoneyVoucherActivity activity = start(MoneyVoucherActivity.class);
		((EditText) activity.findViewById(R.id.edit_voucher_ruyicode)).setText("RY2020");
		activity.findViewById(R.id.btn_voucher_receive).performClick();
		// The typed code is sent as the ruyiNum parameter.
		assertTrue(waitForRequest("accountRecord_receiveCoupon").contains("ruyiNum=RY2020"));
		Intent next = nextStarted(activity);
		assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
		// The success screen is started from the captured intent to check the text its extras
		// produce; by then the voucher screen must already be finishing.
		SuccessActivity success = start(SuccessActivity.class, next);
		assertEquals("领取成功", text(success, R.id.text_success));
		assertTrue(activity.isFinishing());
	}
}
