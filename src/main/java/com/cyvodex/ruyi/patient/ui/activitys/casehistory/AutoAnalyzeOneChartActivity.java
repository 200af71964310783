/*
 * Charts one exam item's history as a line chart, with a list of the same reports below it. The
 * reports come either from a JSON "chartList" extra or from a curves request covering a number of
 * months. Once examReports is set, showExamData builds the chart through setupChart and fillChart
 * and then fills the list. fillChart parses the reference range into upperLimit and lowerLimit,
 * which onValueSelected uses to decide whether a tapped point opens the index page. A period
 * picked in DialogChooseTime comes back as a month count, which reloads the curves and relabels
 * the period text.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.DiseaseCourseExamReport;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorAskActivity;
import com.cyvodex.ruyi.patient.ui.control.DialogChooseTime;
import com.cyvodex.ruyi.patient.ui.control.SearchListView;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChartDataSet;
import unnamed.ChartEntry;
import unnamed.ChartLegend;
import unnamed.ChartLimitLine;
import unnamed.ChartLineData;
import unnamed.ChartValueSelectedListener;
import unnamed.ChartXAxis;
import unnamed.ExamListAdapter;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.ResourceHelper;
import unnamed.StringUtils;
import unnamed.AutoAnalyzeOneChartTypeToken;
import unnamed.AutoAnalyzeOneChartCallback;

/**
 * 自动分析 一个图表
 */
public class AutoAnalyzeOneChartActivity extends PublicActivity implements
		ChartValueSelectedListener, View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Read from the intent in onCreate and sent with every curves request.
	 */
	String caseHistoryId;
	/**
	 * Taken from the first report when the list comes from the intent; it is still null when
	 * onCreate goes straight to loadCurves, and both tap handlers pass it to the index page.
	 */
	private String examId;
	/**
	 * showExamData and fillChart read element 0 for the title, the heading and the first reference
	 * range, so the list must not be empty when they run.
	 */
	private List<DiseaseCourseExamReport> examReports;
	private SearchListView chartListView;
	/**
	 * Request code that pairs the DialogChooseTime launch in onClick with the check in
	 * onActivityResult.
	 */
	private int timeRequestCode = 369;

	/** 上限 */
	float upperLimit = Float.NaN;
	/** 下限 */
	float lowerLimit = Float.NaN;

	/**
	 * Static accessors that let classes outside this one read and replace the report list and
	 * redraw through showExamDataStatic.
	 */
	public static List<DiseaseCourseExamReport> getExamReports(
			AutoAnalyzeOneChartActivity activity) {
		return activity.examReports;
	}

	public static List<DiseaseCourseExamReport> setExamReports(
			AutoAnalyzeOneChartActivity activity,
			List<DiseaseCourseExamReport> examReports) {
		activity.examReports = examReports;
		return examReports;
	}

	public static void showExamDataStatic(AutoAnalyzeOneChartActivity activity) {
		activity.showExamData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_auto_analyze_one_chart);
		ResourceHelper.init(getResources());
		View send_pennants_tv = findViewById(R.id.send_pennants_tv);
		send_pennants_tv.setOnClickListener(this);
		ScrollView char_dat_sv = (ScrollView) findViewById(R.id.char_data_sv);
		char_dat_sv.smoothScrollTo(0, 0);

		chartListView = (SearchListView) findViewById(R.id.char_data_lv);
		chartListView.setOnItemClickListener(this);// 设置点击事件
		findViewById(R.id.case_choose_time_ll).setOnClickListener(this);// 选择预期时间

		// If either extra is missing, the curves for the last 3 months are fetched from the
		// server. At this point examId is still unset.
		caseHistoryId = getIntent().getStringExtra("caseHistoryId");
		if (getIntent().getStringExtra("chartList") == null
				|| getIntent().getStringExtra("caseHistoryId") == null) {
			loadCurves("3");
		} else {
			// Gson needs the token's Type to build a List of DiseaseCourseExamReport; a plain
			// List.class would not carry the element type.
			Type listType = new AutoAnalyzeOneChartTypeToken(this).getType();
			examReports = GsonUtil.createDefaultGson().fromJson(
					getIntent().getStringExtra("chartList"), listType);
			// The first report's examId is used for the whole chart and for both index-page links.
			examId = String.valueOf(examReports.get(0).getExamId());
			caseHistoryId = getIntent().getStringExtra("caseHistoryId");
			showExamData();
		}

	}

	/**
	 * month is a count of months as text: "3" on the first load, then the value chosen in
	 * DialogChooseTime, with "0" standing for the whole history.
	 */
	private void loadCurves(String month) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("caseHistoryId", caseHistoryId);
		params.addBodyParameter("examId", examId);
		params.addBodyParameter("month", month);
		HttpHelper.requestWithCallback(this,
				"diseaseCourseExamReport_getItemsCurves.action", params,
				new AutoAnalyzeOneChartCallback(this));
	}

	/**
	 * The chart is built first; then the title and heading use the first report's item name, and
	 * the list adapter gets the same list.
	 */
	private void showExamData() {
		setupChart();
		String itemName = examReports.get(0).getItem();
		setTitleText(itemName);
		TextView dataSetTv = (TextView) findViewById(R.id.case_history_date_set_tv);

		dataSetTv.setText(itemName + " " + "历史数据");
		ExamListAdapter adapter = new ExamListAdapter(context, examReports);
		chartListView.setAdapter(adapter);

	}

	private void setupChart() {
		LineChart chart = (LineChart) findViewById(R.id.chart1);
		chart.a(this);

		chart.j(false);
		chart.x(false);
		chart.p(true);

		chart.a(new BarLineChartBase.a[] { BarLineChartBase.a.BOTTOM });

		chart.b("");

		chart.u(true);
		chart.w(true);

		chart.k(true);
		chart.l(true);
		chart.t(true);// 允许在X轴滑动
		chart.i(false);// 不能够缩放

		fillChart(chart);
		chart.f(1000);

		ChartLegend l = chart.az();
		l.setForm(ChartLegend.LegendForm.NONE);

		ChartXAxis xAxis = chart.N();
		xAxis.setPosition(ChartXAxis.XAxisPosition.BOTTOM);
	}

	/**
	 * 将图表绘制到页面
	 * 
	 * @param chart
	 */
	@SuppressLint("SimpleDateFormat")
	private void fillChart(LineChart chart) {
		// xValues holds one label per x index and yValues one entry per report; with more than one
		// report a "0" label goes first and an empty label last, so the points sit at indices 1..n
		// with a spare slot at each end.
		ArrayList<String> xValues = new ArrayList<String>();
		ArrayList<ChartEntry> yValues = new ArrayList<ChartEntry>();
		// 多于一个点时在X轴首尾补充占位标签
		if (examReports.size() > 1)
			xValues.add("0");
		// 异常情况上限值
		float strrefRangeUps = -4444;
		// 异常情况下限值
		float strrefRangeDow = -4444;
		// Entries are numbered from 1, so the first point lines up after the leading placeholder
		// label.
		int xid = 1;
		for (DiseaseCourseExamReport obj : examReports) {

			// -4444 marks a bound not yet parsed, and the next report's refValue is tried only
			// while both bounds still hold it. For example, "3.5-5.5" gives lower 3.5 and upper
			// 5.5, and both are copied to lowerLimit and upperLimit. A refValue without "-" fails
			// on strs[1] and is caught; if only the lower part parsed, that bound alone is kept
			// for coloring.
			if (strrefRangeUps == -4444 && strrefRangeDow == -4444) {

				String ref = obj.getRefValue();
				String[] strs = ref.split("-");

				try {
					strrefRangeDow = Float.valueOf(strs[0]);
					strrefRangeUps = Float.valueOf(strs[1]);
					upperLimit = strrefRangeUps;
					lowerLimit = strrefRangeDow;
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("上下限值不是数字");
				}

			}

			// A missing or empty value is plotted as 0.
			float f = 0;

			if (!StringUtils.isEmpty(obj.getValue())) {

				// 字符串操作，去前后空格;
				String val = obj.getValue().trim();
				val.matches("");
				// 只保留数字和小数点，拼接成字符串
				String ch = "";
				for (int i = 0; i < val.length(); i++) {
					String num = val.substring(i, i + 1);
					if (num.matches("[0-9\\.]+"))
						ch += num;
				}
				if ("".equals(ch))
					f = 0;
				else
					f = Float.valueOf(ch);
			}

			String s = "";
			// The label is the exam time as MM-dd, or blank when there is no time, so there is
			// still exactly one label per point.
			if (!StringUtils.isEmpty(obj.getExamTime())) {
				SimpleDateFormat format = new SimpleDateFormat("MM-dd");
				s = format.format(obj.getExamTime());
			}
			xValues.add(s);

			ChartEntry in = new ChartEntry(f, xid++);
			yValues.add(in);

		}

		if (examReports.size() > 1)
			xValues.add("");
		ChartDataSet set1 = new ChartDataSet(yValues, "DataSet 1");
		set1.setColor(getResources().getColor(R.color.bg_color_70cdfd));// 设置变化曲线颜色
		set1.setLineWidth(2f);// 设置变化曲线宽度
		set1.setCircleSize(4f);// 设置点的圆心半径

		// One circle color per entry, in yValues order: red above a parsed upper bound or below a
		// parsed lower bound, light gray otherwise. With the range 3.5-5.5, the values 6.0 and 3.0
		// are red and 4.2 is gray.
		ArrayList<Integer> colors = new ArrayList<Integer>();
		// 根据每一个点的值来判断颜色的显示
		for (ChartEntry entry : yValues) {
			if ((strrefRangeUps != -4444 && entry.getValue() > strrefRangeUps)
					|| (strrefRangeDow != -4444 && entry.getValue() < strrefRangeDow)) {
				colors.add(Color.RED);
			} else {
				colors.add(Color.LTGRAY);
			}
		}
		set1.setCircleColors(colors);

		set1.setFillAlpha(65);// 设置填充透明度
		set1.setHighLightColor(getResources().getColor(R.color.bg_color_797979));// 设置选中的点的高亮线的颜色

		ArrayList<ChartDataSet> dataSets = new ArrayList<ChartDataSet>();
		dataSets.add(set1);// add the datasets

		// create a data object with the datasets
		ChartLineData data = new ChartLineData(xValues, dataSets);
		// Dashed limit lines are added only when both bounds parsed: the upper one at
		// strrefRangeUps and the lower one at strrefRangeDow.
		if (strrefRangeUps != -4444 && strrefRangeDow != -4444) {
			ChartLimitLine ll1 = new ChartLimitLine(strrefRangeUps);
			// 线的宽度
			ll1.setLineWidth(2f);
			// 虚线样式
			ll1.enableDashedLine(10f, 10f, 0f);
			// 是否显示线的标签值
			ll1.setDrawValue(true);
			// 线的颜色
			ll1.setLineColor(getResources().getColor(R.color.bg_color_dark_more));
			ll1.setLabelPosition(ChartLimitLine.LabelPosition.RIGHT);

			ChartLimitLine ll2 = new ChartLimitLine(strrefRangeDow);
			// 线的宽度
			ll2.setLineWidth(2f);
			// 虚线样式
			ll2.enableDashedLine(10f, 10f, 0f);
			// 是否显示线的标签值
			ll2.setDrawValue(true);
			// 线的颜色
			ll2.setLineColor(getResources().getColor(R.color.bg_color_dark_more));
			ll2.setLabelPosition(ChartLimitLine.LabelPosition.RIGHT);
			data.addLimitLine(ll1);
			data.addLimitLine(ll2);
		}

		// set data
		chart.a(data);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result from the time picker is used; choosedTime is a month count as text,
		// sent unchanged to loadCurves and parsed to pick the label.
		if (requestCode == timeRequestCode && resultCode == RESULT_OK) {

			String time = data.getStringExtra("choosedTime");
			int t = Integer.valueOf(time);
			loadCurves(time);

			// 0 is checked first because 0 % 12 would otherwise give "近0年". Multiples of 12 show
			// years, e.g. 24 gives "近2年"; 18 gets its own label; anything else shows months, e.g.
			// 6 gives "近6个月".
			if (t == 0) {
				TextView timetext = (TextView) findViewById(R.id.case_time_tv);
				timetext.setText("全部");

			} else if (t % 12 == 0) {

				int y = t / 12;
				TextView timetext = (TextView) findViewById(R.id.case_time_tv);
				timetext.setText("近" + String.valueOf(y) + "年");

			} else if (t == 18) {
				TextView timetext = (TextView) findViewById(R.id.case_time_tv);
				timetext.setText("近1年半");
			} else {

				TextView timetext = (TextView) findViewById(R.id.case_time_tv);
				timetext.setText("近" + String.valueOf(t) + "个月");

			}

		}

	}

	/**
	 * 点击曲线图
	 */
	@Override
	public void onValueSelected(ChartEntry e, int dataSetIndex) {
		// Both limits stay NaN until a range has parsed, and any comparison with NaN is false, so
		// no point opens anything before then. A value above the upper limit adds isHigher, one
		// below the lower limit opens without it, and a value in range does nothing.
		if (e.getValue() > upperLimit) {
			startActivity(new Intent(context, DiseaseIndexActivity.class)
					.putExtra("isHigher", "isHigher").putExtra("itemId",
							examId));
		} else if (e.getValue() < lowerLimit) {
			startActivity(new Intent(context, DiseaseIndexActivity.class)
					.putExtra("itemId", examId));
		}

	}

	/**
	 * 点击列表显示
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's state text decides here, not the number: "偏高" opens the index page with
		// isHigher, "偏低" opens it without, and any other text does nothing.
		if (((TextView) view.findViewById(R.id.case_state_tv)).getText()
				.equals("偏高")) {
			startActivity(new Intent(context, DiseaseIndexActivity.class)
					.putExtra("isHigher", "isHigher").putExtra("itemId",
							examId));
		} else if (((TextView) view.findViewById(R.id.case_state_tv)).getText()
				.equals("偏低")) {
			startActivity(new Intent(context, DiseaseIndexActivity.class)
					.putExtra("itemId", examId));
		}
	}

	@Override
	public void onNothingSelected() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_pennants_tv:// 送锦旗
			// Opens the doctor-choosing screen with OpenType "1".
			startActivity(new Intent(AutoAnalyzeOneChartActivity.this,
					ChooseDoctorAskActivity.class).putExtra("OpenType", "1"));
			break;
		case R.id.case_choose_time_ll:// 选择时间
			// Started for a result, so the chosen period comes back through onActivityResult under
			// timeRequestCode.
			startActivityForResult(new Intent(context, DialogChooseTime.class),
					timeRequestCode);
			break;
		default:
			break;
		}
	}
}
