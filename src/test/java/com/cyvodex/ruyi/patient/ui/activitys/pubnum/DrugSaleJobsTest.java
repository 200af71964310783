/*
 * Exercises the shop screens under Robolectric. Each test starts a screen and then triggers a tap,
 * a script-interface call or a web-view URL override. It then checks the URL the embedded WebView
 * last loaded, the next started intent, or the request text sent. The logged-in UserEx carries id
 * 7 and store id S9, which reappear as accountId and store_id in the shop entrance URLs. Pages are
 * inspected through the shadow of the system WebView that the shop views return from getView.
 */
package com.cyvodex.ruyi.patient.ui.activitys.pubnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.UserEx;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.BaseFragmentActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.FavoriteActivity;
import com.cyvodex.ruyi.patient.ui.control.MyShopWebView;
import com.cyvodex.ruyi.patient.ui.fragment.FindHomeFragment;

import unnamed.AppConstants;
import unnamed.GsonUtil;

/** Jobs of the shop: shop pages, cart, shop feed and search, favourite drugs. */
public class DrugSaleJobsTest extends AppTestCase {

	/**
	 * Every test runs as user 7 with store S9; the expected shop URLs below are built from these
	 * two values.
	 */
	@Before
	public void logIn() {
		AppConstants.setUser(GsonUtil.createDefaultGson().fromJson(
				"{\"id\":7,\"nickname\":\"小明\",\"loginName\":\"13800000000\",\"storeId\":\"S9\"}", UserEx.class));
	}

	/** The page engine inside the shop's web view (the system WebView, as no X5 core is here). */
	private static WebView engine(MyShopingWebViewActivity activity) {
		return (WebView) activity.getWebView().getView();
	}

	/** "my shop" opens the user's shop page; paying an order in the page stays unpaid. */
	@Test
	public void myShopPaymentStaysUnpaid() throws Exception {
		// The add reply carries a tn, so the payment takes the third-party path. Its payRecord id,
		// 8, is the id the cancel must name.
		answer("patientShopPay_addV5", "{\"message\":\"OK\",\"tn\":\"order-3\",\"payRecord\":{\"id\":8,\"serviceType\":\"20\",\"dealMoney\":45.5}}");
		answer("payRecord_cancel", "{\"message\":\"OK\"}");
		BaseFragmentActivity mine = start(BaseFragmentActivity.class);
		mine.findViewById(R.id.relLayout_account_myshop).performClick();
		MyShopingWebViewActivity shop = start(MyShopingWebViewActivity.class, nextStarted(mine));
		// The page parameter is itself a URL, URL-encoded as UTF-8, that carries the user's store
		// id S9.
		assertEquals(AppConstants.SHOP_URL + "entrance.html?accountId=7&page="
				+ URLEncoder.encode(AppConstants.SHOP_URL + "home.html?show_c=1&store_id=S9", "utf-8"),
				shadowOf(engine(shop)).getLastLoadedUrl());

		// The page asks for payment through its script interface.
		Object page = shadowOf(engine(shop)).getJavascriptInterface("payMethodAd");
		// The interface object is found by the name the page script uses. payMethod is then made
		// accessible and called by reflection, so the call works even if its class is not public.
		Method payMethod = page.getClass().getMethod("payMethod", String.class);
		payMethod.setAccessible(true);
		// The order JSON gives dealMoney as the string 45.50, which must reach the request as the
		// number 45.50, trailing zero kept.
		payMethod.invoke(page, "{\"orderId\":\"88\",\"orderNo\":\"SN88\",\"paymentMethod\":\"1\",\"dealMoney\":\"45.50\"}");

		String add = waitForRequest("patientShopPay_addV5");
		assertTrue(add, add.contains("\"serviceType\":\"20\"") && add.contains("\"shopOrderNo\":\"SN88\"")
				&& add.contains("\"dealMoney\":45.50") && add.contains("\"paymentMethod\":1"));
		// Nothing confirms the payment here, so the record is cancelled and the failure toast is
		// shown, with no success request.
		String cancel = waitForRequest("payRecord_cancel");
		assertTrue(cancel, cancel.contains("\"id\":8"));
		assertEquals("支付失败：已取消支付", ShadowToast.getTextOfLatestToast());
		assertNull(request("patientShopPay_successV5"));
	}

	/** The cart menu opens the shop's order list in the shop screen. */
	@Test
	public void shoppingCartOpensOrders() throws Exception {
		MyShopingCartActivity cart = start(MyShopingCartActivity.class);
		cart.findViewById(R.id.LinearLayout2).performClick();
		MyShopingWebViewActivity shop = start(MyShopingWebViewActivity.class, nextStarted(cart));

		// The cart's order entry uses the plain page name orderList, not an encoded URL.
		assertEquals(AppConstants.SHOP_URL + "entrance.html?accountId=7&page=orderList", shadowOf(engine(shop)).getLastLoadedUrl());
		assertEquals("我的订单", ((TextView) shop.findViewById(R.id.title_bar_name)).getText().toString());
	}

	/** Search the shop, pick a suggested name, and open a found goods page in the shop screen. */
	@Test
	public void searchShop() throws Exception {
		answer("goodsCat!getGoodsListJson.do", "{\"data\":[{\"name\":\"阿莫西林胶囊\"},{\"name\":\"阿莫西林颗粒\"}]}");
		WebSearchActivity search = start(WebSearchActivity.class);
		// shopWebView is read as a field of the search screen; its page starts at search.html.
		WebView page = (WebView) search.shopWebView.getView();
		assertEquals(AppConstants.SHOP_URL + "search.html", shadowOf(page).getLastLoadedUrl());
		((EditText) search.findViewById(R.id.search_edittext)).setText("阿莫");
		// Typing alone sends the suggestion request. The whole request text is compared: the
		// action, a space, then keyword.
		assertEquals("goodsCat!getGoodsListJson.do keyword=阿莫", waitForRequest("goodsCat!getGoodsListJson.do"));
		ListView names = (ListView) search.findViewById(R.id.websearch_listview);
		// The suggestion adapter is set when the answer comes back, so the test polls for it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return names.getAdapter() != null;
			}
		});
		assertEquals(2, names.getAdapter().getCount());
		// Picking item 1, the second suggestion, reloads the page with that name as key.
		shadowOf(names).performItemClick(1);
		assertEquals(AppConstants.SHOP_URL + "search.html?key=阿莫西林颗粒", shadowOf(page).getLastLoadedUrl());

		String goods = AppConstants.SHOP_URL + "goods-12.html";
		// A goods link is overridden (true) rather than loaded in place. It opens the shop screen
		// with the link as url and isShare true.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, goods));
		Intent toGoods = nextStarted(search);
		assertEquals(MyShopingWebViewActivity.class.getName(), toGoods.getComponent().getClassName());
		assertEquals(goods, toGoods.getStringExtra("url"));
		assertTrue(toGoods.getBooleanExtra("isShare", false));
	}

	/** A favourite drug opens its partner's purchase page. */
	@Test
	public void buyFavouriteDrug() throws Exception {
		answer("user_drugObtain", "{\"message\":[{\"pid\":\"501\",\"partner_id\":\"3\",\"userId\":7,\"show_name\":\"阿莫西林胶囊\"}]}");
		FavoriteActivity favourites = start(FavoriteActivity.class);
		String sent = waitForRequest("user_drugObtain");
		// Favourites load as page 1 with 10 per page.
		assertTrue(sent, sent.contains("pageNum=1&pageSize=10"));
		ListView drugs = (ListView) favourites.findViewById(R.id.lv_collection_disease);
		assertEquals(View.VISIBLE, drugs.getVisibility());
		shadowOf(drugs).performItemClick(1);

		Intent toPage = nextStarted(favourites);
		assertEquals(WebViewActivity.class.getName(), toPage.getComponent().getClassName());
		// The purchase URL is built from the stored drug and the user: partner_id 3 as partnerId,
		// pid 501 as itemId, and user id 7 as userId.
		assertEquals(AppConstants.BASE_URL + "cloud/partner_purchase.action?partnerId=3&itemId=501&userId=7", toPage.getStringExtra("url"));
	}

	/**
	 * FindHomeFragment (no tab shows it any more; it is hosted here in its
	 * MainActivity) loads the recommended page, keeps the first page in place and opens later
	 * links and the search in their own screens.
	 */
	@Test
	public void shopFeed() throws Exception {
		MainActivity main = start(MainActivity.class);
		FindHomeFragment feed = new FindHomeFragment();
		// commitNow attaches the fragment at once, so its view exists before idle and the page
		// checks.
		main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
		idle();
		WebView page = (WebView) ((MyShopWebView) feed.getView().findViewById(R.id.find_webview)).getView();
		assertEquals(AppConstants.SHOP_URL + "entrance.html?accountId=7&page=recom", shadowOf(page).getLastLoadedUrl());

		String home = AppConstants.SHOP_URL + "recom.html";
		// The recommended home page is loaded in place in the same view, while the goods link
		// below starts a new shop screen.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, home);
		assertEquals(home, shadowOf(page).getLastLoadedUrl());
		String goods = AppConstants.SHOP_URL + "goods-12.html";
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, goods);
		Intent toGoods = nextStarted(main);
		assertEquals(MyShopingWebViewActivity.class.getName(), toGoods.getComponent().getClassName());
		assertEquals(goods, toGoods.getStringExtra("url"));

		feed.getView().findViewById(R.id.search_shop_edittext).performClick();
		assertEquals(WebSearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());
	}
}
