/*
 * Walks a patient through the lab-result charts with Robolectric: from a record's analysis button
 * to the list of curves, into one item's own chart and its time filter, through the custom
 * analysis that picks exam items to save, and on to the page explaining a raised value. The
 * activities never talk to a server; each step first queues a canned reply with answer and then
 * checks the exact request text that waitForRequest returns, so a reply must be queued before the
 * screen that sends its request is started. Activities are chained by taking the intent each
 * screen launched with nextStarted and starting the next screen with it.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.model.ex.CaseHistoryEx;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.DialogChooseTime;
import com.github.mikephil.charting.charts.LineChart;

import unnamed.AppConstants;
import unnamed.ChartDataSet;
import unnamed.ChartEntry;
import unnamed.ChartLimitLine;
import unnamed.ChartLineData;
import unnamed.GsonUtil;

public class ChartJobsTest extends AppTestCase {

	/** Two white-cell counts (the second above the range) and one blood sugar, sorted by item. */
	private static final String CURVES = "[{\"examId\":61,\"item\":\"白细胞\",\"refValue\":\"4-10\",\"unit\":\"10^9/L\",\"value\":\"5.6\",\"examTime\":\"2026-10-01 08:00:00 +0000\"},"
			+ "{\"examId\":61,\"item\":\"白细胞\",\"refValue\":\"4-10\",\"unit\":\"10^9/L\",\"value\":\"11.2↑\",\"examTime\":\"2026-11-02 08:00:00 +0000\"},"
			+ "{\"examId\":62,\"item\":\"血糖\",\"refValue\":\"3.9-6.1\",\"unit\":\"mmol/L\",\"value\":\"5.0\",\"examTime\":\"2026-11-02 08:00:00 +0000\"}]";

	/**
	 * AppConstants holds the logged-in user statically, so every test sets it again before its
	 * screens read the user id.
	 */
	@Before
	public void logIn() {
		User user = new User();
		user.setId(7L);
		user.setName("张三");
		AppConstants.setUser(user);
	}

	/**
	 * Built through the app's Gson so the record parses exactly as it would from a server reply;
	 * only the id 31 is checked later, in the caseHistoryId request parameters.
	 */
	private static CaseHistory patient() {
		return GsonUtil.createDefaultGson().fromJson("{\"id\":31,\"name\":\"李四\",\"gender\":\"男\",\"result\":\"肺炎\"}", CaseHistory.class);
	}

	/**
	 * The chart's points as "x=value" ("!" after a point drawn red, out of range), its limit lines
	 * and x labels, as the app handed them to the chart.
	 */
	private static String plotted(LineChart chart) {
		// The chart's data is read from its private field by reflection rather than from the
		// rendered chart, so the strings compare what the app built.
		ChartLineData data = ReflectionHelpers.getField(chart, "data");
		StringBuilder sb = new StringBuilder();
		// Only the first data set is read, which holds because each item's chart has a single
		// line.
		ChartDataSet set = data.getDataSets().get(0);
		for (int n = 0; n < set.getEntries().size(); n++) {
			ChartEntry e = set.getEntries().get(n);
			// The red mark is taken per point from the set's circle colour at the same index, so a
			// point is flagged only if the app coloured that circle red.
			sb.append(e.getXIndex()).append('=').append(e.getValue()).append(set.getCircleColor(n) == Color.RED ? "! " : " ");
		}
		for (ChartLimitLine l : data.getLimitLines()) {
			sb.append("limit ").append(l.getLimit()).append(' ');
		}
		// With the test data, the two white-cell points land on x indexes 1 and 2 between a
		// leading "0" label and a trailing empty one, giving "1=5.6 2=11.2! limit 10.0 limit 4.0
		// [0, 10-01, 11-02, ]".
		return sb.append(data.getXVals()).toString();
	}

	/** The record's analysis shows one curve per exam item; one opens its own chart, re-read for a time range. */
	@Test
	public void examCharts() throws Exception {
		// The record screen needs its content reply before it is shown; an empty course list keeps
		// the test on the analysis button.
		answer("caseHistory_readCaseContent", "{\"message\":\"OK\",\"caseHistory\":{\"id\":31,\"name\":\"李四\",\"userId\":7},\"diseaseCourseItems\":[]}");
		CaseHistoryBasicInfoActivity record = start(CaseHistoryBasicInfoActivity.class, new Intent().putExtra("isNew", false)
				.putExtra("caseHistoryId", "31").putExtra("caseHistorysList", new ArrayList<CaseHistoryEx>()));
		waitForRequest("caseHistory_readCaseContent");
		record.findViewById(R.id.btn_Analysis).performClick();

		answer("diseaseCourseExamReport_getAllItemsCurve", CURVES);
		AutoAnalyzeActivity analysis = start(AutoAnalyzeActivity.class, nextStarted(record));
		assertEquals("diseaseCourseExamReport_getAllItemsCurve caseHistoryId=31", waitForRequest("diseaseCourseExamReport_getAllItemsCurve"));
		ListView charts = (ListView) analysis.findViewById(R.id.chart_lv);
		// Three reports with two distinct items give two rows, one per curve.
		assertEquals(2, charts.getAdapter().getCount());
		View first = charts.getAdapter().getView(0, null, charts);
		assertEquals("白细胞", ((TextView) first.findViewById(R.id.case_name_tv)).getText().toString());
		// The reference range "4-10" becomes two limit lines, upper first, and 11.2 is above 10,
		// so only the second point is red.
		assertEquals("1=5.6 2=11.2! limit 10.0 limit 4.0 [0, 10-01, 11-02, ]", plotted((LineChart) first.findViewById(R.id.chart)));

		shadowOf(charts).performItemClick(0);
		AutoAnalyzeOneChartActivity one = start(AutoAnalyzeOneChartActivity.class, nextStarted(analysis));
		assertEquals("白细胞", ((TextView) one.findViewById(R.id.title_bar_name)).getText().toString());
		// The single-item screen must plot the same data it was handed from the list row, so its
		// chart string equals the one in the list.
		assertEquals("1=5.6 2=11.2! limit 10.0 limit 4.0 [0, 10-01, 11-02, ]", plotted((LineChart) one.findViewById(R.id.chart1)));
		assertEquals(2, ((ListView) one.findViewById(R.id.char_data_lv)).getAdapter().getCount());

		one.findViewById(R.id.case_choose_time_ll).performClick();
		Intent toTime = nextStarted(one);
		DialogChooseTime time = start(DialogChooseTime.class, toTime);
		// Choosing the twelve-month option on the dialog is checked later as month=12 in the
		// request and the label shown on the chart screen.
		time.findViewById(R.id.analyze_case_chart_month_12).performClick();
		answer("diseaseCourseExamReport_getItemsCurves", "[{\"examId\":61,\"item\":\"白细胞\",\"refValue\":\"4-10\",\"value\":\"3.1\",\"examTime\":\"2026-03-05 08:00:00 +0000\"}]");
		// Robolectric does not deliver activity results by itself, so the dialog's result intent
		// is passed back to the chart screen by hand; that triggers the re-read for the chosen
		// range.
		shadowOf(one).receiveResult(toTime, Activity.RESULT_OK, shadowOf(time).getResultIntent());
		assertEquals("diseaseCourseExamReport_getItemsCurves caseHistoryId=31&examId=61&month=12",
				waitForRequest("diseaseCourseExamReport_getItemsCurves"));
		assertEquals("近1年", ((TextView) one.findViewById(R.id.case_time_tv)).getText().toString());
		// The re-read replaces the curve: 3.1 is below the lower limit 4, so the one point is red,
		// and the limits still come from the reply's "4-10".
		assertEquals("1=3.1! limit 10.0 limit 4.0 [03-05]", plotted((LineChart) one.findViewById(R.id.chart1)));
	}

	/** The custom analysis lists the recognised exam names; an item is added and the choice saved. */
	@Test
	public void pickExamNames() throws Exception {
		answer("diseaseCourseExamReport_getAllItemsCurve", CURVES);
		AutoAnalyzeActivity analysis = start(AutoAnalyzeActivity.class, new Intent().putExtra("caseHistory", patient()));
		waitForRequest("diseaseCourseExamReport_getAllItemsCurve");
		// The custom analysis path starts from a record passed in the intent, not from the record
		// screen.
		analysis.findViewById(R.id.custom_data_analysis).performClick();

		answer("diseaseCourseExamReport_getNamesByOcr", "{\"examNames\":[\"血常规\",\"肝功能\"]}");
		CheckListActivity names = start(CheckListActivity.class, nextStarted(analysis));
		assertEquals("diseaseCourseExamReport_getNamesByOcr caseHistoryId=31", waitForRequest("diseaseCourseExamReport_getNamesByOcr"));
		ListView nameList = (ListView) names.findViewById(R.id.CheckListFragment_listView);
		// The two recognised exam names from the reply become the two rows.
		assertEquals(2, nameList.getAdapter().getCount());
		shadowOf(nameList).performItemClick(0);

		answer("diseaseCourseExamReport_getExamName", "[{\"id\":51,\"item\":\"白细胞\",\"unit\":\"1\"},{\"id\":52,\"item\":\"红细胞\",\"unit\":\"0\"}]");
		CheckSubListActivity items = start(CheckSubListActivity.class, nextStarted(names));
		// Clicking the first row sends that exam name together with the record id.
		assertEquals("diseaseCourseExamReport_getExamName examName=血常规&caseHistoryId=31", waitForRequest("diseaseCourseExamReport_getExamName"));
		ListView itemList = (ListView) items.findViewById(R.id.checksub_listViewsub);
		// Row 1 is the item whose unit is "0", which shows the add label; the item with unit "1"
		// counts as already added.
		View row = itemList.getAdapter().getView(1, null, itemList);
		assertEquals("添加", ((TextView) row.findViewById(R.id.sublist_btn_tv)).getText().toString());
		row.findViewById(R.id.subList_btn).performClick();
		assertEquals("已添加", ((TextView) row.findViewById(R.id.sublist_btn_tv)).getText().toString());

		answer("diseaseCourseExamReport_saveExamCustom", "{\"message\":\"OK\"}");
		items.findViewById(R.id.title_bar_right).performClick();
		// After the click both items are saved with unit "1", so unit acts as the chosen flag in
		// this payload.
		assertEquals("diseaseCourseExamReport_saveExamCustom exams=[{\"id\":51,\"unit\":\"1\"},{\"id\":52,\"unit\":\"1\"}]",
				waitForRequest("diseaseCourseExamReport_saveExamCustom"));
		// A successful save closes the item list.
		assertTrue(items.isFinishing());
	}

	/** A value above the range opens what the raised index means, with diseases, medicines and answers. */
	@Test
	public void lookUpExamIndex() throws Exception {
		// Parsed as plain maps so the first two reports, both white-cell counts, can be turned
		// back into JSON and passed as the chart screen's input without building model objects.
		ArrayList<Object> reports = GsonUtil.createDefaultGson().fromJson(CURVES, ArrayList.class);
		String whiteCells = GsonUtil.createDefaultGson().toJson(reports.subList(0, 2));
		AutoAnalyzeOneChartActivity one = start(AutoAnalyzeOneChartActivity.class,
				new Intent().putExtra("chartList", whiteCells).putExtra("caseHistoryId", "31"));
		ListView history = (ListView) one.findViewById(R.id.char_data_lv);
		// Row 1 is the 11.2 value, above the range, so its state reads raised; the rows are taken
		// with getChildAt, so they must already be laid out.
		assertEquals("偏高", ((TextView) history.getChildAt(1).findViewById(R.id.case_state_tv)).getText().toString());
		shadowOf(history).performItemClick(1);
		Intent toIndex = nextStarted(one);
		// The exam id 61 from the report is passed as the itemId of the lookup.
		assertEquals("61", toIndex.getStringExtra("itemId"));

		answer("diseaseCourseExamReport_searchByItem", "{\"exam\":{\"item\":\"白细胞\",\"refValue\":\"4-10\",\"highValue\":\"多见于感染\",\"lowValue\":\"多见于病毒感染\"},"
				+ "\"disease\":[{\"id\":71,\"name\":\"肺炎\"}],\"medicines\":[{\"id\":81,\"showName\":\"阿莫西林\"},{\"id\":82,\"showName\":\"头孢\"}],"
				+ "\"replys\":[{\"payrecordId\":91,\"doctorName\":\"王医生\",\"patientReply\":\"白细胞高怎么办\",\"doctorReply\":\"复查\"}]}");
		DiseaseIndexActivity index = start(DiseaseIndexActivity.class, toIndex);
		assertEquals("diseaseCourseExamReport_searchByItem itemId=61", waitForRequest("diseaseCourseExamReport_searchByItem"));
		// The title joins the item name with the raised wording because the clicked value was
		// high; the high-value explanation is then shown rather than the low one.
		assertEquals("白细胞偏高", ((TextView) index.findViewById(R.id.index_tv)).getText().toString());
		assertEquals("多见于感染", ((TextView) index.findViewById(R.id.high_low_value)).getText().toString());
		assertEquals("肺炎", ((TextView) index.findViewById(R.id.tv_diseases_1)).getText().toString());
		// One disease and two medicines in the reply leave the second disease slot hidden and fill
		// the second medicine slot.
		assertEquals(View.GONE, index.findViewById(R.id.rel_diseases_2).getVisibility());
		assertEquals("头孢", ((TextView) index.findViewById(R.id.tv_medicines_2)).getText().toString());
		assertEquals(View.GONE, index.findViewById(R.id.linear_result_search4).getVisibility());

		ListView replies = (ListView) index.findViewById(R.id.search_result_listView);
		answer("search_searchReply", "{\"result\":[{\"payrecordId\":92,\"doctorName\":\"李医生\"}]}");
		// The last adapter row is taken as the load-more row; clicking it asks for page 2 of the
		// replies, three per page, keyed by the item name.
		replies.getAdapter().getView(replies.getAdapter().getCount() - 1, null, replies).performClick();
		assertEquals("search_searchReply searchKey=白细胞&pageNum=2&pageSize=3", waitForRequest("search_searchReply"));
		// The one reply fetched from the second page brings the adapter count to 4.
		assertEquals(4, replies.getAdapter().getCount());
	}
}
