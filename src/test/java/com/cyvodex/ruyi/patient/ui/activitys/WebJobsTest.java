/*
 * Drives two web-page flows through Robolectric: the app's WebViewActivity opened from a url and a
 * title extra, and the cancer catalogue path from the self-inspection screen through the kind list
 * and the chapter list to the casehistory WebViewActivity. Screens are chained by hand: after a
 * click, nextStarted returns the intent a screen started, and the test starts the next screen from
 * it. The server is played by answer, which gives a named request its reply, and waitForRequest,
 * which waits for that request and returns its sent text.
 */
package com.cyvodex.ruyi.patient.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseSubListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.NewChartListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.SelfInspectionActivity;

import unnamed.AppConstants;

/** Jobs of the web pages: a linked page in the app's web screen, and the cancer catalogue's pages. */
public class WebJobsTest extends AppTestCase {

	/**
	 * Runs before each test, so every screen finds a logged-in user with id 7 in AppConstants.
	 */
	@Before
	public void logIn() {
		User user = new User();
		user.setId(7L);
		user.setNickname("小明");
		AppConstants.setUser(user);
	}

	/** A linked page opens in the web screen under its title; the title bar's back closes it. */
	@Test
	public void webPage() throws Exception {
		String url = AppConstants.BASE_URL + "cloud/news.html?id=5";
		WebViewActivity page = start(WebViewActivity.class, new Intent().putExtra("url", url).putExtra("title", "健康资讯"));

		// The WebView must have loaded exactly the url extra, with its query left as it was.
		assertEquals(url, shadowOf((WebView) page.getWebView().getView()).getLastLoadedUrl());
		assertEquals("健康资讯", ((TextView) page.findViewById(R.id.title_bar_name)).getText().toString());
		page.findViewById(R.id.title_bar_back).performClick();
		assertTrue(page.isFinishing());
	}

	/** A cancer kind, then one of its chapters, opens that chapter's page from the server. */
	@Test
	public void cancerCataloguePage() throws Exception {
		// Both kinds are answered, but only the second one, at list position 1, has chapters in
		// the cancer_getCancers reply, where they are keyed by that kind's name.
		answer("cancerCategory_getIdNameList", "[{\"name\":\"肺癌\"},{\"name\":\"胃癌\"}]");
		answer("cancer_getCancers", "{\"胃癌\":[{\"id\":\"1\",\"cancerName\":\"胃癌\",\"code\":\"W1\",\"html\":\"w1.html\",\"remarks\":\"\",\"catalog\":["
				+ "{\"id\":\"11\",\"cancerName\":\"胃癌\",\"catalog\":\"诊断\",\"code\":\"W11\",\"html\":\"w11.html\",\"remarks\":\"\"},"
				+ "{\"id\":\"12\",\"cancerName\":\"胃癌\",\"catalog\":\"治疗\",\"code\":\"W12\",\"html\":\"w12.html\",\"remarks\":\"\"}]}]}");
		SelfInspectionActivity self = start(SelfInspectionActivity.class);
		self.findViewById(R.id.activity_tab_self_layout_assist_inspection).performClick();
		NewChartListActivity kinds = start(NewChartListActivity.class, nextStarted(self));
		waitForRequest("cancerCategory_getIdNameList");
		ListView kindList = (ListView) kinds.findViewById(R.id.newchartlist_listView);
		// One row per kind in the reply, so two rows.
		assertEquals(2, kindList.getAdapter().getCount());
		shadowOf(kindList).performItemClick(1);

		DiseaseSubListActivity chapters = start(DiseaseSubListActivity.class, nextStarted(kinds));
		// The sent text is the request name, then its parameters, so it shows that the chapter
		// screen asked for the clicked kind by name.
		assertEquals("cancer_getCancers cancerName=胃癌", waitForRequest("cancer_getCancers"));
		ExpandableListView chapterList = (ExpandableListView) chapters.findViewById(R.id.DiseaseSubList_exListView);
		// The group must be expanded and the looper idled before its children take flat list
		// positions.
		chapterList.expandGroup(0);
		idle();
		assertEquals(2, chapterList.getExpandableListAdapter().getChildrenCount(0));
		// Flat position 0 is the expanded group, 1 its first chapter and 2 its second, so this
		// click picks the chapter whose html is w12.html.
		chapterList.performItemClick(null, 2, chapterList.getItemIdAtPosition(2));

		Intent toPage = nextStarted(chapters);
		assertEquals("w12.html", toPage.getStringExtra("html"));
		com.cyvodex.ruyi.patient.ui.activitys.casehistory.WebViewActivity chapter = start(
				com.cyvodex.ruyi.patient.ui.activitys.casehistory.WebViewActivity.class, toPage);
		// The chapter screen builds its url from BASE_URL, the NCCN/ folder and the html extra, so
		// w12.html loads BASE_URL + NCCN/w12.html.
		assertEquals(AppConstants.BASE_URL + "NCCN/w12.html", shadowOf(chapter.webView).getLastLoadedUrl());
	}
}
