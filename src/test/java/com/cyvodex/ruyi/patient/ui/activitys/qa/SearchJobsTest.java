/*
 * Drives the search screens end to end on the shared AppTestCase base. Each test sets a canned
 * server answer per method name with answer(), starts an activity, acts on its views, and then
 * checks three things: the request that was sent (waitForRequest), the intent the screen started
 * (nextStarted), and what the lists hold. The global search chains three screens by passing each
 * started intent into the next start(), so the order of taps and starts matters. Two different
 * SearchDoctorActivity classes are exercised, one from this package and one from the contract
 * package.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonDiseasesPageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonMedicinesPageActivity;

import unnamed.AppConstants;

/** Jobs of the search: global search with its "more" lists, and the robot's "more". */
public class SearchJobsTest extends AppTestCase {

	/**
	 * Runs before every test and makes a user with id 7 the current user, so screens that read the
	 * logged-in user find one.
	 */
	@Before
	public void logIn() {
		User user = new User();
		user.setId(7L);
		user.setNickname("小明");
		AppConstants.setUser(user);
	}

	/**
	 * Builds a JSON array of count diseases with ids 1 to count and names 感冒1 to 感冒count; for
	 * count 2 it gives [{"id":1,"name":"感冒1"},{"id":2,"name":"感冒2"}].
	 */
	private static String diseases(int count) {
		StringBuilder sb = new StringBuilder("[");
		for (int i = 1; i <= count; i++) {
			// The comma goes before every item except the first, which keeps the array valid; a
			// count of 0 gives just "[]".
			sb.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"感冒").append(i).append("\"}");
		}
		return sb.append("]").toString();
	}

	/** Search a keyword, see the results by kind, then all diseases through "more". */
	@Test
	public void globalSearch() throws Exception {
		// The global search answers four diseases and one doctor, and the results screen is
		// expected to show only three of the diseases plus a "more" row.
		answer("patient_searchContactV25", "{\"message\":\"OK\",\"result\":{\"diseases\":" + diseases(4)
				+ ",\"contact\":[{\"id\":3,\"type\":\"1\",\"name\":\"王医生\",\"hospital\":\"人民医院\"}],\"splitList\":[\"感冒\"]}}");
		// The "more" page gets five diseases rather than four, so the assertion on five later
		// proves that list came from this second request and not from the first.
		answer("searchV2_searchDisease", "{\"message\":\"OK\",\"result\":{\"diseases\":" + diseases(5) + ",\"splitList\":[\"感冒\"]}}");
		SearchActivity search = start(SearchActivity.class);
		((EditText) search.findViewById(R.id.search_edittext)).setText("感冒");
		// Tapping search both stores the keyword in the history list, checked below, and starts
		// the results screen.
		search.findViewById(R.id.tr_search_search).performClick();
		// The intent taken here is the one used to start the results screen, so its searchKey
		// extra reaches that screen as it would in the app.
		Intent toResult = nextStarted(search);
		assertEquals("感冒", toResult.getStringExtra("searchKey"));
		assertEquals("感冒", ((ListView) search.findViewById(R.id.one_search_result_list)).getAdapter().getItem(0));

		SearchResultActivity result = start(SearchResultActivity.class, toResult);
		// The recorded request is the method name, a space and its parameters, here only key.
		assertEquals("patient_searchContactV25 key=感冒", waitForRequest("patient_searchContactV25"));
		ListView diseaseList = (ListView) result.findViewById(R.id.listView_search_layout_Disease);
		ListView doctorList = (ListView) result.findViewById(R.id.listView_search_layout_Doctor);
		assertEquals(View.VISIBLE, result.findViewById(R.id.searchresult_scrollview).getVisibility());
		// A list with footers is wrapped in a HeaderViewListAdapter, so real rows are counted on
		// getWrappedAdapter; the wrapper's count would include the footer too.
		HeaderViewListAdapter shownDiseases = (HeaderViewListAdapter) diseaseList.getAdapter();
		// Four diseases were answered but three are shown; the fourth is reached through the
		// "more" row.
		assertEquals(3, shownDiseases.getWrappedAdapter().getCount());
		assertEquals(1, ((HeaderViewListAdapter) doctorList.getAdapter()).getWrappedAdapter().getCount());
		// the "more" row under the three diseases shown
		assertEquals(1, diseaseList.getFooterViewsCount());
		// Footers come after the rows in a HeaderViewListAdapter, so the last position of the
		// wrapper gives the "more" footer view.
		View more = shownDiseases.getView(shownDiseases.getCount() - 1, null, diseaseList);
		assertEquals("更多相关疾病", ((TextView) more.findViewById(R.id.breviarylistview_footer_description)).getText().toString());
		more.performClick();

		SearchDetailsActivity details = start(SearchDetailsActivity.class, nextStarted(result));
		String sent = waitForRequest("searchV2_searchDisease");
		// The "more" page asks for the first page of 15 for the same keyword.
		assertTrue(sent, sent.contains("pageNum=1&pageSize=15&searchKey=感冒"));
		assertEquals(5, SearchDetailsActivity.getSearchResult(details).diseases.size());
		ListView all = (ListView) details.findViewById(R.id.SearchDetails_listView);
		// The tap is checked below to open the disease page with id "2".
		shadowOf(all).performItemClick(2);
		Intent toDisease = nextStarted(details);
		assertEquals(CommonDiseasesPageActivity.class.getName(), toDisease.getComponent().getClassName());
		assertEquals("2", toDisease.getStringExtra("id"));
	}

	/** A refused second doctor search says why and keeps the doctors found before. */
	@Test
	public void searchDoctorsRefused() throws Exception {
		// First answer: one doctor, which must still be listed after the refused second search.
		answer("searchV2_searchDoctor", "{\"message\":\"OK\",\"result\":{\"doctors\":[{\"id\":42,\"name\":\"李明\",\"recommendExponent\":98}]}}");
		SearchDoctorActivity page = start(SearchDoctorActivity.class);
		((EditText) page.findViewById(R.id.searchDoctor_editText)).setText("李");
		page.findViewById(R.id.tr_searchDoctorDoctor_searchDoctor).performClick();
		// Waiting for the first request before replacing the answer keeps the first search from
		// receiving the refusal.
		waitForRequest("searchV2_searchDoctor");
		answer("searchV2_searchDoctor", "{\"message\":\"ERR1\",\"messageContent\":\"搜索太频繁\"}");
		page.findViewById(R.id.tr_searchDoctorDoctor_searchDoctor).performClick();
		// The answer arrives asynchronously, so the test polls until the toast shows the server's
		// messageContent.
		waitFor(() -> "搜索太频繁".equals(ShadowToast.getTextOfLatestToast()));
		// Lets any remaining main-looper work run, so the list check below sees the final state
		// after the refusal.
		idle();
		assertEquals(1, SearchDoctorActivity.getAdapter(page).getCount());
		assertEquals(View.VISIBLE, SearchDoctorActivity.getDoctorList(page).getVisibility());
	}

	/** A second search for people that finds nobody leaves no row of the first one to tap. */
	@Test
	public void searchPeopleAgain() throws Exception {
		answer("contact_searchContact", "[{\"accountId\":501,\"accountType\":\"1\",\"name\":\"王医生\",\"addStatus\":\"2\"}]");
		// Written with its full name because the SearchDoctorActivity of this package, used in the
		// test above, has the same simple name.
		com.cyvodex.ruyi.patient.ui.activitys.contract.SearchDoctorActivity page = start(
				com.cyvodex.ruyi.patient.ui.activitys.contract.SearchDoctorActivity.class);
		EditText key = (EditText) page.findViewById(R.id.searchDoctor_editText);
		key.setText("王");
		page.findViewById(R.id.tr_searchDoctorDoctor_searchDoctor).performClick();
		waitForRequest("contact_searchContact");
		ListView list = (ListView) page.findViewById(R.id.searchdoctor_listView);
		// getChildCount counts the row views laid out, so 1 means the one found contact is on
		// screen and can be tapped.
		assertEquals(1, list.getChildCount());
		// An empty array for the second keyword means nobody is found.
		answer("contact_searchContact", "[]");
		key.setText("张");
		page.findViewById(R.id.tr_searchDoctorDoctor_searchDoctor).performClick();
		// Polls until the latest dialog has its message view, which shows the dialog is the
		// confirm dialog.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_message) != null);
		assertEquals("用户不存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_message)).getText().toString());
		// No row views remain, so nothing from the first search can still be tapped.
		assertEquals(0, list.getChildCount());
	}

	/** The robot's "more" link lists the drugs it found; one opens its page. */
	@Test
	public void robotSearchMore() throws Exception {
		answer("patientRobot_searchMore", "{\"message\":\"OK\",\"result\":{\"medicines\":[{\"id\":21,\"name\":\"阿莫西林\"},{\"id\":22,\"name\":\"头孢\"}]}}");
		// The robot message is passed under the extra name robtoMsgExe and must reach the server
		// unchanged as robtoJson.
		String robot = "{\"relatedType\":\"3\",\"key\":\"消炎\"}";
		SearchDetailsActivityForRobot more = start(SearchDetailsActivityForRobot.class,
				new Intent().putExtra("robtoMsgExe", robot).putExtra("type", 1).putExtra("key", "消炎"));
		String sent = waitForRequest("patientRobot_searchMore");
		assertTrue(sent, sent.contains("robtoJson=" + robot));
		assertEquals(2, SearchDetailsActivityForRobot.getSearchResult(more).medicines.size());
		// The tap is checked below to open the medicine page with id "22".
		shadowOf((ListView) more.findViewById(R.id.SearchDetails_listView)).performItemClick(2);

		Intent toDrug = nextStarted(more);
		assertEquals(CommonMedicinesPageActivity.class.getName(), toDrug.getComponent().getClassName());
		assertEquals("22", toDrug.getStringExtra("id"));
	}
}
