/*
 * Tests drive the self-check screens under Robolectric: the hub's tiles, the disease, medicine and
 * symptom trees, the family health topics and articles, and the nearby-place search with its
 * location handling. Most tests queue canned replies by request name with answer, start an
 * activity, tap rows or views, and then check the intents started, the recorded request
 * parameters, the texts shown and the latest toast. The tree tests share one pattern: the first
 * reply fills the top level with one row, and a second reply queued before tapping that row fills
 * its children, so the tree grows from one row to two. A current user is set before every test.
 */
package com.cyvodex.ruyi.patient.ui.activitys.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.control.treeview.TreeListView;

import unnamed.AppConstants;
import unnamed.TreeNode;

public class SelfCheckJobsTest extends AppTestCase {

	/**
	 * Runs before each test so that every screen starts with a current user whose id is 7.
	 */
	@Before
	public void logIn() {
		User user = new User();
		user.setId(7L);
		AppConstants.setUser(user);
	}

	/**
	 * Reads the current text of the view with this id; it throws ClassCastException if that view
	 * is not a TextView.
	 */
	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the row of the tree (as a user does) and runs what the tap starts. */
	private static void tapRow(ListView list, int position) {
		// A null view and an id of 0 still fire the list's item-click listener, which here only
		// needs the position.
		list.performItemClick(null, position, 0);
		idle();
	}

	/** Waits until the tree shows this many rows. */
	private static void waitForRows(final TreeListView tree, final int rows) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The adapter is checked for null because a tree may not have one until its first
				// reply is handled; the count must match exactly, so too few or too many rows keep
				// the wait going.
				return tree.getAdapter() != null && tree.getAdapter().getCount() == rows;
			}
		});
	}

	/** Each tile of the self-check hub opens its screen; the two nearby tiles differ in the search type. */
	@Test
	public void hubOpensItsEntries() {
		// Each tile click below is followed by nextStarted, which takes the intent that the click
		// started, so every check sees only its own tile's intent.
		SelfInspectionActivity hub = start(SelfInspectionActivity.class);
		assertEquals("健康自测", hub.getTitleText());
		hub.findViewById(R.id.activity_tab_self_layout_common_diseases).performClick();
		assertEquals(CommonDiseasesListActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
		hub.findViewById(R.id.activity_tab_self_layout_common_medicines).performClick();
		assertEquals(CommonMedicinesListActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
		hub.findViewById(R.id.activity_tab_self_layout_common_symptoms).performClick();
		assertEquals(CommonSymptomListActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
		hub.findViewById(R.id.activity_tab_self_layout_family_health).performClick();
		assertEquals(FamilyHealthActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
		hub.findViewById(R.id.activity_tab_self_layout_near_store).performClick();
		Intent near = nextStarted(hub);
		assertEquals(NearListViewActivity.class.getName(), near.getComponent().getClassName());
		// getIntExtra defaults to 0 here, so a missing extra fails the check just as a wrong value
		// does; the near-store tile must send SearchType 2.
		assertEquals(2, near.getIntExtra("SearchType", 0));
	}

	/** A section loads its diseases, a disease opens its page, and the user collects it. */
	@Test
	public void commonDiseaseIsReadAndCollected() throws Exception {
		answer("disease_readList", "[{\"name\":\"内科\"}]");
		CommonDiseasesListActivity list = start(CommonDiseasesListActivity.class);
		TreeListView tree = CommonDiseasesListActivity.getTreeView(list);
		waitForRows(tree, 1);
		// Queued after the sections have loaded and before the tap, so that this reply serves the
		// tap's load of the section's children.
		answer("disease_readList", "[{\"id\":12,\"name\":\"感冒\"}]");
		tapRow(tree, 0);
		waitForRows(tree, 2);
		// requests().get(1) is the second recorded request, the child load, and it is also the
		// assertion message so that a failure shows the whole request.
		assertTrue(requests().get(1), requests().get(1).contains("majorSection=内科"));
		tapRow(tree, 1);
		Intent open = nextStarted(list);
		// The numeric id 12 in the reply reaches the page intent as the string "12".
		assertEquals("12", open.getStringExtra("id"));

		answer("disease_readById", "{\"id\":12,\"name\":\"感冒\",\"majorSection\":\"内科\",\"description\":\"上呼吸道感染\"}");
		// An ERR reply to the collected check is expected to leave the label at 收藏, which means
		// not collected.
		answer("user_isDiseaseCollected", "{\"message\":\"ERR\"}");
		answer("user_diseaseCollection", "{\"message\":\"OK\"}");
		CommonDiseasesPageActivity page = start(CommonDiseasesPageActivity.class, open);
		// The collected check is the last request the page sends on opening, so waiting for it
		// lets the texts below be read after the replies are applied.
		waitForRequest("user_isDiseaseCollected");
		assertEquals("感冒", text(page, R.id.disease_name_tv));
		assertEquals("上呼吸道感染", text(page, R.id.disease_details_tv));
		assertEquals("收藏", text(page, R.id.disease_collect_tv));
		page.findViewById(R.id.disease_collect_tv).performClick();
		// split(" ", 2)[1] keeps everything after the first space of the recorded request, its
		// parameter part.
		assertEquals("collectedDiseaseId=12", waitForRequest("user_diseaseCollection").split(" ", 2)[1]);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals("取消收藏", text(page, R.id.disease_collect_tv));
	}

	/** A Chinese-medicine category loads its drugs, a drug opens its page, and a collected drug is uncollected. */
	@Test
	public void commonMedicineIsReadAndUncollected() throws Exception {
		// The reply holds two categories, yet the tree waits for exactly one row, 中成药 with id
		// 2000100, so the entry with id 100 is not shown at the top level.
		answer("medicine_readList", "[{\"id\":2000100,\"showName\":\"中成药\"},{\"id\":100,\"showName\":\"抗生素\"}]");
		CommonMedicinesListActivity list = start(CommonMedicinesListActivity.class);
		TreeListView tree = CommonMedicinesListActivity.getTreeView(list);
		waitForRows(tree, 1);
		assertEquals("中成药", ((TreeNode) tree.getAdapter().getItem(0)).getName());
		answer("medicine_readList", "[{\"id\":33,\"position\":1,\"showName\":\"板蓝根颗粒\"}]");
		tapRow(tree, 0);
		waitForRows(tree, 2);
		// The category's id, 2000100, is sent as categoryLevel1 when its drugs are loaded.
		assertTrue(requests().get(1), requests().get(1).contains("categoryLevel1=2000100"));
		tapRow(tree, 1);
		Intent open = nextStarted(list);
		assertEquals("33", open.getStringExtra("id"));

		answer("medicine_readById", "{\"id\":33,\"showName\":\"板蓝根颗粒\",\"indication\":\"清热解毒\"}");
		// An OK reply marks the drug as collected, so the page is expected to offer 取消收藏.
		answer("user_isDrugCollected", "{\"message\":\"OK\"}");
		answer("user_drugCancel", "{\"message\":\"OK\"}");
		CommonMedicinesPageActivity page = start(CommonMedicinesPageActivity.class, open);
		waitForRequest("user_isDrugCollected");
		assertEquals("板蓝根颗粒", text(page, R.id.drugs_name_tv));
		assertEquals("清热解毒", text(page, R.id.drugs_fun_detail_tv));
		assertEquals("取消收藏", text(page, R.id.drugs_collect_tv));
		page.findViewById(R.id.drugs_collect_tv).performClick();
		assertEquals("canceledDrugId=33", waitForRequest("user_drugCancel").split(" ", 2)[1]);
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		// After a successful cancel the page sets result code 200 for the screen that opened it.
		assertEquals(200, Shadows.shadowOf(page).getResultCode());
	}

	/** A symptom category loads its symptoms and a symptom opens its page. */
	@Test
	public void commonSymptomIsRead() throws Exception {
		answer("symptom_readList", "[{\"id\":6,\"name\":\"发热\"}]");
		CommonSymptomListActivity list = start(CommonSymptomListActivity.class);
		TreeListView tree = CommonSymptomListActivity.getSymptomTreeView(list);
		waitForRows(tree, 1);
		answer("symptom_readList", "[{\"id\":61,\"name\":\"高热\"}]");
		tapRow(tree, 0);
		waitForRows(tree, 2);
		// The symptom's name, 发热, and not its id 6, is sent as categoryLevel1, along with
		// sectionOrPart=0.
		assertTrue(requests().get(1), requests().get(1).contains("sectionOrPart=0&categoryLevel1=发热"));
		tapRow(tree, 1);
		Intent open = nextStarted(list);
		assertEquals("61", open.getStringExtra("id"));

		answer("symptom_readById", "{\"id\":61,\"name\":\"高热\",\"introduction\":\"体温超过39度\",\"reason\":\"感染\"}");
		CommonSymptomPageActivity page = start(CommonSymptomPageActivity.class, open);
		assertTrue(waitForRequest("symptom_readById").contains("id=61"));
		assertEquals("高热", text(page, R.id.symptom_name_tv));
		assertEquals("体温超过39度", text(page, R.id.tv_symptom_0));
		assertEquals("感染", text(page, R.id.im_symptom_2_detail));
		// The reply carries only an introduction and a reason, and rl_symptom_1 is expected to
		// stay hidden while the content block is shown.
		assertEquals(View.GONE, page.findViewById(R.id.rl_symptom_1).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.symptom_content_ll).getVisibility());
	}

	/** A family health topic opens its page, which lists that topic's articles. */
	@Test
	public void familyHealthTopicListsArticles() throws Exception {
		FamilyHealthActivity topics = start(FamilyHealthActivity.class);
		ListView topicList = (ListView) topics.findViewById(R.id.family_health_list);
		// Six topics are present with no reply queued, so the topic list is filled without a
		// request.
		assertEquals(6, topicList.getAdapter().getCount());
		tapRow(topicList, 1);
		Intent open = nextStarted(topics);
		// Row 1, the second topic, carries its category name to the page.
		assertEquals("女性健康", open.getStringExtra("category"));

		answer("familyHealth_readList", "[{\"id\":1,\"title\":\"经期保健\",\"detail\":\"<b>注意休息</b>\"}]");
		FamilyHealthPageActivity page = start(FamilyHealthPageActivity.class, open);
		assertTrue(waitForRequest("familyHealth_readList").contains("category=女性健康"));
		assertEquals("女性健康", page.getTitleText());
		ListView articles = (ListView) page.findViewById(R.id.lv_collection_family_health);
		// The article list has header views and so a wrapping adapter; its wrapped adapter counts
		// only the articles.
		android.widget.ListAdapter adapter = ((HeaderViewListAdapter) articles.getAdapter()).getWrappedAdapter();
		assertEquals(1, adapter.getCount());
		View row = adapter.getView(0, null, articles);
		assertEquals("经期保健", ((TextView) row.findViewById(R.id.tv_familyhealth)).getText().toString());
		// The detail arrives as HTML and is expected with the tags gone, as plain text.
		assertEquals("注意休息", ((TextView) row.findViewById(R.id.tv_familyhealth_detail)).getText().toString());
	}

	/**
	 * Home, self-check, nearby hospitals: the screen asks for a location, searches once the
	 * device has a fix (the map stand-in finds nothing), and a place opens on the map under its name.
	 */
	@Test
	public void nearbySearchesOnceLocated() {
		MainActivity main = start(MainActivity.class);
		// The helper tile lives in the view of the main screen's current fragment, not in the
		// activity's own layout.
		main.getCurrentFragment().getView().findViewById(R.id.mobileclinics_helper_myself_ll).performClick();
		Intent shown = nextStarted(main);
		assertEquals(SelfInspectionActivity.class.getName(), shown.getComponent().getClassName());
		SelfInspectionActivity hub = start(SelfInspectionActivity.class, shown);
		hub.findViewById(R.id.activity_tab_self_layout_near_hospital).performClick();
		NearListViewActivity near = start(NearListViewActivity.class, nextStarted(hub));
		assertEquals("附近的医院", near.getTitleText());
		// No fix is known when the screen opens, so it shows the locating message at once.
		assertEquals("正在定位中,请稍后重新点击.", ShadowToast.getTextOfLatestToast());
		// Once a fix at 39.9, 116.4 arrives and the posted work runs, the search goes ahead and
		// reports that nothing was found.
		deviceFix(39.9, 116.4);
		idle();
		assertEquals("附近没有找到相关结果", ShadowToast.getTextOfLatestToast());

		// The NearItem extra is a JSON place with a name and a geoPoint, and the name becomes the
		// map's title.
		MapViewActivity map = start(MapViewActivity.class, new Intent().putExtra("NearItem",
				"{\"name\":\"协和药房\",\"geoPoint\":{\"latitude\":39.9,\"longitude\":116.4}}"));
		assertEquals("协和药房", map.getTitleText());
	}

	/** Leaving the nearby screen before a location is known: a later fix no longer reaches it. */
	@Test
	public void nearbyLeftBeforeLocated() {
		// The screen runs through its whole lifecycle and is destroyed before any fix exists.
		Robolectric.buildActivity(NearListViewActivity.class).setup().pause().stop().destroy();
		deviceFix(39.9, 116.4);
		idle();
		// The latest toast is still the locating message, so the fix started no search and no
		// result message.
		assertEquals("正在定位中,请稍后重新点击.", ShadowToast.getTextOfLatestToast());
	}

	/** Without a location the nearby screen gives up after 30 seconds and says so. */
	@Test
	public void nearbyTimesOutWithoutLocation() {
		start(NearListViewActivity.class);
		// Advancing the main looper clock by 31 seconds, one past the 30-second limit, makes the
		// timeout's delayed task due and runs it.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
		assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
	}
}
