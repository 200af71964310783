/*
 * Purchase screen for a phone consultation with the doctor held in AppConstants. onCreate shows
 * the doctor's details, configures PaymentView with a fixed amount (zero when a "free" extra is
 * present), and then requests the doctor's weekly schedule. parseWeekSchedule, reachable by
 * callbacks through parseWeekScheduleOf, splits each weekday string into slot maps, sets today's
 * index, and only then builds the time grid. The arrow buttons and horizontal swipes move
 * currentItem within a seven-day window that starts today. Each move shifts curDate by one day and
 * refills the grid's list in place from the weekday map.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;
import com.lidroid.xutils.http.RequestParams;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.BuyPhonePaymentCallback;
import unnamed.BuyPhoneDisableSlotsTask;
import unnamed.BuyPhoneResetSlotsTask;
import unnamed.BuyPhoneSubmitCallback;
import unnamed.BuyPhoneTimeClickListener;
import unnamed.BuyPhoneTimeViewBinder;
import unnamed.HttpHelper;
import unnamed.PhotoPicker;
import unnamed.StringUtils;

/**
 * onClick serves the two arrow images and the doctor image; onTouch detects horizontal swipes on
 * the grid.
 */
public class BuyPhoneActivity extends PublicActivity implements View.OnClickListener,View.OnTouchListener {
	/** 支付方式 */
	public PaymentView paymentView;
	/** 是否为免费的电话咨询 */
	private boolean isFree;
	/** 本类名称 */
	private final String simpleName = this.getClass().getSimpleName();
	/** GridView的数据源1 */
	private List<Map<String, String>> diagnosisTimeList = new ArrayList<Map<String, String>>();
	/** 显示时间的GridView */
	private GridView timeGv;
	/** GridView显示数据adapter */
	private SimpleAdapter adapter;
	/** GridView中的item的英文名称 */
	private String[] englishWeekenDay;
	/** GridView中的item的中文名称 */
	private String[] chineseWeekenDay;
	/**时间数据源  */
	private Map<String,List<Map<String, String>>>  diagnosisTimeListMap = new HashMap<String, List<Map<String,String>>>();
	/** 系统日期年-月-日 **/
	private Date curDate = new Date();
	/** 显示日期 **/
	private String sdate="";
	/** 日期 **/
	private String dateStr;
	/** 选定的就诊时间 */
	private String selectedDiagnosisTime;
	/** 今天所在数组中对应的索引 **/
	private int today;
	/**
	 * Day counter that starts at today's weekday index and stays within today to today+6; values
	 * above 6 stand for next week's days at index currentItem-7.
	 */
	private int currentItem;

	/** 供回调访问的方法 */
	public static Context getContextOf(BuyPhoneActivity activity) {
		return activity.context;
	}

	public static String setSelectedDiagnosisTime(BuyPhoneActivity activity, String selectedDiagnosisTime) {
		activity.selectedDiagnosisTime = selectedDiagnosisTime;
		return selectedDiagnosisTime;
	}

	public static void scrollToPositionOf(BuyPhoneActivity activity, int index) {
		activity.scrollToPosition(index);
	}

	/**
	 * The raw Map is passed on unchecked to the typed parseWeekSchedule.
	 */
	public static void parseWeekScheduleOf(BuyPhoneActivity activity, JSONObject resultObj,
			Map schedules) throws JSONException {
		activity.parseWeekSchedule(resultObj, schedules);
	}

	public static String getDateStr(BuyPhoneActivity activity) {
		return activity.dateStr;
	}

	public static String getSelectedDiagnosisTime(BuyPhoneActivity activity) {
		return activity.selectedDiagnosisTime;
	}

	public static String getSimpleNameOf(BuyPhoneActivity activity) {
		return activity.simpleName;
	}

	public static Map<String, List<Map<String, String>>> getDiagnosisTimeListMap(BuyPhoneActivity activity) {
		return activity.diagnosisTimeListMap;
	}

	public static int getToday(BuyPhoneActivity activity) {
		return activity.today;
	}

	public static String[] getEnglishWeekenDay(BuyPhoneActivity activity) {
		return activity.englishWeekenDay;
	}

	public static GridView getTimeGv(BuyPhoneActivity activity) {
		return activity.timeGv;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.cyvodex.ruyi.patient.ui.activitys.PublicActivity#onCreate(android.os
	 * .Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_buy_phone);
		// Any non-null "free" extra marks the consultation as free, whatever its value.
		if(getIntent().getStringExtra("free")!=null){
			isFree=true;
		}
		
		// Delta 0 fills dateStr and sdate for today before the grid title reads sdate.
		shiftDate(0);//初始化当前日期数据

		// 初始化GridView的周一到周天数据
		chineseWeekenDay = context.getResources().getStringArray(
				R.array.AskQuestionFragment009);
		// These names are the keys into diagnosisTimeListMap, looked up by the same index as
		// chineseWeekenDay; since today is 0 on Sunday, index 0 must equal the key stored for
		// Sunday.
		englishWeekenDay = context.getResources()
				.getStringArray(R.array.WeekenInEnglish);
		TextView qaDocNameTv = (TextView) findViewById(R.id.qa_doc_name_tv);
		TextView imgtextLogonBuyPrice = (TextView) findViewById(R.id.imgtext_logon_buy_price);
		CircleImageView imgtextLogonImg = (CircleImageView) findViewById(R.id.imgtext_logon_buy_img);
		
		imgtextLogonImg.setOnClickListener(this);
		setTitleText(getResources().getString(R.string.BuyPhotoTextActivity011));
		qaDocNameTv.setText(AppConstants.getDoctor().getName());
		imgtextLogonBuyPrice.setText(String.valueOf(AppConstants.getDoctor()
				.getPhoneConsultPrice()));
		PhotoPicker.display(imgtextLogonImg, AppConstants.getDoctor().getIconUrl());
		
		TextView doctor_title = (TextView) findViewById(R.id.qa_doctor_title_tv);
		doctor_title.setText(AppConstants.getDoctor().getTitle());

		TextView hospital = (TextView) findViewById(R.id.qa_hotpital_name_tv);
		hospital.setText(AppConstants.getDoctor().getHospital());
		
		TextView unit_txt = (TextView) findViewById(R.id.kind_of_price_tv);
		unit_txt.setText(getResources().getString(R.string.BuyPhotoTextActivity020));
		
		paymentView = (PaymentView) findViewById(R.id.buy_way_include);
		// For a free consultation the payment view is locked to method code 3.
		if(isFree){
			// 免费时固定支付方式
			paymentView.setFixedPaymentMethod(context, 3);
		}
		PaymentView.PayInfo payInfo = new PaymentView.PayInfo();
		// Service type 2 here; the photo-text screen uses 1 and the private-doctor screen uses 3.
		payInfo.serviceType = 2;
		// MessageFormat fills the template's placeholders with the doctor's name and the unit
		// string.
		payInfo.businessType = MessageFormat.format(getResources().getText(
				R.string.BuyPhotoTextActivity021).toString(), AppConstants
				.getDoctor().getName(), 
				getResources().getString(R.string.BuyPhotoTextActivity020));
		payInfo.businessDetail = getResources().getString(
				R.string.BuyPhotoTextActivity013);
		if(!isFree){
			payInfo.totalMoney =AppConstants.getDoctor().getPhoneConsultPrice();
		}else{
			payInfo.totalMoney =0;		
		}
		// The amount is fixed on this screen, while the other two purchase screens pass false.
		payInfo.fixedAmount = true;
		paymentView.setPayInfo(payInfo);
		paymentView.setPayCallback(new BuyPhonePaymentCallback(this));
		// Called last, because the grid is built only after the schedule response has been parsed.
		loadDoctorSchedule();
	}

	/**
	 * Requires diagnosisTimeListMap to hold a list under englishWeekenDay[today]; if the key is
	 * missing, get returns null and addAll throws.
	 */
	private void initGridView() {
		// 初始化GridView
		timeGv = (GridView) findViewById(R.id.time_gv);
		List<Map<String, String>> tempDiagnosisTimeList;
		tempDiagnosisTimeList = diagnosisTimeListMap
				.get(englishWeekenDay[today]);
		// This list instance is the adapter's data; navigation clears and refills it in place and
		// then calls notifyDataSetChanged, so it must never be replaced.
		this.diagnosisTimeList.addAll(tempDiagnosisTimeList);

		TextView choose_date_title_tv = (TextView) findViewById(R.id.choose_date_title_tv);
		choose_date_title_tv.setText(sdate+ "  " + chineseWeekenDay[today]);
		// Each map's "diagnosisTime" value is shown in gv_time_tv of one grid cell.
		adapter = new SimpleAdapter(this, diagnosisTimeList, R.layout.view_gridview_time,
				new String[] { "diagnosisTime" }, new int[] { R.id.gv_time_tv });
		adapter.setViewBinder(new BuyPhoneTimeViewBinder(this));
		timeGv.setAdapter(adapter);
		timeGv.setOnItemClickListener(new BuyPhoneTimeClickListener(this));
		
		 findViewById(R.id.gv_left_iv).setOnClickListener(this);
		 findViewById(R.id.gv_right_iv).setOnClickListener(this);
		 timeGv.setOnTouchListener(this);
	}

	/**
	 * <p>
	 * 加载医生日程安排
	 * </p>
	 */
	private void loadDoctorSchedule() {
		// The request body carries only the doctor's id.
		RequestParams params = new RequestParams();
		params.addBodyParameter("doctorId", String.valueOf(AppConstants
				.getDoctor().getId()));
		HttpHelper.requestWithCallback(this,
				"doctor_readDoctorDate.action", params,
				new BuyPhoneSubmitCallback(this));
	}

	/**
	 * @Description 将医生每周可预约字符串结果转化为Map中每周的时间数组
	 * @param resultObj
	 * @param schedules
	 * @throws JSONException
	 * @return void
	 */
	private void parseWeekSchedule(JSONObject resultObj,
			Map<String, List<Map<String, String>>> schedules) throws JSONException {
		// optString yields "" for a missing field, which splits to [""], so putDaySlots stores an
		// empty list for that day; "08:00,09:00" gives two slots.
		String diagnosisTime = resultObj.optString("onMonday");
		String[] workDays = diagnosisTime.split(",");
		putDaySlots(workDays, schedules, "Monday");

		diagnosisTime = resultObj.optString("onTuesday");
		workDays = diagnosisTime.split(",");
		putDaySlots(workDays, schedules, "Tuesday");

		diagnosisTime = resultObj.optString("onWednesday");
		workDays = diagnosisTime.split(",");
		putDaySlots(workDays, schedules, "Wednesday");

		diagnosisTime = resultObj.optString("thursday");
		workDays = diagnosisTime.split(",");
		putDaySlots(workDays, schedules, "Thursday");

		diagnosisTime = resultObj.optString("friday");
		workDays = diagnosisTime.split(",");
		putDaySlots(workDays, schedules, "Friday");

		diagnosisTime = resultObj.optString("onSaturday");
		workDays = diagnosisTime.split(",");
		putDaySlots(workDays, schedules, "Saturday");

		diagnosisTime = resultObj.optString("sunday");
		workDays = diagnosisTime.split(",");
		putDaySlots(workDays, schedules, "Sunday");
		
		// Runs only after all seven days are stored, so the grid's first lookup for today finds a
		// list.
		initTodayIndex();
		initGridView();
	}

	private void initTodayIndex() {
		Calendar calendar =  Calendar.getInstance();
		calendar.setTime(new Date());
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so today is 0 to 6; a Wednesday (4)
		// gives 3.
		today = calendar.get(Calendar.DAY_OF_WEEK)-1;
		if(today<0){
			today = 0;
		}
		// Starting currentItem at today makes the offset currentItem-today zero, the lower edge of
		// the window.
		currentItem = today;
	}

	/**
	 * @Description 将某天预约时间段存放到以星期几为键值的Map中
	 * @param workDays
	 * @param times
	 * @param dayKey
	 */
	private void putDaySlots(String[] workDays,
			Map<String, List<Map<String, String>>> times, String dayKey) {
		List<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
		// The loop stops at the first empty entry, so "a,,b" yields only "a"; split already drops
		// trailing empties, so "a,b," yields "a" and "b".
		for (int j = 0; j < workDays.length; j++) {
			if (StringUtils.isEmpty(workDays[j])) {
				break;
			}
			Map<String, String> item = new HashMap<String, String>();
			item.put("diagnosisTime", workDays[j]);
			listMap.add(item);
		}
		// put replaces any earlier list stored for the same day key.
		times.put(dayKey, listMap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gv_left_iv:
			showPreviousDay();
			break;
		case R.id.gv_right_iv:
			showNextDay();
			break;
		case R.id.imgtext_logon_buy_img:
			// 查看医生详细信息
			startActivity(new Intent(BuyPhoneActivity.this,
					DoctorAtestationInfoActivity.class));
			break;
		}

	}
	/**
	 * Decrements first and undoes the step if the offset drops below zero; for example, with today
	 * at 3, currentItem 3 becomes 2, fails the check and returns to 3, so nothing changes.
	 */
	private void showPreviousDay(){
		currentItem--;
		if(currentItem-today>=0){
			// curDate moves back one day in step with currentItem, so the displayed date and the
			// weekday stay aligned.
			shiftDate(-1);
			diagnosisTimeList.clear();
			int index;
			// Next-week days get the BuyPhotoTextActivity012 prefix, except index 0, which is
			// printed plain; currentItem 8 maps to index 1 with the prefix.
			if(currentItem>6){
				index  = currentItem-7;
				if(index!=0){
					((TextView) findViewById(R.id.choose_date_title_tv)).setText(sdate+ "  " + getResources().getString(R.string.BuyPhotoTextActivity012)+chineseWeekenDay[index]);
				}else{
					((TextView) findViewById(R.id.choose_date_title_tv)).setText(sdate+ "  "+chineseWeekenDay[index]);
				}
			}else{
				index = currentItem;
				((TextView) findViewById(R.id.choose_date_title_tv)).setText(sdate+ "  " +chineseWeekenDay[index]);
			}

			diagnosisTimeList.addAll(diagnosisTimeListMap.get(englishWeekenDay[index]));
			adapter.notifyDataSetChanged();
			
			scrollToPosition(index);
		}else{
			currentItem++;
		}
	}
	// 列表刷新后投递处理任务
	private void scrollToPosition(int index) {
		// post defers the task to the grid's UI-thread queue instead of running it inside the
		// click or swipe handler that changed the data.
		timeGv.post(new BuyPhoneDisableSlotsTask(this, index));
	}
	//显示下一天数据
	private void showNextDay(){
		currentItem++;
		// Offsets 0 to 6 are allowed; with today at 5, currentItem can reach 11 (index 4), and the
		// step to 12 is undone.
		if(currentItem-today<7){
			shiftDate(1);
			diagnosisTimeList.clear();
			int index;
			if(currentItem>6){
				index = currentItem-7;
				if(index != 0){
					((TextView) findViewById(R.id.choose_date_title_tv)).setText(sdate+ "  " +getResources().getString(R.string.BuyPhotoTextActivity012)+ chineseWeekenDay[index]);
				}else{
					((TextView) findViewById(R.id.choose_date_title_tv)).setText(sdate+ "  " + chineseWeekenDay[index]);
				}
			}else{
				index = currentItem;
				((TextView) findViewById(R.id.choose_date_title_tv)).setText(sdate+ "  " +  chineseWeekenDay[index]);
			}
			diagnosisTimeList.addAll(diagnosisTimeListMap.get(englishWeekenDay[index]));
			adapter.notifyDataSetChanged();
			
			// The reset task is posted only when the new index is exactly one past today's; with
			// today at 6, the next day has index 0, so no task is posted.
			if(index-today==1){
				scrollAfterNext(index);
			}
		}else{
			currentItem--;
		}
	}
	// 列表刷新后投递处理任务
	private void scrollAfterNext(int index) {
		timeGv.post(new BuyPhoneResetSlotsTask(this, index));
	}

	@SuppressLint("SimpleDateFormat")
	private void shiftDate(int delta){
		// Adds delta days to curDate; the calendar carries the change across month and year ends.
		GregorianCalendar gd = new GregorianCalendar();                 //创建日期对象
		gd.setTime(curDate);                                           //设置当前显示日期
		gd.add(GregorianCalendar.DATE, delta);                             //日期加减
		curDate = gd.getTime();                                        //保存结果
		dateStr = new SimpleDateFormat("yyyy-MM-dd").format(curDate);  //转换为字符串             
		// substring(5) drops the "yyyy-" part, leaving "MM-dd" for the title, while the full
		// dateStr is exposed through getDateStr.
		sdate = dateStr.substring(5);
	}
	
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// The payment view gets the result first; if it consumes the result, super is skipped.
		if(paymentView.handleActivityResult(requestCode,
				resultCode, data)){
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hold the x positions of the last DOWN and UP events so that onTouch can compare them as one
	 * gesture.
	 */
	int downX = 0;
	int upX = 0;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		// The swipe threshold is one eighth of the grid width; on an 800-pixel grid, a move of
		// more than 100 pixels counts.
		int width=timeGv.getWidth()/8;
		switch(action) {  
			case MotionEvent.ACTION_DOWN:  
	             downX = (int) event.getX();
	             break;  
			case MotionEvent.ACTION_UP:  
	             upX = (int) event.getX();
	             // A right-to-left swipe (down greater than up) shows the next day, and a
	             // left-to-right swipe shows the previous day.
	             if(downX > upX && downX-upX>width) {
	            	 showNextDay();
	             }else if(upX > downX && upX-downX>width) {
	            	 showPreviousDay();
	             }
	             break;  
			default:
				break;
	    } 
		// Returning false lets the GridView still handle the touch for scrolling and item clicks.
		return false;
	}
}
