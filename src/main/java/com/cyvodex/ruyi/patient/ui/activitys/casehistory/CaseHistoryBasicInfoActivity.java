/*
 * Shows and edits the basic information of one case history (name, gender, birthday, diagnosis,
 * description) above a list of its disease courses. Intent extras pick the mode: a read-only chat
 * view, a first-time creation that also uploads a disease course and images, or editing of an
 * existing record. onCreate finds the views, reads the extras and then requests the course list.
 * Callbacks defined in other classes read and replace caseHistory, diseaseCourseItems and the
 * adapter through the static accessors at the end of the class. Saving validates the three
 * required fields and then posts one of two server actions; leaving compares the form with
 * caseHistory and asks for confirmation when they differ.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.model.DiseaseCourse;
import com.cyvodex.ruyi.model.DiseaseImage;
import com.cyvodex.ruyi.model.ex.CaseHistoryEx;
import com.cyvodex.ruyi.model.ex.DiseaseCourseItem;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.SearchListView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppConstants;
import unnamed.BirthdayPicker;
import unnamed.BasicInfoLoadCallback;
import unnamed.BasicInfoTitleBarCallback;
import unnamed.CloseOnOkCallback;
import unnamed.CloseOnOkResponse;
import unnamed.ConfirmDialogs;
import unnamed.CourseService;
import unnamed.DateUtils;
import unnamed.DeleteBasicInfoCourseResponse;
import unnamed.DiseaseCourseAdapter;
import unnamed.FieldTextWatcher;
import unnamed.GenderSelectCallback;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.ImageHolder;
import unnamed.MenuDialog;
import unnamed.RefreshThread;
import unnamed.SaveFinishCallback;
import unnamed.SecondFieldTextWatcher;
import unnamed.StringUtils;
import unnamed.ThirdFieldTextWatcher;
import unnamed.UpdateDiseaseCourseClickListener;

public class CaseHistoryBasicInfoActivity extends PublicActivity implements View.OnClickListener {
    /**
     * Used as the log tag when isUnchanged catches an exception.
     */
    private final String simpleName = getClass().getSimpleName();
    /**
     * Assigned only through setDiseaseCourseItems; deleteCourse indexes into it, so it must be set
     * before any delete.
     */
    private List<DiseaseCourseItem> diseaseCourseItems;
    private SearchListView courseListView;
    /**
     * Comes from the "isNew" extra, which defaults to true; while it is true, handleExit always
     * shows the confirm dialog.
     */
    private boolean isNew = false;
    /**
     * Comes from the "oneNew" extra; when set, saving goes through storeMedicalRecords and
     * isUnchanged always reports a change.
     */
    private boolean isOneNew = false;
    /**
     * Comes from the "isChat" extra; in this mode onClick handles only the back button.
     */
    private boolean isChat = false;
    private EditText nameEditText;
    private TextView genderTextView;
    private TextView birthdayTextView;
    private TextView diagnosisTextView;
    private TextView descriptionTextView;
    private BirthdayPicker datePicker;
    private DiseaseCourse diseaseCourse;
    /**
     * Never created in onCreate; storeMedicalRecords creates one if it is still null, otherwise it
     * arrives through setCaseHistory. saveCaseHistory calls setId on it without a null check.
     */
    private CaseHistory caseHistory;
    private Button saveButton;
    /**
     * Field initialisers run before onCreate, so these watchers get the activity before its views
     * exist; initViews attaches them to the three fields that updateSaveButton checks.
     */
    TextWatcher birthdayWatcher = new FieldTextWatcher(this);
    TextWatcher nameWatcher = new SecondFieldTextWatcher(this);
    TextWatcher genderWatcher = new ThirdFieldTextWatcher(this);
    private DiseaseCourseAdapter courseAdapter;
    /**
     * Created by showAddResultDialog and exposed through getDialog.
     */
    private Dialog dialog;
    /**
     * Kept as a string and turned into a number with Long.valueOf when saving or adding a course,
     * which throws NumberFormatException for null or non-numeric text.
     */
    private String caseHistoryId;
    /**
     * Read from the intent only when isNew is false; showAddResultDialog needs it.
     */
    private ArrayList<CaseHistoryEx> caseHistoryList;
    /**
     * Points at the shared static list ImageHolder.paths, not a copy.
     */
    private List<String> imageUrls;
    /**
     * Set only in oneNew mode; storeMedicalRecords reads "date", "Description" and "type" from it.
     */
    private Bundle extras;

    /**
     * initViews must run before readIntentExtras, because readIntentExtras hides views and sets an
     * adapter on courseListView, which initViews looks up. The courses are requested even when the
     * caseHistoryId extra is missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casehistory_basic_info);
        initViews();
        readIntentExtras();
        datePicker = new BirthdayPicker(this);
        // The birthday picker starts at the current date.
        datePicker.setDate(new Date());
        if (isChat) {
            nameEditText.setFocusable(false);
            diagnosisTextView.setFocusable(false);
            descriptionTextView.setFocusable(false);
        }
        loadCaseHistoryCourses(caseHistoryId);
    }

    /**
     * Builds a dialog as wide as the screen that lists caseHistoryList by name. It needs
     * caseHistoryList to be non-null, which holds only when isNew is false. The row maps, id and x
     * are passed unchanged to UpdateDiseaseCourseClickListener.
     */
    private void showAddResultDialog(Long id, int x) {
        dialog = new Dialog(this, R.style.officeDialog);
        Window window = dialog.getWindow();
        dialog.show();

        window.setContentView(R.layout.view_diseasecreate_addresult_dialog);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Display.getWidth is in pixels, so the dialog fills the full width of the display.
        p.width = d.getWidth();
        window.setAttributes(p);
        SearchListView listView = (SearchListView) window.findViewById(R.id.diseasecreate_addresult_dialog_listView);
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < caseHistoryList.size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Only "ItemTex" is bound to a view, tex_dialog_disease; "ItemId" is carried in the
            // map for the click listener.
            map.put("ItemTex", caseHistoryList.get(i).getName());
            map.put("ItemId", String.valueOf(caseHistoryList.get(i).getId()));
            arrayList.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(CaseHistoryBasicInfoActivity.this,
            arrayList, R.layout.view_diseasecreate_dialog_item, new String[] {"ItemTex"},
            new int[] {R.id.tex_dialog_disease});
        listView.setAdapter(simpleAdapter);
        listView.setOnItemClickListener(new UpdateDiseaseCourseClickListener(this, id, arrayList, x));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * position must be a valid index into diseaseCourseItems. The same index is handed to the
     * callback.
     */
    private void deleteCourse(int position) {
        long DiseaseCourseId = diseaseCourseItems.get(position).getDiseaseCourseId();
        DeleteBasicInfoCourseResponse callback = new DeleteBasicInfoCourseResponse(this, position);
        CourseService.deleteCourse(context, String.valueOf(DiseaseCourseId), callback);
    }

    /**
     * String.valueOf on a null caseHistoryId sends the text "null" as the id.
     */
    private void deleteCaseHistory() {// 删除病历
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", String.valueOf(caseHistoryId));
        HttpHelper.post(this, "caseHistory_deleteById.action", params, new CloseOnOkResponse(this));
    }

    /**
     * Sets the first state of the save button before the watchers are attached, so a form that
     * starts empty shows as disabled.
     */
    private void initViews() {

        setRightButton(R.string.save, this);
        this.nameEditText = (EditText) this.findViewById(R.id.name_editText);
        this.courseListView = (SearchListView) this.findViewById(R.id.listView_DiseaseCourseList);
        this.genderTextView = (TextView) this.findViewById(R.id.edt_basicinfo_gender);
        this.birthdayTextView = (TextView) this.findViewById(R.id.dateofbirth_TextView);
        this.diagnosisTextView = (TextView) findViewById(R.id.diseasediagnosis_TextView);
        this.descriptionTextView = (TextView) findViewById(R.id.conditiondescription_TextView);
        descriptionTextView.setOnClickListener(this);
        diagnosisTextView.setOnClickListener(this);
        saveButton = (Button) this.findViewById(R.id.diseasecourseBasicinFormation_button);
        saveButton.setOnClickListener(this);
        View backButton = this.findViewById(R.id.title_bar_back);
        backButton.setOnClickListener(this);
        genderTextView.setOnClickListener(this);
        birthdayTextView.setOnClickListener(this);
        this.findViewById(R.id.btn_Analysis).setOnClickListener(this);
        updateSaveButton();
        nameEditText.addTextChangedListener(nameWatcher);
        genderTextView.addTextChangedListener(genderWatcher);
        birthdayTextView.addTextChangedListener(birthdayWatcher);
    }

    /**
     * Enables the button only when name, gender and birthday are all non-empty. The check uses the
     * raw text, so a field holding only spaces counts as filled here, while validateRequiredFields
     * trims it and rejects it.
     */
    private void updateSaveButton() {
        if (TextUtils.isEmpty(nameEditText.getText()) || TextUtils.isEmpty(genderTextView.getText())
            || TextUtils.isEmpty(birthdayTextView.getText())) {
            saveButton.setText("*  必填");
            saveButton.setEnabled(false);

            saveButton.setTextColor(getResources().getColor(R.color.text_color_797979));
        } else {
            saveButton.setTextColor(getResources().getColor(R.color.TextColorWhite));
            saveButton.setText("新建资料");
            saveButton.setEnabled(true);
        }
    }

    /**
     * Each mode hides part of the layout. Chat mode hides the right title button and the
     * add-course block. oneNew mode binds a course adapter built from the shared image paths and
     * the extras, and hides the same block. New mode hides the block again.
     */
    private void readIntentExtras() {
        Intent it = getIntent();
        this.caseHistoryId = it.getStringExtra("caseHistoryId");
        isChat = getIntent().getBooleanExtra("isChat", false);
        if (isChat) {
            this.setRightVisibility(View.GONE);
            findViewById(R.id.diseasecourseBasicinFormation_layout).setVisibility(View.GONE);
            findViewById(R.id.diseasecourseBasicinFormation_button).setVisibility(View.GONE);

        }
        // 是否第一次添加的标识
        this.isOneNew = getIntent().getBooleanExtra("oneNew", false);
        if (isOneNew) {
            extras = getIntent().getExtras();
            imageUrls = ImageHolder.paths;
            courseAdapter = new DiseaseCourseAdapter(this, imageUrls, extras, isOneNew);
            courseListView.setAdapter(courseAdapter);
            findViewById(R.id.diseasecourseBasicinFormation_layout).setVisibility(View.GONE);
            findViewById(R.id.diseasecourseBasicinFormation_button).setVisibility(View.GONE);
        }
        // A launch without this extra is treated as a new record.
        this.isNew = getIntent().getBooleanExtra("isNew", true);
        if (!isNew) {
            // The cast is unchecked, so the extra must really be an ArrayList of CaseHistoryEx.
            caseHistoryList = (ArrayList<CaseHistoryEx>) getIntent().getSerializableExtra("caseHistorysList");
        } else {// 新建病历，隐藏basicinfo添加模块
            findViewById(R.id.diseasecourseBasicinFormation_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Returns null for null or empty input and also for text that will not parse, because the
     * ParseException is swallowed. For example, "1990-05-12" gives local midnight of that day. The
     * format is lenient and ignores trailing text, so "1990-13-01" rolls over to 1991-01-01, and
     * "1990-05-12x" still parses.
     */
    @SuppressLint("SimpleDateFormat")
    private static Date parseDate(String date) {
        Date d = null;
        if (date == null || date.length() == 0) {
            return d;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            d = format.parse(date);
        } catch (ParseException ignored) {
        }
        return d;
    }

    /**
     * Checks name, gender and birthday in that order after trimming, and stops at the first empty
     * one. For example, with the name set to "  " and the gender empty, only the name's label goes
     * into the MSGE0001 message. It returns true only when all three are filled.
     */
    private boolean validateRequiredFields() {
        boolean isPassed = false;
        String currentField = null;
        TextView[] txts = {nameEditText, genderTextView, birthdayTextView};
        String[] fields = {"姓名", "性别", "出生年月"};
        for (int i = 0; i < txts.length; ++i) {
            if (StringUtils.isEmpty(txts[i].getText().toString().trim())) {
                currentField = fields[i];
                break;
            }
        }
        if (currentField != null) {
            String errMsg = MessageFormat.format(getResources().getText(R.string.MSGE0001).toString(),
                StringUtils.nullToEmpty(currentField));
            this.showShortToast(errMsg);
        } else {
            isPassed = true;
        }
        return isPassed;
    }

    /**
     * Writes the form onto the caseHistory that already exists, so fields the form does not show
     * keep their loaded values. The birthday comes from the view's tag, not its text, so the tag
     * must hold a yyyy-MM-dd string; a null tag throws. Type 2 marks this save, and
     * storeMedicalRecords uses 1.
     */
    private void saveCaseHistory() {
        this.caseHistory.setId(Long.valueOf(caseHistoryId));
        caseHistory.setName(nameEditText.getText().toString());
        caseHistory.setGender(genderTextView.getText().toString());
        caseHistory.setBirthday(parseDate(birthdayTextView.getTag().toString()));
        caseHistory.setResult(diagnosisTextView.getText().toString());
        caseHistory.setDescription(descriptionTextView.getText().toString());
        caseHistory.setType(2);
        RequestParams params = new RequestParams();
        params.addBodyParameter("caseHistoryJson", GsonUtil.createDefaultGson().toJson(caseHistory));
        HttpHelper.post(this, "caseHistory_save.action", params, new CloseOnOkCallback(this));
    }

    /**
     * Back is handled before the chat check, so it works in every mode. In the other modes, any
     * click that reaches the end of the switch starts a new RefreshThread, including back itself;
     * cases that return early skip it.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_back) {
            handleExit();
        }

        if (isChat) {
            return;
        }

        switch (view.getId()) {
        // Builds a separate CaseHistory from the form instead of using the caseHistory field, and
        // opens DiseaseCourseActivity as a new course with request code 888.
        case R.id.diseasecourseBasicinFormation_button: { // 基本资料添加病历
            if (ConfirmDialogs.showTouristPromptIfNeeded(this)) {
                return;
            }
            CaseHistory c = new CaseHistory();
            c.setId(Long.valueOf(caseHistoryId));
            c.setName(nameEditText.getText().toString());
            c.setGender(genderTextView.getText().toString());
            // Unlike saveCaseHistory, the birthday is skipped when the tag is empty, so an unset
            // birthday does not throw here.
            if (!StringUtils.isEmpty(birthdayTextView.getTag())) {
                c.setBirthday(parseDate(birthdayTextView.getTag().toString()));
            }
            c.setResult(diagnosisTextView.getText().toString());
            c.setDescription(descriptionTextView.getText().toString());
            Intent intent = new Intent(this, DiseaseCourseActivity.class).putExtra("isNew", true).putExtra("oneNew", false).putExtra("caseHistory", c);
            this.startActivityForResult(intent, 888);
            break;
        }
        case R.id.btn_Analysis: { // 跳转到病情分析
            // Passes the loaded caseHistory field, which may still be null and does not include
            // unsaved edits from the form.
            this.startActivity(new Intent(this, AutoAnalyzeActivity.class).putExtra("caseHistory", caseHistory));
            break;
        }
        case R.id.conditiondescription_TextView: {// 病情描述
            // The extra key must match the one read back in onActivityResult and in
            // DescriptionEditTextActivity.
            Intent intent3 = new Intent(this, DescriptionEditTextActivity.class).putExtra("onditiondescription", descriptionTextView.getText().toString());
            this.startActivityForResult(intent3, 2222);
            break;
        }
        // Both save paths run only after the required-field check passes; first-time creation also
        // sends the course and the images.
        case R.id.title_bar_right: {
            if (ConfirmDialogs.showTouristPromptIfNeeded(this)) {
                return;
            }
            if (this.isOneNew) {
                if (this.validateRequiredFields()) {
                    this.storeMedicalRecords();
                }
            } else {
                if (this.validateRequiredFields()) {
                    this.saveCaseHistory();
                }
            }
            break;
        }
        case R.id.diseasediagnosis_TextView: {// 诊断
            Intent intent2 = new Intent(this, DescriptionEditTextActivity.class).putExtra("diseasediagnosis", diagnosisTextView.getText().toString());
            this.startActivityForResult(intent2, 4444);
            break;
        }
        case R.id.edt_basicinfo_gender: {
            // The menu gets only two options, with null as the third, and GenderSelectCallback
            // handles the choice.
            MenuDialog.showThreeItemMenu(this, "性别", "男", "女", null, new GenderSelectCallback(this));
            break;
        }
        case R.id.dateofbirth_TextView: {
            datePicker.showWithAge(birthdayTextView, 80, 0, 0, true);
            break;
        }

        }
        new RefreshThread(this).start();

    }

    /**
     * Back runs handleExit. The method returns false for every key and never calls super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit();
        }
        return false;
    }

    /**
     * Returns true in chat mode, and otherwise only when every form value equals the matching
     * caseHistory value, with null values counted as "". For example, a name of "A" against a null
     * name compares "A" with "" and reports a change. If an exception occurs, such as caseHistory
     * being null, it is logged and the value reached so far, at first true, is returned.
     */
    private boolean isUnchanged() {
        boolean isUnchanged = true;
        try {
            if (!this.isChat) {
                if (isOneNew) {
                    isUnchanged = false;
                } else if (!String.valueOf(nameEditText.getText()).equals(StringUtils.nullToEmpty(caseHistory.getName()))) {
                    isUnchanged = false;
                } else if (!String.valueOf(genderTextView.getText()).equals(StringUtils.nullToEmpty(caseHistory.getGender()))) {
                    isUnchanged = false;
                } else if (!StringUtils.isEmpty(birthdayTextView.getTag())
                    && !birthdayTextView.getTag().equals(DateUtils.formatDate(caseHistory.getBirthday()))) {
                    isUnchanged = false;
                } else if (!String.valueOf(diagnosisTextView.getText()).equals(StringUtils.nullToEmpty(caseHistory.getResult()))) {
                    isUnchanged = false;
                } else if (!String.valueOf(descriptionTextView.getText()).equals(StringUtils.nullToEmpty(caseHistory.getDescription()))) {
                    isUnchanged = false;
                }
            }
        } catch (Exception ex) {
            Log.e(simpleName, ex.getMessage(), ex);
        }
        return isUnchanged;
    }

    private void handleExit() {
        if (isChat) {
            this.hideSoftInput();
            finish();
            return;
        }
        // A new record always goes to the confirm dialog, even when nothing was typed; the save
        // and exit choices are handled by BasicInfoTitleBarCallback.
        if (isUnchanged() && !isNew) {
            this.hideSoftInput();
            finish();
        } else {
            ConfirmDialogs.showConfirm(this,
                "资料还未保存，请保存后再退出。", "保存", "退出", new BasicInfoTitleBarCallback(this));
        }
    }

    /**
     * Runs from onCreate and again when result code 888 comes back. CourseService makes the
     * request and passes the response to BasicInfoLoadCallback.
     */
    private void loadCaseHistoryCourses(String caseHistoryId) {// 下面的病历 ---加载病历
        RequestParams params = new RequestParams();
        params.addBodyParameter("caseHistoryId", caseHistoryId);
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "10");
        BasicInfoLoadCallback callback = new BasicInfoLoadCallback(this);

        CourseService.fetchCaseHistoryCourses(context, caseHistoryId, callback);

    }

    /**
     * Needs extras, so it works only in oneNew mode, and it needs a non-null birthday tag. The
     * course's initial time and the case history's first date both come from the same "date"
     * extra. Type 1 marks this combined save.
     */
    private void storeMedicalRecords() {// 用启动参数保存病历及病程
        if (caseHistory == null) {
            caseHistory = new CaseHistory();
        }
        if (diseaseCourse == null) {
            diseaseCourse = new DiseaseCourse();
        }
        String time = extras.getString("date");
        String text = extras.getString("Description");
        // 重新设置字段值
        diseaseCourse.setInitialTime(DateUtils.parseDate(time));// 初诊日期
        diseaseCourse.setDescription(text);
        diseaseCourse.setDiagnosisType(extras.getString("type"));

        caseHistory.setName(nameEditText.getText().toString());
        caseHistory.setGender(genderTextView.getText().toString());

        caseHistory.setBirthday(parseDate(birthdayTextView.getTag().toString()));
        caseHistory.setResult(diagnosisTextView.getText().toString());
        caseHistory.setDescription(descriptionTextView.getText().toString());
        caseHistory.setFirstDate(DateUtils.parseDate(time));
        caseHistory.setType(1);
        Gson gson = GsonUtil.createDefaultGson();

        final RequestParams params = new RequestParams();
        List<DiseaseImage> add = new ArrayList<DiseaseImage>();
        List<DiseaseImage> delete = new ArrayList<DiseaseImage>();
        CopyOnWriteArrayList<File> tempFiles = new CopyOnWriteArrayList<File>();
        // Only paths that start with "RuyiFiletemp" and exist under STORAGE_DIR are uploaded, and
        // orderIndex is the 1-based position in the paths list. For example, paths [null,
        // "RuyiFiletemp1.jpg"] give orderIndex 2.
        for (int i = 0; i < ImageHolder.paths.size(); i++) {
            if (ImageHolder.paths.get(i) == null) {
                continue;
            }
            if (ImageHolder.paths.get(i).startsWith("RuyiFiletemp")) {
                File file = new File(AppConstants.STORAGE_DIR, ImageHolder.paths.get(i));
                if (file.exists()) {
                    System.out.println(file.exists());
                    tempFiles.add(new File(AppConstants.STORAGE_DIR, ImageHolder.paths.get(i)));
                    DiseaseImage diseaseImage = new DiseaseImage();
                    diseaseImage.setImgUrl(file.getName());
                    diseaseImage.setOrderIndex((long) (i + 1));
                    add.add(diseaseImage);
                }
            } else {
                for (DiseaseImage image : delete) {
                    if (ImageHolder.paths.get(i).equals(image.getImgUrl())) {
                        image.setOrderIndex((long) (i + 1));
                        break;
                    }
                }
            }
        }
        for (int i = 0; i < tempFiles.size(); i++) {
            if (tempFiles.get(i) == null) {
                tempFiles.remove(i);
            }
        }
        // Part names are numbered by position in tempFiles, so they stay contiguous (file[0],
        // file[1]…) even when entries in the paths list were skipped; in the example above the
        // file is sent as file[0].
        for (int i1 = 0; i1 < tempFiles.size(); i1++) {
            params.addBodyParameter("file[" + i1 + "]", tempFiles.get(i1));
            params.addBodyParameter("fileFileName[" + i1 + "]", tempFiles.get(i1).getName());
        }
        List<DiseaseImage> deleteImageList = new ArrayList<DiseaseImage>();

        for (int i = delete.size() - 1; i >= 0; i--) {
            boolean deleted = true;
            for (String path : ImageHolder.paths) {
                if (path.equals(delete.get(i).getImgUrl())) {
                    deleted = false;
                    break;
                }
            }

            if (deleted) {
                deleteImageList.add(delete.get(i));
                delete.remove(i);
            }
        }

        params.addBodyParameter("diseaseImageListDeleted", gson.toJson(deleteImageList));

        // diseaseImageList holds whatever remains in delete, followed by the new add entries.
        delete.addAll(add);
        params.addBodyParameter("diseaseImageList", gson.toJson(delete));

        params.addBodyParameter("diseaseCourseJson", GsonUtil.createDefaultGson().toJson(diseaseCourse));
        params.addBodyParameter("caseHistoryJson", GsonUtil.createDefaultGson().toJson(caseHistory));

        // SaveFinishCallback handles the response to the combined upload.
        HttpHelper.post(this, "caseHistory_storageMedicalRecords.action", params, new SaveFinishCallback(this));
    }

    /**
     * Matches on resultCode, not requestCode, and only when data is non-null, so a child that
     * finishes with no intent changes nothing. The child must return 888, 4444 or 2222 as its
     * result code for a branch to run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 888) {// 病程页面返回，重新加载病历
                loadCaseHistoryCourses(caseHistoryId);
            }
            if (resultCode == 4444) {// 诊断编辑返回
                diagnosisTextView.setText(data.getStringExtra("diseasediagnosis"));

            }
            if (resultCode == 2222) {// 病情描述编辑返回
                descriptionTextView.setText(data.getStringExtra("onditiondescription"));
            }
        }
    }

    /**
     * These static accessors let the callbacks and listeners outside the activity reach its
     * private fields and methods.
     */
    public static CaseHistory getCaseHistory(CaseHistoryBasicInfoActivity activity) {
        return activity.caseHistory;
    }

    /**
     * Each setter returns its argument, so a caller can assign and use the value in one
     * expression.
     */
    public static CaseHistory setCaseHistory(CaseHistoryBasicInfoActivity activity, CaseHistory caseHistory) {
        activity.caseHistory = caseHistory;
        return caseHistory;
    }

    public static List<DiseaseCourseItem> getDiseaseCourseItems(CaseHistoryBasicInfoActivity activity) {
        return activity.diseaseCourseItems;
    }

    public static List<DiseaseCourseItem> setDiseaseCourseItems(CaseHistoryBasicInfoActivity activity,
        List<DiseaseCourseItem> items) {
        activity.diseaseCourseItems = items;
        return items;
    }

    public static DiseaseCourseAdapter getCourseAdapter(CaseHistoryBasicInfoActivity activity) {
        return activity.courseAdapter;
    }

    public static DiseaseCourseAdapter setCourseAdapter(CaseHistoryBasicInfoActivity activity, DiseaseCourseAdapter adapter) {
        activity.courseAdapter = adapter;
        return adapter;
    }

    public static SearchListView getCourseListView(CaseHistoryBasicInfoActivity activity) {
        return activity.courseListView;
    }

    public static EditText getNameView(CaseHistoryBasicInfoActivity activity) {
        return activity.nameEditText;
    }

    public static TextView getGenderView(CaseHistoryBasicInfoActivity activity) {
        return activity.genderTextView;
    }

    public static TextView getBirthdayView(CaseHistoryBasicInfoActivity activity) {
        return activity.birthdayTextView;
    }

    public static TextView getDiagnosisView(CaseHistoryBasicInfoActivity activity) {
        return activity.diagnosisTextView;
    }

    public static TextView getDescriptionView(CaseHistoryBasicInfoActivity activity) {
        return activity.descriptionTextView;
    }

    public static Dialog getDialog(CaseHistoryBasicInfoActivity activity) {
        return activity.dialog;
    }

    public static boolean isNew(CaseHistoryBasicInfoActivity activity) {
        return activity.isNew;
    }

    public static boolean isOneNew(CaseHistoryBasicInfoActivity activity) {
        return activity.isOneNew;
    }

    public static boolean isChat(CaseHistoryBasicInfoActivity activity) {
        return activity.isChat;
    }

    /**
     * id and x are passed on unchanged to the dialog's click listener.
     */
    public static void showAddResultDialogStatic(CaseHistoryBasicInfoActivity activity, Long id, int x) {
        activity.showAddResultDialog(id, x);
    }

    public static void deleteCourseStatic(CaseHistoryBasicInfoActivity activity, int position) {
        activity.deleteCourse(position);
    }

    /**
     * Deletes the whole case history on the server (deleteCaseHistory posts caseHistory_deleteById).
     */
    public static void deleteCaseHistoryStatic(CaseHistoryBasicInfoActivity activity) {
        activity.deleteCaseHistory();
    }

    public static void updateSaveButtonStatic(CaseHistoryBasicInfoActivity activity) {
        activity.updateSaveButton();
    }
}
