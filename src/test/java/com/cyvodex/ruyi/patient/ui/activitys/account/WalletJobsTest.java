/*
 * Robolectric tests of the wallet screens: balance and pay records, recharge by two pay ways,
 * withdrawing cash, adding withdraw accounts, sending and viewing red packets with paged openings,
 * and buying and sending pennants. A user with id 7 is set before each test, and the request
 * checks look for that id. Each test scripts server replies with answer, drives the views and
 * waits on the requests. It then checks their text, the toasts, the started intents and the
 * returned results. Screen chains are run by hand: the test starts each next activity from the
 * intent the last one produced and passes results back with receiveResult.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.domain.WithdrawAccount;
import com.cyvodex.ruyi.patient.domain.WithdrawAccountType;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorPennantsListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorPennantsPageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.HandOutRedPacketActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.MyPennantsActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.RedPacketDetailActivity;

import unnamed.AppConstants;
import unnamed.GsonUtil;

/** Jobs of the wallet: balance, recharge, withdraw, red packets, pennants. */
public class WalletJobsTest extends AppTestCase {

	@Before
	public void logIn() {
		// nickname is what the balance screen shows as the user's name.
		AppConstants.setUser(GsonUtil.createDefaultGson().fromJson("{\"id\":7,\"nickname\":\"小明\",\"authStatus\":2}", User.class));
	}

	/** The Mine tab's row, which shows its label; the screen it starts. */
	private static Intent fromMine(int rowId, String label, Class<? extends Activity> screen) {
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.bottom_five_ll).performClick();
		idle();
		// The row is a ViewGroup whose first child is its label TextView.
		android.view.ViewGroup row = (android.view.ViewGroup) MainActivity.getMineFragment(main).getView().findViewById(rowId);
		assertEquals(label, ((TextView) row.getChildAt(0)).getText().toString());
		row.performClick();
		Intent shown = nextStarted(main);
		assertEquals(screen.getName(), shown.getComponent().getClassName());
		return shown;
	}

	/** The balance and the pay records of the user. */
	@Test
	public void viewBalanceAndRecords() throws Exception {
		// There are two pay records; the first, serviceType 10 with 50, is expected to show as 充值
		// with +50.
		answer("user_readAccountInfo", "{\"message\":\"OK\",\"balance\":120,\"payrecord\":["
				+ "{\"serviceType\":\"10\",\"dealMoney\":50,\"postTime\":\"2020-01-02 10:00:00 +0800\"},"
				+ "{\"serviceType\":\"1\",\"dealMoney\":20,\"sellerName\":\"王医生\",\"postTime\":\"2020-01-03 10:00:00 +0800\"}]}");
		final AccountBalanceActivity activity = start(AccountBalanceActivity.class);
		waitForRequest("user_readAccountInfo");
		final ListView list = (ListView) activity.findViewById(R.id.listView_balance);
		// The list gets its adapter only once the reply is handled, so this waits for it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertTrue(request("user_readAccountInfo").contains("userId=7"));
		// A balance of 120 is shown as the number followed by 元.
		assertEquals("120元", ((TextView) activity.findViewById(R.id.text_balance_balance)).getText().toString());
		assertEquals("小明", ((TextView) activity.findViewById(R.id.text_balance_userName)).getText().toString());
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("充值", ((TextView) row.findViewById(R.id.view_balance_type)).getText().toString());
		assertEquals("+50", ((TextView) row.findViewById(R.id.view_balance_consumption)).getText().toString());
	}

	/** Mine's recharge row, then 100 yuan by Alipay; the Alipay stand-in answers not paid, so the record is cancelled. */
	@Test
	public void rechargeStaysUnpaid() throws Exception {
		// The Mine tab needs a balance reply, and payRecord_add returns record 5, which the cancel
		// must name.
		answer("user_readAccountInfo", "{\"message\":\"OK\",\"balance\":0}");
		answer("payRecord_add", "{\"message\":\"OK\",\"tn\":\"order-1\",\"payRecord\":{\"id\":5,\"serviceType\":\"10\",\"dealMoney\":100}}");
		answer("payRecord_cancel", "{\"message\":\"OK\"}");
		RechargeActivity activity = start(RechargeActivity.class,
				fromMine(R.id.btn_account_change_recharge, "账号充值", RechargeActivity.class));
		GridView grid = (GridView) activity.findViewById(R.id.gridView_recharge);
		// Item 1 of the amount grid is the 100 yuan choice, as the dealMoney check shows.
		shadowOf(grid).performItemClick(1);
		activity.findViewById(R.id.choose_alipay_to_pay).performClick();
		activity.findViewById(R.id.pay_ll).performClick();

		String add = waitForRequest("payRecord_add");
		// The order is sent as JSON text inside the request, so fields are matched as JSON
		// fragments.
		assertTrue(add, add.contains("\"serviceType\":\"10\"") && add.contains("\"dealMoney\":100")
				&& add.contains("\"paymentMethod\":1") && add.contains("\"userId\":7"));
		String cancel = waitForRequest("payRecord_cancel");
		assertTrue(cancel, cancel.contains("\"id\":5"));
		// Payment is not completed in this test, so the record is cancelled, no success is
		// reported and the screen stays open.
		assertEquals("支付失败：已取消支付", ShadowToast.getTextOfLatestToast());
		assertNull(request("payRecord_success"));
		assertFalse(activity.isFinishing());
	}

	/** Paying a recharge the preset way, WeChat, without the WeChat app leaves it unpaid and the pay button usable. */
	@Test
	public void rechargeByWeChatWithoutTheAppStaysUnpaid() throws Exception {
		answer("user_readAccountInfo", "{\"message\":\"OK\",\"balance\":0}");
		answer("payRecord_add", "{\"message\":\"OK\",\"tn\":\"{}\",\"payRecord\":{\"id\":5,\"serviceType\":\"10\",\"dealMoney\":50}}");
		RechargeActivity activity = start(RechargeActivity.class);
		// Item 0 is the 50 yuan choice. No pay way is clicked, so the preset one is used.
		shadowOf((GridView) activity.findViewById(R.id.gridView_recharge)).performItemClick(0);
		activity.findViewById(R.id.pay_ll).performClick();

		String add = waitForRequest("payRecord_add");
		// paymentMethod 6 is what the preset way sends, against 1 after the Alipay choice in the
		// test above.
		assertTrue(add, add.contains("\"paymentMethod\":6") && add.contains("\"dealMoney\":50"));
		assertEquals("你还没有安装微信", ShadowToast.getTextOfLatestToast());
		// After the failure the pay button is enabled again, so the user can try once more.
		assertTrue(activity.findViewById(R.id.pay_ll).isEnabled());
		assertNull(request("payRecord_success"));
		assertFalse(activity.isFinishing());
	}

	/**
	 * Wraps a JSON array of accounts under type_list, the shape that WithdrawAccount parses.
	 */
	private static WithdrawAccount accounts(String typesJson) {
		return GsonUtil.createDefaultGson().fromJson("{\"type_list\":" + typesJson + "}", WithdrawAccount.class);
	}

	/**
	 * A bank card with id 1, marked default by defaultChoice 1, and a second account of drawType 2
	 * that is not the default.
	 */
	private static final String TWO_ACCOUNTS = "[{\"id\":\"1\",\"account\":\"6222021234567890\",\"openBank\":\"工商银行\",\"drawType\":\"1\",\"defaultChoice\":\"1\"},"
			+ "{\"id\":\"2\",\"account\":\"13812345678\",\"drawType\":\"2\",\"defaultChoice\":\"0\"}]";

	/** Withdraw 50 of 100 yuan to the default bank card, then the success page. */
	@Test
	public void withdrawCash() throws Exception {
		answer("patient_drawCash", "{\"message\":\"OK\"}");
		Intent intent = new Intent().putExtra("availableBalance", new BigDecimal("100.00")).putExtra("account", accounts(TWO_ACCOUNTS));
		WithdrawNowActivity activity = start(WithdrawNowActivity.class, intent);
		// The default card is shown by its last four digits.
		assertEquals("尾号7890", ((TextView) activity.findViewById(R.id.account_tv)).getText().toString());
		((EditText) activity.findViewById(R.id.withdraw_amount_et)).setText("50");
		activity.findViewById(R.id.commit_btn).performClick();

		// The whole request is compared: the amount and the id of the default card.
		assertEquals("patient_drawCash money=50&id=1", waitForRequest("patient_drawCash"));
		assertEquals(WithdrawSuccessActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		// The screen returns RESULT_OK to its caller and finishes after starting the success page.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	/** Withdrawing more than the balance is refused before anything is sent. */
	@Test
	public void withdrawMoreThanBalanceIsRefused() throws Exception {
		// The balance is 100.00, and the amount typed below is one cent over it.
		Intent intent = new Intent().putExtra("availableBalance", new BigDecimal("100.00")).putExtra("account", accounts(TWO_ACCOUNTS));
		WithdrawNowActivity activity = start(WithdrawNowActivity.class, intent);
		((EditText) activity.findViewById(R.id.withdraw_amount_et)).setText("100.01");
		activity.findViewById(R.id.commit_btn).performClick();
		idle();

		assertEquals("提现申请金额不能大于可用余额", ShadowToast.getTextOfLatestToast());
		// The check is made on the device: the toast shows and no request reaches the server.
		assertNull(request("patient_drawCash"));
		assertFalse(activity.isFinishing());
	}

	/** Add an Alipay account; it becomes the default and goes back to the withdraw form. */
	@Test
	public void addAlipayAccountAsDefault() throws Exception {
		// The save reply returns the new account with id 9, which the default request then names.
		answer("patient_saveDrawCashType", "{\"message\":\"OK\",\"result\":{\"id\":\"9\",\"account\":\"13900001111\",\"drawType\":\"2\"}}");
		answer("patient_saveDefaultDrawCashType", "{\"message\":\"OK\"}");
		WithdrawSelectActivity select = start(WithdrawSelectActivity.class,
				new Intent().putExtra("account", accounts(TWO_ACCOUNTS)).putExtra("pos", 0));
		// The other-account entry leads to the choice of account kind, and from there to the
		// Alipay form.
		select.findViewById(R.id.tv_other).performClick();
		Intent toStyle = nextStarted(select);
		WithdrawStyleActivity style = start(WithdrawStyleActivity.class, toStyle);
		style.findViewById(R.id.rl_zhifubao).performClick();
		Intent toAlipay = nextStarted(style);
		WithdrawManageZFBActivity alipay = start(WithdrawManageZFBActivity.class, toAlipay);
		((EditText) alipay.findViewById(R.id.et_zhifubao_account)).setText("13900001111");
		((EditText) alipay.findViewById(R.id.et_zhifubao_account_again)).setText("13900001111");
		alipay.findViewById(R.id.btn_save).performClick();

		String save = waitForRequest("patient_saveDrawCashType");
		assertTrue(save, save.contains("\"account\":\"13900001111\"") && save.contains("\"drawType\":\"2\""));
		assertTrue(alipay.isFinishing());
		// Results are passed back up the chain by hand: the form to the kind screen, then the kind
		// screen to the select screen.
		shadowOf(style).receiveResult(toAlipay, shadowOf(alipay).getResultCode(), shadowOf(alipay).getResultIntent());
		assertTrue(style.isFinishing());
		shadowOf(select).receiveResult(toStyle, shadowOf(style).getResultCode(), shadowOf(style).getResultIntent());

		// Receiving the new account makes the select screen ask for it as the default.
		assertEquals("patient_saveDefaultDrawCashType id=9", waitForRequest("patient_saveDefaultDrawCashType"));
		assertTrue(select.isFinishing());
		Intent result = shadowOf(select).getResultIntent();
		WithdrawAccount account = (WithdrawAccount) result.getSerializableExtra("account");
		// The new account is inserted at index 0 and returned as position 0, with three accounts
		// in all.
		assertEquals(0, result.getIntExtra("position", -1));
		assertEquals(3, account.getType_list().size());
		assertEquals("9", account.getType_list().get(0).getId());
		// Only the new account is marked default, and the old default card is set to 0.
		assertEquals("1", account.getType_list().get(0).getDefaultChoice());
		assertEquals("0", account.getType_list().get(1).getDefaultChoice());
	}

	/** With no account left, a newly added card is listed and goes back as the default. */
	@Test
	public void addAccountToEmptyList() throws Exception {
		// No save reply is needed, because the test hands the new card straight to the select
		// screen as the kind screen's result.
		answer("patient_saveDefaultDrawCashType", "{\"message\":\"OK\"}");
		WithdrawSelectActivity select = start(WithdrawSelectActivity.class,
				new Intent().putExtra("account", accounts("[]")).putExtra("pos", 0));
		select.findViewById(R.id.tv_other).performClick();
		Intent toStyle = nextStarted(select);
		WithdrawAccountType card = GsonUtil.createDefaultGson().fromJson("{\"id\":\"9\",\"account\":\"13900001111\",\"drawType\":\"2\"}",
				WithdrawAccountType.class);
		// Delivers a card as if the kind screen had returned it, under the extra
		// withdrawAccountType.
		shadowOf(select).receiveResult(toStyle, Activity.RESULT_OK, new Intent().putExtra("withdrawAccountType", card));

		assertEquals("patient_saveDefaultDrawCashType id=9", waitForRequest("patient_saveDefaultDrawCashType"));
		// The empty list now holds the one card.
		assertEquals(1, ((ListView) select.findViewById(R.id.lv_union)).getCount());
		WithdrawAccount account = (WithdrawAccount) shadowOf(select).getResultIntent().getSerializableExtra("account");
		assertEquals("9", account.getType_list().get(0).getId());
	}

	/**
	 * Builds a contact with id, type and lastTopicId; the red packet request carries lastTopicId
	 * as topicId.
	 */
	private static TbContact contact(String id, String type, String topicId) {
		return GsonUtil.createDefaultGson().fromJson("{\"id\":\"" + id + "\",\"type\":\"" + type + "\",\"lastTopicId\":\"" + topicId + "\"}", TbContact.class);
	}

	/** Send a 20 yuan red packet to a person; the packet message goes back to the chat. */
	@Test
	public void sendRedPacket() throws Exception {
		answer("patientLuckyMoney_getBalance", "{\"message\":\"OK\",\"result\":{\"balance\":100}}");
		answer("patientLuckyMoney_sendIndividual", "{\"message\":\"OK\",\"result\":{\"reply\":{\"id\":31,\"content\":\"红包\"}}}");
		HandOutRedPacketActivity activity = start(HandOutRedPacketActivity.class, new Intent().putExtra("contact", contact("12", "1", "55")));
		waitForRequest("patientLuckyMoney_getBalance");
		// The balance of 100 is shown with two decimals.
		assertEquals("账户余额：100.00元", ((TextView) activity.findViewById(R.id.account_restmoneyTv)).getText().toString());
		((EditText) activity.findViewById(R.id.moneySumEt)).setText("20");
		((EditText) activity.findViewById(R.id.remain_blessEt)).setText("早日康复");
		activity.findViewById(R.id.send_redpacket_tv).performClick();

		String sent = waitForRequest("patientLuckyMoney_sendIndividual");
		// The amount is sent as text with two decimals, inside the JSON body together with the
		// blessing.
		assertTrue(sent, sent.contains("topicId=55") && sent.contains("\"totalMoney\":\"20.00\"") && sent.contains("早日康复"));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The reply from the send answer goes back to the chat as the serializable extra reply, id
		// 31.
		assertEquals(Long.valueOf(31), ((TbReply) shadowOf(activity).getResultIntent().getSerializableExtra("reply")).getId());
	}

	/** A packet above the balance sends nothing and offers the recharge screen. */
	@Test
	public void redPacketAboveBalanceOffersRecharge() throws Exception {
		// A balance of 10 against a 20 yuan packet.
		answer("patientLuckyMoney_getBalance", "{\"message\":\"OK\",\"result\":{\"balance\":10}}");
		HandOutRedPacketActivity activity = start(HandOutRedPacketActivity.class, new Intent().putExtra("contact", contact("12", "1", "55")));
		waitForRequest("patientLuckyMoney_getBalance");
		((EditText) activity.findViewById(R.id.moneySumEt)).setText("20");
		activity.findViewById(R.id.send_redpacket_tv).performClick();
		// The dialog's sure button leads to the recharge screen instead of sending.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();

		assertEquals(RechargeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertNull(request("patientLuckyMoney_sendIndividual"));
	}

	/** A red packet's detail shows its owner, amount and who opened it; the amount leads to the balance. */
	@Test
	public void redPacketDetail() throws Exception {
		// money 8.8 is expected back as 8.80 in the header, and the two list items become the
		// openings.
		answer("patientLuckyMoney_getOpenLuckyMoneyList", "{\"message\":\"OK\",\"result\":{"
				+ "\"luckyMoney\":{\"name\":\"王医生\",\"message\":\"恭喜发财\",\"money\":\"8.8\"},"
				+ "\"list\":[{\"name\":\"小红\",\"money\":\"5.00\"},{\"name\":\"小刚\",\"money\":\"3.80\"}]}}");
		RedPacketDetailActivity activity = start(RedPacketDetailActivity.class,
				new Intent().putExtra("topicId", "55").putExtra("replyId", "31"));
		String sent = waitForRequest("patientLuckyMoney_getOpenLuckyMoneyList");

		// The first request asks for page 1 of the packet given by topicId and replyId.
		assertTrue(sent, sent.contains("replyId=31") && sent.contains("topicId=55") && sent.contains("pageNum=1"));
		assertEquals("王医生的红包", ((TextView) activity.findViewById(R.id.friendsname_tv_group)).getText().toString());
		assertEquals("8.80", ((TextView) activity.findViewById(R.id.packet_amount_tv)).getText().toString());
		assertEquals(2, RedPacketDetailActivity.getAdapter(activity).getCount());
		activity.findViewById(R.id.check_moneydetail_tv).performClick();
		assertEquals(AccountBalanceActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	/** A page of openings that fails to load is asked for again by the next pull-up. */
	@Test
	public void redPacketPageFailedIsAskedAgain() throws Exception {
		// Ten identical openings make a full page, so RedPacketListCallback keeps load-more on
		// after page 1.
		String opening = "{\"name\":\"小红\",\"money\":\"1.00\"}";
		String page = "{\"message\":\"OK\",\"result\":{\"list\":[" + opening;
		for (int i = 1; i < 10; i++) {
			page += "," + opening;
		}
		answer("patientLuckyMoney_getOpenLuckyMoneyList", page + "]}}");
		RedPacketDetailActivity activity = start(RedPacketDetailActivity.class,
				new Intent().putExtra("topicId", "55").putExtra("replyId", "31"));
		waitForRequest("patientLuckyMoney_getOpenLuckyMoneyList");
		// With no answer the server replies 404, the load fails, and the page number is rolled
		// back.
		noAnswer("patientLuckyMoney_getOpenLuckyMoneyList");
		activity.onLoadMore();
		// The failed second request asked for page 2.
		assertTrue(waitForRequests("patientLuckyMoney_getOpenLuckyMoneyList", 2).contains("pageNum=2"));

		answer("patientLuckyMoney_getOpenLuckyMoneyList", "{\"message\":\"OK\",\"result\":{\"list\":[" + opening + "]}}");
		activity.onLoadMore();
		// After the rollback, the next pull asks for page 2 again instead of 3, and its one
		// opening makes 10 + 1 = 11 rows.
		assertTrue(waitForRequests("patientLuckyMoney_getOpenLuckyMoneyList", 3).contains("pageNum=2"));
		assertEquals(11, RedPacketDetailActivity.getAdapter(activity).getCount());
	}

	/** A second page of doctors to send a pennant to shows below the first. */
	@Test
	public void pennantDoctorsNextPage() throws Exception {
		// Builds ten doctors with ids 1 to 10 for the first page.
		String doctors = "[{\"id\":1,\"name\":\"医生1\"}";
		for (int i = 2; i <= 10; i++) {
			doctors += ",{\"id\":" + i + ",\"name\":\"医生" + i + "\"}";
		}
		answer("user_readDoctors", doctors + "]");
		DoctorPennantsListActivity activity = start(DoctorPennantsListActivity.class);
		waitForRequest("user_readDoctors");
		ListView list = (ListView) activity.findViewById(R.id.doctorXlistview);
		// getCount includes any header and footer views, so the check below compares the change
		// rather than a fixed number.
		int shown = list.getCount();

		answer("user_readDoctors", "[{\"id\":11,\"name\":\"赵医生\"}]");
		activity.onLoadMore();
		assertTrue(waitForRequests("user_readDoctors", 2).contains("pageNum=2"));
		// The second page's single doctor adds one row.
		assertEquals(shown + 1, list.getCount());
	}

	/** From a doctor's pennant wall, buy two pennants of 15 yuan by Alipay; the stand-in answers not paid. */
	@Test
	public void buyPennantsStaysUnpaid() throws Exception {
		Doctor doctor = new Doctor();
		doctor.setId(3L);
		doctor.setName("王医生");
		// The wall page is opened for the doctor set in AppConstants.
		AppConstants.setDoctor(doctor);
		answer("wallPennants_readList", "{\"message\":[{\"userName\":\"小红\",\"pennantsId\":1}]}");
		answer("user_readAccountInfo", "{\"message\":\"OK\",\"balance\":0,\"stock\":0}");
		// There is one pennant price, 15, read from the code values, and it is passed on as the
		// long extra pennantsBuy.
		answer("codeNameV2_getValues", "{\"message\":\"OK\",\"result\":{\"pennantPrice\":[{\"name\":\"15\"}]}}");
		answer("payRecord_add", "{\"message\":\"OK\",\"tn\":\"order-2\",\"payRecord\":{\"id\":6,\"serviceType\":\"9\",\"dealMoney\":30}}");
		answer("payRecord_cancel", "{\"message\":\"OK\"}");
		DoctorPennantsPageActivity wall = start(DoctorPennantsPageActivity.class);
		waitForRequest("wallPennants_readList");
		assertEquals(1, DoctorPennantsPageActivity.getPennantsList(wall).size());
		wall.findViewById(R.id.send_pennants_tv).performClick();

		final MyPennantsActivity mine = start(MyPennantsActivity.class, nextStarted(wall));
		waitForRequest("codeNameV2_getValues");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The buy button becomes visible only after the replies are handled.
				return mine.findViewById(R.id.buy_pennants_tv).getVisibility() == View.VISIBLE;
			}
		});
		mine.findViewById(R.id.buy_pennants_tv).performClick();
		Intent toBuy = nextStarted(mine);
		assertEquals(15L, toBuy.getLongExtra("pennantsBuy", 0));

		PennantsBuy buy = start(PennantsBuy.class, toBuy);
		// One tap on add takes the count from 1 to 2, so the sum is 2 × 15 = 30.
		buy.findViewById(R.id.btn_buy_add).performClick();
		assertEquals("30", ((TextView) buy.findViewById(R.id.text_buy_money)).getText().toString());
		buy.findViewById(R.id.choose_alipay_to_pay).performClick();
		buy.findViewById(R.id.pay_ll).performClick();

		String add = waitForRequest("payRecord_add");
		// The order note states how many pennants were bought.
		assertTrue(add, add.contains("\"serviceType\":\"9\"") && add.contains("\"dealMoney\":30") && add.contains("您已购买2面锦旗"));
		waitForRequest("payRecord_cancel");
		assertEquals("支付失败：已取消支付", ShadowToast.getTextOfLatestToast());
		assertNull(request("payRecord_success"));
		assertFalse(buy.isFinishing());
	}

	/** Mine's pennants row, then choose a greeting, pick a doctor from the list and send the pennant. */
	@Test
	public void sendPennantToDoctor() throws Exception {
		answer("user_readAccountInfo", "{\"message\":\"OK\",\"balance\":0,\"stock\":2}");
		answer("user_readDoctors", "[{\"id\":3,\"name\":\"王医生\",\"hospital\":\"人民医院\"},{\"id\":4,\"name\":\"李医生\"}]");
		answer("wallPennants_add", "{\"message\":\"OK\"}");
		MyPennantsActivity mine = start(MyPennantsActivity.class,
				fromMine(R.id.btn_account_change_stock, "我的锦旗", MyPennantsActivity.class));
		mine.findViewById(R.id.choose_pennants_ll).performClick();
		ListView greetings = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
		shadowOf(greetings).performItemClick(2);
		assertEquals("华佗再世", ((TextView) mine.findViewById(R.id.pennants_content_tv)).getText().toString());
		mine.findViewById(R.id.send_pennants_tv).performClick();

		DoctorPennantsListActivity doctors = start(DoctorPennantsListActivity.class, nextStarted(mine));
		waitForRequest("user_readDoctors");
		ListView list = (ListView) doctors.findViewById(R.id.doctorXlistview);
		// Position 2 is the second doctor, as the confirm text and doctorId 4 show.
		shadowOf(list).performItemClick(2);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定要送给李医生医生一面锦旗吗？", ((TextView) confirm.findViewById(R.id.dialog_confirm_message)).getText().toString());
		confirm.findViewById(R.id.dialog_confirm_ok).performClick();

		String sent = waitForRequest("wallPennants_add");
		// The body names the chosen doctor 4, the pennant id and user 7.
		assertTrue(sent, sent.contains("\"doctorId\":4") && sent.contains("\"pennantsId\":3") && sent.contains("\"userId\":7"));
		assertEquals("锦旗赠送成功", ShadowToast.getTextOfLatestToast());
		// After the toast, the doctor list goes back to the user's pennants screen.
		assertEquals(MyPennantsActivity.class.getName(), nextStarted(doctors).getComponent().getClassName());
	}
}
