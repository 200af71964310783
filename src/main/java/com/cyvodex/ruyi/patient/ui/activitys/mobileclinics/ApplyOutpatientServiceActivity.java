/*
 * Collects a patient's outpatient appointment request and posts it to the server: name, gender,
 * birthday, phone, illness description, images and a dated time slot. When the intent's "type"
 * extra is 1, it instead loads an existing appointment by id and shows it read-only. onCreate
 * reads the extras, binds the views and calls initData. initData either fetches the detail or
 * prefills from the current user, requests the doctor's working times and shows tomorrow.
 * applyDate is the shared hub: it records currentDate, derives weekdayKey from the calendar and
 * filters the morning/afternoon/evening buttons through timeSlotMap. Submission runs
 * validateInput, then a confirmation for dates more than 60 days away, then postFreeCase.
 */
package com.cyvodex.ruyi.patient.ui.activitys.mobileclinics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.DiseaseImage;
import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.OutpatientAppointment;
import com.cyvodex.ruyi.model.OutpatientImg;
import com.cyvodex.ruyi.model.ex.OutpatientAppointmentEx;
import com.cyvodex.ruyi.model.ex.UserEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.BaseDiseaseCourseImageUploadActivity;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PublicCloseListener;
import unnamed.AddOutpatientCallback;
import unnamed.RightButtonListener;
import unnamed.DescriptionTextWatcher;
import unnamed.ReadTimeCallback;
import unnamed.DetailCallback;
import unnamed.ImageListTypeToken;
import unnamed.GenderSelectListener;
import unnamed.TimeSelectListener;
import unnamed.AppointmentConfirmListener;
import unnamed.ConfirmDialogs;
import unnamed.BirthdayPicker;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.AppConstants;
import unnamed.DateUtils;
import unnamed.HttpHelper;
import unnamed.StringUtils;
import unnamed.GsonUtil;
import unnamed.VoiceInputHelper;
import unnamed.PendingImageHolder;

/**
 * 申请门诊预约
 * 
 */
public class ApplyOutpatientServiceActivity extends
        BaseDiseaseCourseImageUploadActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText descriptionEdit;
    private EditText phoneEdit;
    private Doctor doctor;
    /**
     * Read from the "type" extra. 1 means view mode, with the fields locked and the detail loaded;
     * any other value means a new request.
     */
    private int appointmentType = 0;
    private TextView genderText;
    private TextView birthdayText;
    private ImageView voiceImage;
    private LinearLayout lastTimeLayout;
    private LinearLayout nextTimeLayout;
    private LinearLayout thisTimeLayout;
    private Button morningButton;
    private Button afternoonButton;
    private Button nightButton;
    /**
     * The last button passed to selectButton. It is null until a slot is picked, and applyDate
     * rewrites selectedTimeText only when it is set.
     */
    private Button selectedTimeButton;
    private TextView selectedTimeText;
    private Button completeButton;
    private TextView thisTimeText;
    /**
     * Cursor for the displayed day. initData moves it to tomorrow and shiftDate adds days to it.
     * In view mode applyDate overwrites it from the parsed date string.
     */
    private Calendar calendar = Calendar.getInstance();
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The English key chosen by applyDate from DAY_OF_WEEK and used to look up timeSlotMap.
     */
    private String weekdayKey;
    /**
     * Maps a weekdayKey to a string naming the working periods. It is created empty in initData,
     * so a lookup that finds no key leaves the slot buttons as they were.
     */
    private HashMap<String, String> timeSlotMap;
    /**
     * The yyyy-MM-dd string of the day on screen. Each slot button prefixes its label with it when
     * building selectedTimeText.
     */
    private String currentDate;
    private TextView doctorNoWorkText;
    private LinearLayout voiceDescriptionLayout;
    private BirthdayPicker datePicker;
    private VoiceInputHelper voiceHelper;

    /**
     * Parsed from the detail response in view mode. It stays null otherwise, which makes
     * fillFromAppointment do nothing.
     */
    private OutpatientAppointmentEx appointment;
    private List<OutpatientImg> outpatientImages;
    private LinearLayout imageAddLayout;

    private TextView lengthHintText;

    private boolean isAppointmentSet;

    // Accessors used by the listener and callback classes.
    public static Context contextOf(ApplyOutpatientServiceActivity activity) {
        return activity.context;
    }

    public static void resetButtonStyleOf(ApplyOutpatientServiceActivity activity, Button button) {
        activity.resetButtonStyle(button);
    }

    public static void showTimeSlotForDayOf(ApplyOutpatientServiceActivity activity, String weekDay) {
        activity.showTimeSlotForDay(weekDay);
    }

    public static TextView lengthHintTextOf(ApplyOutpatientServiceActivity activity) {
        return activity.lengthHintText;
    }

    public static void handleDetailResponseOf(ApplyOutpatientServiceActivity activity, String response) {
        activity.handleDetailResponse(response);
    }

    public static HashMap<String, String> timeSlotMapOf(ApplyOutpatientServiceActivity activity) {
        return activity.timeSlotMap;
    }

    /**
     * Runs the full applyDate path, including the weekday lookup and slot filtering, not just a
     * field update.
     */
    public static void applyDateOf(ApplyOutpatientServiceActivity activity, String date) {
        activity.applyDate(date);
    }

    public static String weekdayKeyOf(ApplyOutpatientServiceActivity activity) {
        return activity.weekdayKey;
    }

    public static TextView genderTextOf(ApplyOutpatientServiceActivity activity) {
        return activity.genderText;
    }

    public static Calendar calendarOf(ApplyOutpatientServiceActivity activity) {
        return activity.calendar;
    }

    public static TextView selectedTimeTextOf(ApplyOutpatientServiceActivity activity) {
        return activity.selectedTimeText;
    }

    public static Button selectedTimeButtonOf(ApplyOutpatientServiceActivity activity) {
        return activity.selectedTimeButton;
    }

    public static Doctor doctorOf(ApplyOutpatientServiceActivity activity) {
        return activity.doctor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyoutpatient_service);
        setOnTouchView(findViewById(R.id.MyScrollView));
        // The type must be read before bindViews and initData, because both branch on it.
        appointmentType = getIntent().getIntExtra("type", 0);
        doctor = (Doctor) getIntent().getSerializableExtra("Contact");
        setTitle("申请门诊预约");
        // backButton is inherited and can be null, hence the guard before attaching the close
        // listener.
        if (backButton != null)
            backButton.setOnClickListener(new PublicCloseListener(this));
        setRightButton("预约须知", new RightButtonListener(this));
        bindViews();
        initData();

    }

    /**
     * Restores the unselected background and grey text. It does not clear selectedTimeButton, so
     * callers pair it with selectButton on another button.
     */
    private void resetButtonStyle(Button button) {
        button.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.layout_recharge_item));
        button.setTextColor(getResources().getColor(R.color.text_color_797979));
    }

    /**
     * Applies the highlighted style and records the button as the current choice. applyDate reads
     * that choice to rebuild the selected-time text when the day changes.
     */
    private void selectButton(Button button) {
        button.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.button_determine));
        button.setTextColor(getResources().getColor(R.color.white));
        selectedTimeButton = button;
    }

    private void bindViews() {
        // The base initViews runs first because gridView, used below in view mode, is inherited.
        super.initViews();
        nameEdit = (EditText) findViewById(R.id.name_editText);
        descriptionEdit = (EditText) findViewById(R.id.edt_diseasecourse_create_description);
        genderText = (TextView) findViewById(R.id.edt_basicinfo_gender);
        birthdayText = (TextView) findViewById(R.id.dateofbirth_TextView);
        voiceImage = (ImageView) findViewById(R.id.voice_description_img);
        lastTimeLayout = (LinearLayout) findViewById(R.id.last_Time_LinearLayout);
        nextTimeLayout = (LinearLayout) findViewById(R.id.next_Time_LinearLayout);
        thisTimeLayout = (LinearLayout) findViewById(R.id.this_Time_LinearLayout);
        morningButton = (Button) findViewById(R.id.btn_morning);
        afternoonButton = (Button) findViewById(R.id.btn_afternoon);
        nightButton = (Button) findViewById(R.id.btn_night);
        selectedTimeText = (TextView) findViewById(R.id.selectedTime_TextView);
        phoneEdit = (EditText) findViewById(R.id.connectPhone_EditText);
        completeButton = (Button) findViewById(R.id.btn_complete);
        thisTimeText = (TextView) findViewById(R.id.this_Time_textView);
        doctorNoWorkText = (TextView) findViewById(R.id.doctor_no_work);
        voiceDescriptionLayout = (LinearLayout) findViewById(R.id.voice_description_layout);

        imageAddLayout = (LinearLayout) findViewById(R.id.img_add_img);
        lengthHintText = (TextView) findViewById(R.id.activity_applyOutpatientService_strLength_tv);

        // View mode: fields lose focus, the indicator drawables are removed, and the complete
        // button and voice input are hidden. Click listeners are attached only in the other
        // branch, so onClick never receives these widgets in view mode.
        if (appointmentType == 1) {
            nameEdit.setFocusable(false);
            descriptionEdit.setFocusable(false);
            phoneEdit.setFocusable(false);
            gridView.setEnabled(true);
            isChat = true;
            genderText.setCompoundDrawables(null, null, null, null);
            int padding = getResources().getDimensionPixelSize(R.dimen.margin22);
            nameEdit.setPadding(0, 0, padding, 0);
            genderText.setPadding(0, 0, padding, 0);
            birthdayText.setPadding(0, 0, padding, 0);
            birthdayText.setCompoundDrawables(null, null, null, null);
            completeButton.setVisibility(View.GONE);
            voiceDescriptionLayout.setVisibility(View.GONE);
            findViewById(R.id.img_add_img).setFocusable(false);
            imageAddLayout.setEnabled(false);

        } else {
            genderText.setOnClickListener(this);
            birthdayText.setOnClickListener(this);
            voiceImage.setOnClickListener(this);
            thisTimeLayout.setOnClickListener(this);
            morningButton.setOnClickListener(this);
            afternoonButton.setOnClickListener(this);
            nightButton.setOnClickListener(this);
            completeButton.setOnClickListener(this);
            thisTimeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

        // Attached in both modes. validateInput later treats a visible lengthHintText as the
        // description being under 10 characters.
        addTextWatcher();

    }

    private void addTextWatcher() {
        descriptionEdit.addTextChangedListener(new DescriptionTextWatcher(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts to patient_readOutpatientTime.action, adding doctorId only when
     * AppConstants.getDoctor() is non-null. ReadTimeCallback receives the reply.
     */
    private void loadAvailableTimes() {

        RequestParams params = new RequestParams();
        if (AppConstants.getDoctor() != null) {
            params.addBodyParameter("doctorId",
                    String.valueOf(AppConstants.getDoctor().getId()));
        }
        HttpHelper.post(this,
                "patient_readOutpatientTime.action", params,
                new ReadTimeCallback(this));
    }

    /**
     * Scans for an exact key match. If no key matches, setSlotVisibility is not called and the
     * buttons keep their current visibility. For example, "friday" mapped to a string containing
     * 上午 shows the morning button.
     */
    private void showTimeSlotForDay(String weekDay) {
        Set<String> keys = timeSlotMap.keySet();
        for (String key : keys) {
            if (key.equals(weekDay)) {
                String timeString = timeSlotMap.get(key);
                setSlotVisibility(timeString);
            }
        }
    }

    /**
     * Each period button is visible exactly when the string contains its label: 上午 for morning, 下午
     * for afternoon, 晚上 for evening. "上午晚上" shows morning and evening and hides afternoon. An
     * empty string shows the no-work notice and hides all three.
     */
    private void setSlotVisibility(String timeString) {
        if (!StringUtils.isEmpty(timeString)) {
            doctorNoWorkText.setVisibility(View.GONE);
            if (timeString.contains("上午")) {
                morningButton.setVisibility(View.VISIBLE);
            } else {
                morningButton.setVisibility(View.GONE);
            }
            if (timeString.contains("下午")) {
                afternoonButton.setVisibility(View.VISIBLE);
            } else {
                afternoonButton.setVisibility(View.GONE);
            }
            if (timeString.contains("晚上")) {
                nightButton.setVisibility(View.VISIBLE);
            } else {
                nightButton.setVisibility(View.GONE);
            }
        } else {
            doctorNoWorkText.setVisibility(View.VISIBLE);
            morningButton.setVisibility(View.GONE);
            afternoonButton.setVisibility(View.GONE);
            nightButton.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Created before any request so that applyDate's call to showTimeSlotForDay always has a
        // map to scan.
        timeSlotMap = new HashMap<String, String>();
        if (appointmentType == 1) {
            loadDetail();
        } else {
            UserEx user = AppConstants.getCurrentUser();
            if (user != null) {
                nameEdit.setText(user.getNickname());
                // Integer.parseInt throws NumberFormatException on non-numeric text. Only 1 and 0
                // set a label; any other value leaves gender blank, which validateInput then
                // reports.
                int gender = Integer.parseInt(user.getGender());
                if (gender == 1) {
                    genderText.setText("男");
                } else if (gender == 0) {
                    genderText.setText("女");
                }
                String birthday = DateUtils.formatDate(user.getBirthday());
                birthdayText.setText(birthday);
                String description = user.getDescription();
                // The phone field takes getPhoneNumber when the user's description is non-empty,
                // and the login name otherwise.
                if (!StringUtils.isEmpty(description)) {
                    phoneEdit.setText(user.getPhoneNumber());
                } else {
                    phoneEdit.setText(user.getLoginName());
                }
            }

            loadAvailableTimes();
            // Calendar is lenient, so adding one on a month's last day rolls over into the next
            // month. The local currentDate shadows the field, and applyDate is what stores it in
            // the field.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);// 取当前日期的后一天.
            String currentDate = DateUtils.formatCalendar(calendar, "yyyy-MM-dd");
            applyDate(currentDate);
        }
    }

    /**
     * Expects appointmentTime as a date and a period label separated by a space. str[0] goes to
     * applyDate, which in view mode also resets calendar. str[1] then overrides whatever the
     * weekday lookup showed, so only the booked period's button stays visible. The first visible
     * button is selected.
     */
    private void fillFromAppointment() {
        if (appointment != null) {
            nameEdit.setText(appointment.getName());
            int gender = Integer.parseInt(appointment.getGender());
            if (gender == 1) {
                genderText.setText("男");
            } else if (gender == 0) {
                genderText.setText("女");
            }
            birthdayText.setText(DateUtils.formatDate(appointment.getBirthday()));
            phoneEdit.setText(appointment.getPhoneNumber());
            descriptionEdit.setText(appointment.getDescription());
            String appointmentTime = appointment.getAppointmentTime();
            String[] str = appointmentTime.split(" ");
            selectedTimeText.setText(appointmentTime);
            applyDate(str[0]);
            // Must run after applyDate, because applyDate's own slot lookup would otherwise
            // replace this visibility.
            setSlotVisibility(str[1]);
            if (morningButton.getVisibility() == View.VISIBLE) {
                selectButton(morningButton);
            } else if (afternoonButton.getVisibility() == View.VISIBLE) {
                selectButton(afternoonButton);
            } else if (nightButton.getVisibility() == View.VISIBLE) {
                selectButton(nightButton);
            }
        }

    }

    /**
     * Sends the outpatientId extra, which becomes "-1" when the intent carries none.
     * DetailCallback handles the reply.
     */
    private void loadDetail() {
        RequestParams params = new RequestParams();
        params.addBodyParameter(
                "outpatientId",
                String.valueOf(getIntent().getLongExtra("outpatientId", -1l)));
        HttpHelper.post(this,
                "patient_findOutpatientDetail.action", params,
                new DetailCallback(this));

    }

    /**
     * A message of "ERR" is shown as a toast. Otherwise result.outpatientAppointment is parsed
     * with Gson, and outpatientImgs are copied into DiseaseImage objects carrying only the URL.
     * The images go to the base grid before the form is filled. If the appointment key is missing,
     * getString throws JSONException, which is printed, and the form stays empty.
     */
    private void handleDetailResponse(String t) {
        try {
            JSONObject jsonObject = new JSONObject(t);
            String message = jsonObject.optString("message");
            if ("ERR".equals(message)) {
                showShortToast(message);
            } else {
                JSONObject jResult = jsonObject.optJSONObject("result");

                String osn = jResult.getString("outpatientAppointment");
                appointment = GsonUtil.createDefaultGson().fromJson(
                        osn, OutpatientAppointmentEx.class);
                String outpatientImgsJson = jResult
                        .optString("outpatientImgs");
                outpatientImages = GsonUtil.createDefaultGson()
                        .fromJson(
                                outpatientImgsJson,
                                new ImageListTypeToken(this).getType());
                LinkedList<DiseaseImage> list = new LinkedList<DiseaseImage>();
                if (outpatientImages != null) {
                    for (OutpatientImg img : outpatientImages) {
                        DiseaseImage image = new DiseaseImage();
                        image.setImgUrl(img.getImgUrl());
                        list.add(image);
                    }
                }
                setDiseaseImageList(list);
                
                fillFromAppointment();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.edt_basicinfo_gender:
            ConfirmDialogs.showMenuConfirm(this,
                    "性别", null,
                    "男",
                    "女",
                    new GenderSelectListener(this));
            break;
        case R.id.dateofbirth_TextView:
            hideSoftInput();
            datePicker = new BirthdayPicker(this, 1);
            datePicker.setDate(new Date());
            datePicker.showAtLocation(birthdayText, Gravity.BOTTOM, 0, 0);
            break;
        case R.id.voice_description_img:
            voiceHelper = new VoiceInputHelper(this, descriptionEdit);
            break;
        case R.id.last_Time_LinearLayout:
            shiftDate(-1);
            break;
        case R.id.this_Time_LinearLayout:
            hideSoftInput();
            datePicker = new BirthdayPicker(this, 2);
            datePicker.setDate(new Date());
            datePicker.showWithListener(thisTimeText, Gravity.BOTTOM, 0, 0,
                    new TimeSelectListener(this));
            break;
        case R.id.next_Time_LinearLayout:
            shiftDate(1);
            break;
        // Each slot button highlights itself, writes currentDate plus its label into
        // selectedTimeText, and resets the other two buttons.
        case R.id.btn_morning:
            selectButton(morningButton);
            selectedTimeText.setText(currentDate + " "
                    + morningButton.getText().toString());
            resetButtonStyle(afternoonButton);
            resetButtonStyle(nightButton);
            break;
        case R.id.btn_afternoon:
            selectButton(afternoonButton);
            selectedTimeText.setText(currentDate + " "
                    + afternoonButton.getText().toString());
            resetButtonStyle(morningButton);
            resetButtonStyle(nightButton);
            break;
        case R.id.btn_night:
            selectButton(nightButton);
            selectedTimeText.setText(currentDate + " "
                    + nightButton.getText().toString());
            resetButtonStyle(afternoonButton);
            resetButtonStyle(morningButton);
            break;
        case R.id.btn_complete:
            // validateInput returns true when a check failed, so the negation proceeds only on
            // valid input.
            AppUtils.trackEvent(context, "ApplyOutPatients_Sure_Patient");
            if (!validateInput()) {// 没有错误
                String currentTimet = selectedTimeText.getText().toString();
                String date = currentTimet.split(" ")[0];
                // This local calendar shadows the field. The parsed date is at midnight and is
                // compared with the current moment.
                Calendar calendar = DateUtils.parseCalendar(date, "yyyy-MM-dd");
                Calendar currentTime = Calendar.getInstance();
                long interval = calendar.getTimeInMillis()
                        - currentTime.getTimeInMillis();
                // Integer division truncates whole days. A slot 61 days and some hours ahead gives
                // 61 > 60, so the user must confirm. Exactly 60 days, or a past date giving a
                // negative interval, posts directly.
                if (interval / (24 * 3600 * 1000L) > 60) {
                    ConfirmDialogs.showConfirm(ApplyOutpatientServiceActivity.this,"您预约的时间是" + currentTimet + "，请再次确认！","确定","取消",new AppointmentConfirmListener(ApplyOutpatientServiceActivity.this));
                } else {
                    postFreeCase();
                }
            }
            break;
        default:
            break;
        }

    }

    /**
     * Moves the shared calendar, then re-applies its formatted date so the label, weekday and
     * slots follow.
     */
    private void shiftDate(int day) {
        calendar.add(Calendar.DATE, day);
        applyDate(dateFormat.format(calendar.getTime()));
    }

    private void applyDate(String date) {
        currentDate = date;
        // Only view mode reparses the string. Otherwise calendar is left untouched, so the weekday
        // always comes from calendar rather than from date.
        if (appointmentType == 1) {
            java.util.Date appointmentDate = DateUtils.parseDate(date, "yyyy-MM-dd");
            calendar.setTime(appointmentDate);
        }
        // java.util.Calendar numbers days 1 for Sunday through 7 for Saturday. Each branch picks
        // the Chinese label shown and the key used against timeSlotMap.
        String weekday = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(weekday)) {
            weekday = "星期天";
            weekdayKey = "sunday";
        } else if ("2".equals(weekday)) {
            weekday = "星期一";
            weekdayKey = "onMonday";
        } else if ("3".equals(weekday)) {
            weekday = "星期二";
            weekdayKey = "onTuesday";
        } else if ("4".equals(weekday)) {
            weekday = "星期三";
            weekdayKey = "onWednesday";
        } else if ("5".equals(weekday)) {
            weekday = "星期四";
            weekdayKey = "thursday";
        } else if ("6".equals(weekday)) {
            weekday = "星期五";
            weekdayKey = "friday";
        } else if ("7".equals(weekday)) {
            weekday = "星期六";
            weekdayKey = "onSaturday";
        }
        thisTimeText.setText(date + " " + weekday);
        // When a slot was already picked, its label is kept and paired with the new date.
        if (selectedTimeButton != null) {
            selectedTimeText.setText(date + " "
                    + selectedTimeButton.getText().toString());
        }

        // 根据weekdayKey显示时间段
        showTimeSlotForDay(weekdayKey);
    }

    /**
     * Shows a toast for the first failing check and returns true. The checks run in this order:
     * empty name, birthday, gender, phone, description and time, then phone format, then the
     * under-10 hint, then more than 250 characters. It returns false only when every check passes.
     */
    private boolean validateInput() {

        boolean r = true;
        String phone = phoneEdit.getText().toString();
        if (StringUtils.isEmpty(nameEdit.getText().toString())) {
            showShortToast("姓名不能为空！");
        } else if (StringUtils.isEmpty(birthdayText.getText().toString())) {
            showShortToast("出生年月日不能为空！");
        } else if (StringUtils.isEmpty(genderText.getText().toString())) {
            showShortToast("性别不能为空！");
        } else if (StringUtils.isEmpty(phone)) {
            showShortToast("手机号码不能为空！");
        } else if (StringUtils.isEmpty(descriptionEdit.getText().toString())) {
            showShortToast("病情描述不能为空！");
        } else if (StringUtils.isEmpty(selectedTimeText.getText().toString())) {
            showShortToast("选定时间不能为空！");
        } else if (!StringUtils.isMobileNumber(phone)) {
            showShortToast("请正确输入手机号！");
        } else if (lengthHintText.getVisibility() == View.VISIBLE) {
            showShortToast("病情描述必须大于等于10个字符！");
        } else if (descriptionEdit.getText().toString().length() > 250) {
            showShortToast("病情描述不能大于250个字！");
        } else {
            r = false;
        }
        return r;
    }

    /**
     * Builds a multipart request from the new image files and the form, then posts it to
     * patient_addOutpatient.action. AddOutpatientCallback handles the reply.
     */
    public void postFreeCase() {
        int counts = 0;
        RequestParams params = new RequestParams();
        List<DiseaseImage> beDeletedFiles = new ArrayList<DiseaseImage>();
        List<DiseaseImage> allExists = new ArrayList<DiseaseImage>();

        if (getDiseaseImageList() != null) {
            allExists.addAll(getDiseaseImageList());
        }

        List<File> list = new CopyOnWriteArrayList<File>();
        // Walks the static PendingImageHolder.selectedImages list shared with the image picker,
        // skipping null entries.
        for (int i = 0; i < PendingImageHolder.selectedImages.size(); i++) {
            if (PendingImageHolder.selectedImages.get(i) == null) {
                continue;
            }
						// 找出新上传的图片
            if (PendingImageHolder.selectedImages.get(i).imagePath.startsWith("RuyiFiletemp")) {
                File file = new File(AppConstants.STORAGE_DIR, PendingImageHolder.selectedImages.get(i).imagePath);
                if (file.exists()) {
                    System.out.println(file.exists());
                    list.add(new File(AppConstants.STORAGE_DIR, PendingImageHolder.selectedImages.get(i).imagePath));
                    DiseaseImage image = new DiseaseImage();
                    image.setImgUrl(file.getName());
                    // Order is the 1-based position in the selection. The third picture, at index
                    // 2, gets 3.
                    image.setOrderIndex(i + 1l);
                    beDeletedFiles.add(image);
                }
            } else {
								for(DiseaseImage image: allExists){
									
									if(PendingImageHolder.selectedImages.get(i).equals(image.getImgUrl())){
										image.setOrderIndex(i + 1l);
										break;
									}
								}
            }

        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                list.remove(i);
            }
        }

        // File parameters are numbered contiguously from 0 regardless of gaps. If entries 0 and 2
        // are new, they are sent as files[0] and files[1].
        for (counts = 0; counts < list.size(); counts++) {
            params.addBodyParameter("files[" + counts + "]", list.get(counts));
        }

        OutpatientAppointment appointment = new OutpatientAppointment();
        appointment.setName(nameEdit.getText().toString());
        String gender = genderText.getText().toString();
        // Converts the displayed label back to the stored code. Any other text leaves gender unset
        // on the request.
        if ("女".equals(gender)) {
            appointment.setGender("0");
        } else if ("男".equals(gender)) {
            appointment.setGender("1");
        }
        appointment.setPhoneNumber(phoneEdit.getText().toString());
        String birthday = birthdayText.getText().toString();
        appointment.setBirthday(DateUtils.parseDate(birthday));
        appointment.setDescription(descriptionEdit.getText().toString());
        appointment.setAppointmentTime(selectedTimeText.getText().toString());
        // The whole form travels as one JSON string in outpatientJson, alongside the file parts.
        params.addBodyParameter("outpatientJson",
                GsonUtil.createDefaultGson().toJson(appointment));

        HttpHelper.post(context,
                "patient_addOutpatient.action", params,
                new AddOutpatientCallback(this));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // AppLogger.reset runs for every permission result, before the request code is checked.
        AppLogger.reset();

        switch (requestCode) {
        // Only request code 56 is forwarded to voiceHelper, which is created when the voice icon
        // is tapped.
        case 56:
            voiceHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
            break;

        default:
            break;
        }
    }

}
