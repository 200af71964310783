/*
 * Displays a trend line chart of one lab-exam item's values over a chosen time span. onCreate
 * wires nine span buttons, marks the three-month span as selected and requests the curve data.
 * Each button click sends a new request with its month count and restyles the buttons. The request
 * gets an AnalyzeCaseChartCallback holding the activity, and the static accessors let code outside
 * the class store a list in dataEntities and run setupChart. setupChart registers this activity as
 * gesture and value-selection listener and fills the chart from dataEntities, so the list must be
 * stored before setupChart runs.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.AnalyzeCaseChartDataEntity;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyzeCaseChartCallback;
import unnamed.ChartDataSet;
import unnamed.ChartEntry;
import unnamed.ChartGestureListener;
import unnamed.ChartLegend;
import unnamed.ChartLineData;
import unnamed.ChartValueSelectedListener;
import unnamed.ChartXAxis;
import unnamed.DateUtils;
import unnamed.HttpHelper;
import unnamed.ResourceHelper;
import unnamed.StringUtils;
import unnamed.TextColorTouchListener;
import unnamed.AppConstants;

/** 
 * 项目类名：AnalyzeCaseChartActivity.java 
 * 功能说明：检验项目趋势图
 */
public class AnalyzeCaseChartActivity extends PublicActivity implements ChartGestureListener,ChartValueSelectedListener, View.OnClickListener {
	@Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_analyze_case_chart);
		ResourceHelper.init(getResources());
		String title=getResources().getString(R.string.AnalyzeCase001);
		// The title becomes the user's nickname plus a suffix string only when both the user and
		// the nickname are non-empty; otherwise the default title string is kept.
		if(!StringUtils.isEmpty(AppConstants.getUser())&&!StringUtils.isEmpty(AppConstants.getUser().getNickname())){
			title=AppConstants.getUser().getNickname()+getResources().getString(R.string.AnalyzeCase002);
		}
		setTitleText(title);
		findViewById(R.id.analyze_case_chart_month_3).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_6).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_9).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_12).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_18).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_24).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_36).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_60).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_999).setOnClickListener(this);
		// The initial request and the button styling below must agree on the three-month span; the
		// other buttons keep their layout styling until a click runs updateTimeButtons.
		loadCurveData("3");
		//默认选中三个月
		View threeView=findViewById(R.id.analyze_case_chart_month_3);
		threeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_casehistory_case_chart_time_on));
		int c=getResources().getColor(R.color.white);
		((TextView)threeView).setTextColor(c);
	}
	/**
	 * Holds the latest curve points; it stays null until setDataEntities stores a list, and
	 * fillChartData dereferences it directly.
	 */
	private List<AnalyzeCaseChartDataEntity> dataEntities;

	/**
	 * These static accessors let code outside the activity, such as the request callback, read and
	 * replace the private list and trigger the chart build.
	 */
	public static List<AnalyzeCaseChartDataEntity> getDataEntities(AnalyzeCaseChartActivity activity) {
		return activity.dataEntities;
	}

	public static List<AnalyzeCaseChartDataEntity> setDataEntities(AnalyzeCaseChartActivity activity, List<AnalyzeCaseChartDataEntity> dataEntities) {
		activity.dataEntities = dataEntities;
		return dataEntities;
	}

	public static void setupChart(AnalyzeCaseChartActivity activity) {
		activity.setupChart();
	}

	/** 
	 * 加载曲线图数据
	 */
	private void loadCurveData(String month){
		// The request always carries the fixed disease course and exam ids shown here, and only
		// the month varies; the month string is the span in months, e.g. "12" for one year.
		RequestParams rp=new RequestParams();
		rp.addBodyParameter("diseaseCourseId", "16");
		rp.addBodyParameter("examId", "50");
		rp.addBodyParameter("month", month);
		HttpHelper.requestWithCallback(this, "diseaseCourseExamReport_getItemsCurve.action", rp, new AnalyzeCaseChartCallback(this));
	}

	/**
	 * This method reads dataEntities through fillChartData, so it throws a NullPointerException if
	 * no list has been stored. Listeners are attached before the data is filled, and the legend
	 * and x-axis are configured afterwards.
	 */
	private void setupChart() {
		LineChart chart = (LineChart) findViewById(R.id.chart1);
		chart.a((ChartGestureListener) this);
		chart.a((ChartValueSelectedListener) this);
		chart.e(" $");
		chart.y(true);
		chart.j(false);
		chart.x(false);
		chart.p(true);
		chart.a(new BarLineChartBase.a[]{BarLineChartBase.a.BOTTOM});
		chart.b("");
		chart.u(true);
		chart.w(true);
		chart.k(true);
		chart.l(true);
		chart.t(true);		
		chart.i(false);
		fillChartData(chart);
		chart.f(1000);
		ChartLegend l = chart.az();
		l.setForm(ChartLegend.LegendForm.NONE);
		ChartXAxis xAxis = chart.N();
		xAxis.setPosition(ChartXAxis.XAxisPosition.BOTTOM);
	}
	/**
	 * X labels and y entries are built in step. With more than one entity, a start label marked 起
	 * takes index 0 and an end label marked 止 (plus padding spaces) follows the last date, so
	 * entry indices starting at 1 sit over their own date labels. Example with three entities:
	 * labels [start, d1, d2, d3, end], with entries at x = 1, 2 and 3.
	 */
	@SuppressLint("SimpleDateFormat")
	private void fillChartData(LineChart chart) {
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<ChartEntry> yVals = new ArrayList<ChartEntry>();
		if(dataEntities.size()>1){
			xVals.add(DateUtils.formatDate(dataEntities.get(0).getPostTime())+"起");
		}
		int idx=1;
		for (AnalyzeCaseChartDataEntity entity : dataEntities) {
			// Float.valueOf throws a NumberFormatException when a value is not numeric, which
			// aborts the whole chart fill.
			float val =Float.valueOf(entity.getValue());
			xVals.add(new SimpleDateFormat("MM月dd日").format(entity.getPostTime()));
	        yVals.add(new ChartEntry(val, idx));
	        idx++;
		}
		if(dataEntities.size()>1){
			xVals.add(DateUtils.formatDate(dataEntities.get(dataEntities.size()-1).getPostTime())+"止                ");
		}else{
			// With a single entity neither a start nor an end date label is added; a blank label
			// is appended instead.
			xVals.add(" ");
		}
		ChartDataSet set1;
		set1 = new ChartDataSet(yVals, "DataSet 1");
		set1.setColor(getResources().getColor(R.color.bg_color_797979));
		set1.setCircleColor(getResources().getColor(R.color.bg_color_ff9900));
		set1.setLineWidth(2.0f);
		set1.setCircleSize(4.0f);
		set1.setFillAlpha(65);
		set1.setFillColor(getResources().getColor(R.color.bg_color_797979));
		ArrayList<ChartDataSet> linedataset = new ArrayList<ChartDataSet>();
		linedataset.add(set1);
		ChartLineData data = new ChartLineData(xVals,linedataset);
		chart.a(data);
	}
	/**
	 * The gesture and selection callbacks only log the event; they exist to satisfy the two chart
	 * listener interfaces this activity registers.
	 */
	@Override
	public void onChartLongPressed(MotionEvent me) {
		Log.i("LongPress", "Chart longpressed.");
	}
	@Override
	public void onChartDoubleTapped(MotionEvent me) {
		Log.i("DoubleTap", "Chart double-tapped.");
	}
	@Override
	public void onChartSingleTapped(MotionEvent me) {
		Log.i("SingleTap", "Chart single-tapped.");
	}
	@Override
	public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX,float velocityY) {
		Log.i("Fling", "Chart flinged. VeloX: "+ velocityX + ", VeloY: " + velocityY);
	}
	@Override
	public void onValueSelected(ChartEntry e, int dataSetIndex) {
		Log.i("Entry selected", e.toString());
	}
	@Override
	public void onNothingSelected() {
		Log.i("Nothing selected", "Nothing selected.");
	}

	@Override
	public void onClick(View v) {
		// Each span button sends its month count as a string and passes the same number to
		// updateTimeButtons, so that button stays highlighted while the rest are reset.
		switch (v.getId()) {
			case R.id.analyze_case_chart_month_3:
				// 三个月
				loadCurveData("3");
				updateTimeButtons(3,v);
				break;
			case R.id.analyze_case_chart_month_6:
				// 六个月
				loadCurveData("6");
				updateTimeButtons(6,v);
				break;
			case R.id.analyze_case_chart_month_9:
				// 九个月
				loadCurveData("9");
				updateTimeButtons(9,v);
				break;
			case R.id.analyze_case_chart_month_12:
				// 一年
				loadCurveData("12");
				updateTimeButtons(12,v);
				break;
			case R.id.analyze_case_chart_month_18:
				// 一年半
				loadCurveData("18");
				updateTimeButtons(18,v);
				break;
			case R.id.analyze_case_chart_month_24:
				// 两年
				loadCurveData("24");
				updateTimeButtons(24,v);
				break;
			case R.id.analyze_case_chart_month_36:
				// 三年
				loadCurveData("36");
				updateTimeButtons(36,v);
				break;
			case R.id.analyze_case_chart_month_60:
				// 五年
				loadCurveData("60");
				updateTimeButtons(60,v);
				break;
			case R.id.analyze_case_chart_month_999:
				// 全部时间
				loadCurveData("999");
				updateTimeButtons(999,v);
				break;
			default:
				break;
		}
	}
	/**  
	 * 点击时间按钮样式更新
	 * @param time 时间参数
	 * @param view 点击按钮本身
	 */  
	private void updateTimeButtons(int time,View view){
		// The clicked view gets the selected background and white text first; the switch below
		// then resets the others.
		view.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_casehistory_case_chart_time_on));
		int c=getResources().getColor(R.color.white);
		((TextView)view).setTextColor(c);  
		// Switching on the constant 0 always enters case 0 and falls through every case down to
		// the break after the 999 branch, so the resource ids on the case labels never choose a
		// branch. Every button whose month differs from time is restyled as unselected. Example:
		// time 12 restyles the 3, 6, 9, 18, 24, 36, 60 and 999 buttons.
		switch (0) {
			case 0:
			case R.id.analyze_case_chart_month_3:
				if(time!=3){
					styleUnselectedButton(R.id.analyze_case_chart_month_3);
				}
				
			case R.id.analyze_case_chart_month_6:
				if(time!=6){
					styleUnselectedButton(R.id.analyze_case_chart_month_6);
				}
			case R.id.analyze_case_chart_month_9:
				if(time!=9){
					styleUnselectedButton(R.id.analyze_case_chart_month_9);
				}
			case R.id.analyze_case_chart_month_12:
				if(time!=12){
					styleUnselectedButton(R.id.analyze_case_chart_month_12);
				}
			case R.id.analyze_case_chart_month_18:
				if(time!=18){
					styleUnselectedButton(R.id.analyze_case_chart_month_18);
				}
			case R.id.analyze_case_chart_month_24:
				if(time!=24){
					styleUnselectedButton(R.id.analyze_case_chart_month_24);
				}
			case R.id.analyze_case_chart_month_36:
				if(time!=36){
					styleUnselectedButton(R.id.analyze_case_chart_month_36);
				}
			case R.id.analyze_case_chart_month_60:
				if(time!=60){
					styleUnselectedButton(R.id.analyze_case_chart_month_60);
				}
			case R.id.analyze_case_chart_month_999:
				if(time!=999){
					styleUnselectedButton(R.id.analyze_case_chart_month_999);
				}
				break;
			default:
				break;
		}
	}
	
	/**  
	 * 未选择时间按钮样式
	 * @param viewId 按钮id
	 */  
	private void styleUnselectedButton(int viewId){
		// A new TextColorTouchListener is created on each call and attached to the button,
		// replacing any touch listener it had. The selected button is not passed here, so it keeps
		// whatever listener it already had.
		TextColorTouchListener textColorTouchListener=new TextColorTouchListener(this);
		View v=findViewById(viewId);
		v.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_casehistory_case_chart_time));
		int c=getResources().getColor(R.color.bg_color_ff9900);
		((TextView)v).setTextColor(c); 
		v.setOnTouchListener(textColorTouchListener);
	}
}
