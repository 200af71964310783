/*
 * Shows one case history's patient header and a list of lab-exam trend charts built from its
 * reports. onCreate fills the header from the serialized CaseHistory extra and wires list item
 * clicks and the custom-analysis button to listener classes. Each onResume clears chartItems and
 * posts the case history id to the all-items curve endpoint, handing the activity to an
 * AutoAnalyzeCallback. The static accessors expose reportMap, chartItems, the list view, the
 * context and buildCurveData to code outside the class. buildCurveData turns one report list into
 * a line data set, with point colors and limit lines taken from the reference range.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.model.ex.DiseaseCourseExamReport;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.ChartItem;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AutoAnalyzeCallback;
import unnamed.AutoAnalyzeCheckClickListener;
import unnamed.AutoAnalyzeItemClickListener;
import unnamed.ChartDataSet;
import unnamed.ChartEntry;
import unnamed.ChartLimitLine;
import unnamed.ChartLineData;
import unnamed.DateUtils;
import unnamed.HttpHelper;
import unnamed.PhotoPicker;
import unnamed.ResourceHelper;
import unnamed.StringUtils;

/** 
 * 项目类名：AutoAnalyzeActivity.java 
 * 功能说明：自动分析界面
 */
public class AutoAnalyzeActivity extends PublicActivity {
	public final String logTag = getClass().getSimpleName();
	private CaseHistory caseHistory;
	private ListView chartListView;
	private ArrayList<ChartItem> chartItems = new ArrayList<ChartItem>();
	private Map<String, List<DiseaseCourseExamReport>> reportMap = new HashMap<String, List<DiseaseCourseExamReport>>();

	public static ChartLineData buildCurveData(AutoAnalyzeActivity activity, List<DiseaseCourseExamReport> list) {
		return activity.buildCurveData(list);
	}

	public static CaseHistory getCaseHistory(AutoAnalyzeActivity activity) {
		return activity.caseHistory;
	}

	public static Map<String, List<DiseaseCourseExamReport>> getReportMap(AutoAnalyzeActivity activity) {
		return activity.reportMap;
	}

	public static Context getContext(AutoAnalyzeActivity activity) {
		return activity.context;
	}

	public static Context getActivityContext(AutoAnalyzeActivity activity) {
		return activity.context;
	}

	public static Context contextOf(AutoAnalyzeActivity activity) {
		return activity.context;
	}

	public static ArrayList<ChartItem> getChartItems(AutoAnalyzeActivity activity) {
		return activity.chartItems;
	}

	public static ListView getChartListView(AutoAnalyzeActivity activity) {
		return activity.chartListView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_auto_analyze);
		setTitleText(getResources().getString(R.string.AutoAnalyzeActivity001));
		// caseHistory stays null when the extra is missing; the header code below then throws, the
		// exception is logged, and onResume finishes the activity.
		caseHistory = (CaseHistory)getIntent().getSerializableExtra("caseHistory");
		try {
			((TextView) findViewById(R.id.txt_casehistory_item_name)).setText(caseHistory.getName());
			((TextView) findViewById(R.id.txt_casehistory_item_gender)).setText(caseHistory.getGender());
			if (caseHistory.getBirthday() != null) {
				((TextView) findViewById(R.id.txt_casehistory_item_age)).setText(String.valueOf(DateUtils.getAge(caseHistory.getBirthday())));
			}
			if (caseHistory.getFirstDate() != null) {
				((TextView) findViewById(R.id.txt_casehistory_item_createtime)).setText(DateUtils.formatDate(caseHistory.getFirstDate()));
			}
			if (!TextUtils.isEmpty(caseHistory.getResult()))
				((TextView) findViewById(R.id.txt_casehistory_item_disease)).setText(caseHistory.getResult());
			if (caseHistory.getIconUrl() != null)
				PhotoPicker.display(((ImageView) findViewById(R.id.img_casehistory_item_avatar)), caseHistory.getIconUrl());
			// ResourceHelper.init sits at the end of the try block, so any exception while filling
			// the header skips it.
			ResourceHelper.init(getResources());
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
		chartListView = (ListView)findViewById(R.id.chart_lv);
		chartListView.setOnItemClickListener(new AutoAnalyzeItemClickListener(AutoAnalyzeActivity.this));
		findViewById(R.id.custom_data_analysis).setOnClickListener(new AutoAnalyzeCheckClickListener(AutoAnalyzeActivity.this));
	}
	@Override  
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the charts after returning from another screen;
		// clearing chartItems first keeps old items from piling up.
		if (caseHistory != null){
			chartItems.clear();
			loadExamCurves();
		} else {
			finish();
		}
	}
	
	private void loadExamCurves() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("caseHistoryId", String.valueOf(caseHistory.getId()));
		HttpHelper.requestWithCallback(this, "diseaseCourseExamReport_getAllItemsCurve.action", params, new AutoAnalyzeCallback(this));
	}
	
	/**
	 * Each buildCurveData call toggles this flag, so consecutive curves alternate between the two
	 * line colors. It is not reset on reload, so the first curve's color depends on how many
	 * curves were built before.
	 */
	private boolean alternateColor = true;
	
	@SuppressLint("SimpleDateFormat")
	private ChartLineData buildCurveData(List<DiseaseCourseExamReport> list) {
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<ChartEntry> yVals = new ArrayList<ChartEntry>();
		// With more than one report, a leading "0" label and a trailing blank label pad the axis
		// so entry indices starting at 1 line up with their date labels. For example, two reports
		// give labels ["0", d1, d2, ""] with entries at 1 and 2.
		if(list.size() > 1){
			xVals.add("0");
		}
		int idx = 1;
		// -4444 marks a bound not yet set. The bounds come from a report whose refValue reads
		// "lower-upper": for example, "3.5-5.5" gives lower 3.5 and upper 5.5.
		float upper = -4444, lower = -4444, val = -4444;
		for (DiseaseCourseExamReport deer : list) {
			// Parsing is retried on later reports only while both bounds are unset; if the lower
			// part parses but the upper part does not, lower keeps its value and parsing stops.
			if (upper == -4444 && lower == -4444) {
				String[] sarr = deer.getRefValue().split("-");
				try {
					lower = Float.valueOf(sarr[0]);
					upper = Float.valueOf(sarr[1]);
				} catch(Exception e) {
					e.printStackTrace();
					System.out.println("上下限值不是" + "数字");
				}
			}
			// A report with no value or no exam time adds neither a label nor an entry and does
			// not advance idx, so the indices stay contiguous.
			if (deer.getValue() == null) continue;
			if (deer.getExamTime() == null) continue;
			if (!StringUtils.isEmpty(deer.getValue())) {
				// Keeps only digits and dots from the trimmed value: "12.3mmol/L" becomes "12.3"
				// and "<5" becomes "5"; a value with no digits is plotted as 0.
				String zf = deer.getValue().trim();
				String zs = zf.matches("") ? "" : "";
				int i = 0;
				for (int j = 0; j < zf.length(); j++) {
					String subS = zf.substring(i, i + 1);
					if (subS.matches("[0-9\\.]+")) zs += subS;
					i++;
				}
				if("".equals(zs)) {
					val = 0;
				} else {
					val = Float.valueOf(zs);
				}
			}
			xVals.add(StringUtils.isEmpty(deer.getExamTime()) ? "" : new SimpleDateFormat("MM-dd").format(deer.getExamTime()));
			yVals.add(new ChartEntry(val, idx));
			idx++;
		}
		if(list.size() > 1){
			xVals.add("");
		}
		ChartDataSet set1;
		set1 = new ChartDataSet(yVals, "DataSet 1");
		set1.setLineWidth(2.0f);
		set1.setCircleSize(4.0f);
		ArrayList<Integer> colorList = new ArrayList<Integer>();
		// A point is red when it is above a set upper bound or below a set lower bound, and light
		// gray otherwise. With bounds 3.5 and 5.5, a value of 6 is red and 4 is gray.
		for (ChartEntry dataEntry : yVals) {
			//设置单个值换单个颜色
			if ((upper != -4444 && dataEntry.getValue() > upper) || (lower != -4444 && dataEntry.getValue() < lower)) {
				colorList.add(Color.RED);
			} else {
				colorList.add(Color.LTGRAY);
			}
		}
		set1.setCircleColors(colorList);
		set1.setFillAlpha(65);
		set1.setFillColor(getResources().getColor(R.color.bg_color_797979));
		if(alternateColor){
			set1.setColor(getResources().getColor(R.color.bg_color_70cdfd)); // 蓝
			alternateColor = !alternateColor;
		} else{
			set1.setColor(getResources().getColor(R.color.bg_color_0db09b)); // 绿
			alternateColor = !alternateColor;
		}
		ArrayList<ChartDataSet> linedataset = new ArrayList<ChartDataSet>();
		linedataset.add(set1);
		ChartLineData data = new ChartLineData(xVals,linedataset);
		// Dashed limit lines are added only when both bounds were parsed; a single parsed bound
		// still colors the points but draws no line.
		if(upper != -4444 && lower != -4444) {
			ChartLimitLine l = new ChartLimitLine(upper);
			l.setLineWidth(2f);
			l.enableDashedLine(10, 10, 0);
			l.setDrawValue(true);
			l.setLineColor(getResources().getColor(R.color.bg_color_dark_more));
			l.setLabelPosition(ChartLimitLine.LabelPosition.RIGHT);
			ChartLimitLine l1 = new ChartLimitLine(lower);
			l1.setLineWidth(2f);
			l1.enableDashedLine(10, 10, 0);
			l1.setDrawValue(true);
			l1.setLineColor(getResources().getColor(R.color.bg_color_dark_more));
			l1.setLabelPosition(ChartLimitLine.LabelPosition.RIGHT);
			data.addLimitLine(l);
			data.addLimitLine(l1);
		}
		return data;
	}
}
