/*
 * Collects a free consultation question (gender, birthday, section and at least ten characters of
 * text) and posts it with attached images. Every edit to the four input views runs
 * updateSubmitState, which enables submit only when all are filled. The section list is fetched
 * once through chooseSection and cached in sectionContent; the selector's choice comes back
 * through onActivityResult as text plus a tag. submitQuestion reads those views and tags, packs
 * local image files and a JSON-serialized FreeReplyEx into one request, and passes the response to
 * FreeclinicsSubmitCallback. The public static accessors give outside helpers access to private
 * views and fields.
 */
package com.cyvodex.ruyi.patient.ui.activitys.mobileclinics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.DiseaseImage;
import com.cyvodex.ruyi.model.ex.FreeReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.BaseDiseaseCourseImageUploadActivity;
import com.cyvodex.ruyi.patient.ui.control.InputMethodRelativeLayout;
import com.cyvodex.ruyi.patient.ui.control.SelectSctionActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppConstants;
import unnamed.BirthdayPicker;
import unnamed.ClickThrottle;
import unnamed.DateUtils;
import unnamed.FreeclinicsFirstIdleTask;
import unnamed.FreeclinicsGenderListener;
import unnamed.FreeclinicsSecondIdleTask;
import unnamed.FreeclinicsSectionsCallback;
import unnamed.FreeclinicsSubmitCallback;
import unnamed.FreeclinicsTextWatcher;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.ImageHolder;
import unnamed.MenuDialog;
import unnamed.SearchBoxFocusListener;
import unnamed.VoiceInputHelper;

public class FreeclinicsActivity extends BaseDiseaseCourseImageUploadActivity implements TextWatcher, View.OnClickListener,
        InputMethodRelativeLayout.OnSoftInputListener {
    /**
     * Request code for SelectSctionActivity; onActivityResult acts only on this code.
     */
    public static final int REQUEST_SECTION = 2222;

    private TextView submitText;
    private EditText contentEdit;
    private TableRow tipsRow;
    private TextView lengthText;
    private TableRow lengthRow;
    private TextView sexText, sectionText, birthdayText;
    /**
     * Sent to the selector as a serializable extra; getLeftSectionData hands out this same list
     * object, so outside code can fill it before the selector opens.
     */
    private ArrayList<HashMap<String, Object>> leftSectionData = new ArrayList<>();
    /**
     * Once this is non-empty, chooseSection opens the selector without a network request.
     */
    private String sectionContent;
    private BirthdayPicker datePicker;
    private InputMethodRelativeLayout inputLayout;
    private TextView titleText3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobileclinics_freeclinics);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        submitText = (TextView) findViewById(R.id.activity_mobileclinics_tv_submit);
        contentEdit = (EditText) findViewById(R.id.activity_mobileclinics_freeclinics_edittext);
        tipsRow = (TableRow) findViewById(R.id.activity_mobileclinics_freeclinics_tr_showtips);
        lengthText = (TextView) findViewById(R.id.activity_mobileclinics_freeclinics_strLength_tv);
        lengthRow = (TableRow) findViewById(R.id.activity_mobileclinics_freeclinics_strLength);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        findViewById(R.id.freeclinics_startvoice).setOnClickListener(this);
        inputLayout = (InputMethodRelativeLayout) findViewById(R.id.freeclinics_layout);
        inputLayout.setOnSoftInputListener(this);

        datePicker = new BirthdayPicker(this);
        datePicker.setDate(new Date()); // set default date

        findViewById(R.id.rl_sex).setOnClickListener(this);
        findViewById(R.id.rl_section).setOnClickListener(this);
        findViewById(R.id.rl_birthday).setOnClickListener(this);
        sexText = (TextView) findViewById(R.id.tv_freeclinics_sex);
        birthdayText = (TextView) findViewById(R.id.tv_freeclinics_birthday);
        sectionText = (TextView) findViewById(R.id.tv_freeclinics_section);
        // All four views report changes to onTextChanged, so the submit button is checked again
        // after any edit, including text set by dialogs and the date picker.
        sexText.addTextChangedListener(this);
        birthdayText.addTextChangedListener(this);
        sectionText.addTextChangedListener(this);
        contentEdit.addTextChangedListener(this);

        setTitleText("免费问诊");
        submitText.setOnClickListener(this);
        // contentEdit gets a second watcher besides this activity; both run on each edit.
        contentEdit.addTextChangedListener(contentWatcher);
        contentEdit.setOnFocusChangeListener(new SearchBoxFocusListener(this));

        titleText3 = (TextView) findViewById(R.id.title_bar_name);
        // move the initial focus to the title bar
        titleText3.setFocusable(true);
        titleText3.setFocusableInTouchMode(true);
        titleText3.requestFocus();
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity.
     */
    private Handler handler = new Handler();

    @Override
    public void onSoftKeyboardStateChanged(boolean visible) {
        Runnable task;
        if (visible) {
            task = new FreeclinicsFirstIdleTask(this);
        } else {
            task = new FreeclinicsSecondIdleTask(this);
        }
        
        // Posting defers the task to a later message on the handler's queue instead of running it
        // inside the keyboard callback.
        handler.post(task);
    }

    @Override
    public void onClick(View v) {
        // The soft keyboard is hidden before any click is handled, whichever view was tapped.
        hideSoftInput();
        switch (v.getId()) {
        case R.id.rl_sex:
            MenuDialog.showThreeItemMenu(this, "性别", "男", "女", null, new FreeclinicsGenderListener(this));
            break;

        case R.id.rl_section:
            chooseSection();
            break;

        case R.id.rl_birthday:
            datePicker.showWithAge(birthdayText, 80, 0, 0, true);
            break;

        case R.id.freeclinics_startvoice:
            new VoiceInputHelper(context, contentEdit);
            break;

        case R.id.activity_mobileclinics_tv_submit:
            // ClickThrottle drops taps that come too soon after another, so rapid taps send at
            // most one request.
            if (!ClickThrottle.isTooFrequent()) {
                submitQuestion();
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case REQUEST_SECTION:
            if (resultCode == Activity.RESULT_OK) {
                // The tag always has the form section-subsection: a choice of 内科 and 心血管 gives the
                // text and tag 内科-心血管, while 内科 alone gives the text 内科 and the tag 内科- with an
                // empty subsection.
                String sectionName = data.getStringExtra("sectionName");
                String subSectionName = data.getStringExtra("subSectionName");
                String sectionCode = "";
                String subsectionCode = "";
                if (!TextUtils.isEmpty(subSectionName)) {
                    sectionText.setText(sectionName + "-" + subSectionName);
                    sectionCode = sectionName;
                    subsectionCode = subSectionName;
                } else {
                    sectionText.setText(sectionName);
                    sectionCode = sectionName;
                    subsectionCode = "";
                }
                sectionText.setTag(sectionCode + "-" + subsectionCode);
            }

            break;
        default:
            break;
        }

    }

    public void submitQuestion() {
        RequestParams params = new RequestParams();
        List<DiseaseImage> files = new ArrayList<DiseaseImage>();
        List<DiseaseImage> diseaseimage = new ArrayList<DiseaseImage>();
        if (getDiseaseImages() != null) {
            diseaseimage.addAll(getDiseaseImages());
        }
        CopyOnWriteArrayList<File> clonelist = new CopyOnWriteArrayList<File>();
        // orderIndex is the 1-based position in ImageHolder.paths, so the entry at index 2 gets
        // 3. A local file that no longer exists is skipped, but its position still counts, leaving
        // a gap.
        for (int i = 0; i < ImageHolder.paths.size(); i++) {
            if (ImageHolder.paths.get(i) != null) {
                // Paths with this prefix name files under STORAGE_DIR; any other path is matched
                // by URL against the existing disease images.
                if (ImageHolder.paths.get(i).startsWith("RuyiFiletemp")) {
                    // 本地数据
                    File temp = new File(AppConstants.STORAGE_DIR, ImageHolder.paths.get(i));
                    if (temp.exists()) {
                        System.out.println(temp.exists());
                        clonelist.add(new File(AppConstants.STORAGE_DIR, ImageHolder.paths.get(i)));
                        DiseaseImage diseaseImage = new DiseaseImage();
                        diseaseImage.setImgUrl(temp.getName());
                        diseaseImage.setOrderIndex(i + 1l);
                        files.add(diseaseImage);
                    }
                } else {
                    // 网络数据
                    for (DiseaseImage item : diseaseimage) {
                        if (ImageHolder.paths.get(i).equals(item.getImgUrl())) {
                            item.setOrderIndex(i + 1l);
                            break;
                        }
                    }
                }
            }
        }
        for (int i = 0; i < clonelist.size(); i++) {
            if (clonelist.get(i) == null) {
                clonelist.remove(i);
            }
        }

        // 免问对象模型
        FreeReplyEx reply = new FreeReplyEx();

        // Part names use the position in clonelist, so they run from files[0] without gaps even
        // when orderIndex skips a missing file, e.g. a missing first path and a present second one
        // give files[0] with orderIndex 2.
        for (int i = 0; i < clonelist.size(); i++) {
            params.addBodyParameter("files[" + i + "]", clonelist.get(i));
        }
        // The gender is sent as the displayed text, i.e. the label chosen in the menu.
        reply.setGender(sexText.getText().toString());
        // The tag written in onActivityResult is split here. A tag like 内科- splits into one
        // element, because split drops trailing empty strings, so no subsection is set.
        String[] sectionArrays = ((String) sectionText.getTag()).split("-");
        reply.setSection(sectionArrays[0]);
        if (sectionArrays.length > 1) {
            reply.setSubsection(sectionArrays[1]);
        }
        // The birthday comes from the view's tag rather than its displayed text, and is sent as
        // the parsed date's getTime() value in text form.
        reply.setBirthday(String.valueOf(DateUtils.parseDate(birthdayText.getTag().toString()).getTime()));

        reply.setContent(contentEdit.getText().toString());
        Gson gson = GsonUtil.createDefaultGson();
        // 实体对象转json发出
        String json = gson.toJson(reply);
        // The whole question travels as one JSON text field next to the file parts.
        params.addBodyParameter("freeJson", json);

        HttpHelper.requestWithCallback(context, "replyV2_sendFree.action", params,
                new FreeclinicsSubmitCallback(this, this));
    }

    private void chooseSection() {
        // With a cached section list the selector opens at once; otherwise the list is requested
        // and FreeclinicsSectionsCallback handles the reply.
        if (!TextUtils.isEmpty(sectionContent)) {
            openSectionSelector();
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("type", "科室_提问");
        HttpHelper.requestWithCallback(this, "codeName_getValues.action", params, new FreeclinicsSectionsCallback(this));
    }

    /**
     * Gives the selector both the cached section text and the left-column data; the result arrives
     * under REQUEST_SECTION.
     */
    private void openSectionSelector() {
        Bundle bundle = new Bundle();
        bundle.putString("mSectionContent", sectionContent);
        bundle.putSerializable("leftSectionData", leftSectionData);
        startActivityForResult(new Intent(this, SelectSctionActivity.class).putExtras(bundle), REQUEST_SECTION);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSubmitState();
    }

    /**
     * The tip row is hidden as soon as there is any content, and nothing here shows it again.
     */
    private boolean updateSubmitState() {
        if (contentEdit.getText().length() > 0) {
            tipsRow.setVisibility(View.GONE);
        }

        // The content must be at least ten characters long: with nine, submit stays disabled and
        // shows the required-field text, and with ten, it becomes enabled.
        if (TextUtils.isEmpty(sexText.getText()) || TextUtils.isEmpty(birthdayText.getText())
                || TextUtils.isEmpty(sectionText.getText()) || TextUtils.isEmpty(contentEdit.getText())
                || contentEdit.getText().length() < 10) {
            submitText.setText("*  必填");
            submitText.setEnabled(false);
            submitText.setTextColor(getResources().getColor(R.color.text_color_797979));
            return false;
        }
        submitText.setTextColor(getResources().getColor(R.color.TextColorWhite));
        submitText.setText("马上提问");
        submitText.setEnabled(true);
        return false;
    }

    /**
     * A field initializer, so the watcher already exists when initViews attaches it during
     * onCreate.
     */
    private TextWatcher contentWatcher = new FreeclinicsTextWatcher(this);

    /**
     * Static accessors like this take the activity and reach its private members for helper
     * classes outside it.
     */
    public static TableRow getTipsRow(FreeclinicsActivity context) {
        return context.tipsRow;
    }

    /**
     * Stores the section text that chooseSection checks and returns the same value.
     */
    public static String setSectionContent(FreeclinicsActivity context, String secContent) {
        context.sectionContent = secContent;
        return secContent;
    }

    public static EditText getContentEdit(FreeclinicsActivity context) {
        return context.contentEdit;

    }

    public static TableRow getLengthRow(FreeclinicsActivity context) {
        return context.lengthRow;
    }

    public static TextView getLengthText(FreeclinicsActivity context) {
        return context.lengthText;

    }

    public static TextView getSexText(FreeclinicsActivity context) {
        return context.sexText;
    }

    public static ArrayList getLeftSectionData(FreeclinicsActivity context) {
        return context.leftSectionData;
    }

    /**
     * Opens the selector without checking the cache, e.g. once the section list has been stored.
     */
    public static void triggerSectionSelector(FreeclinicsActivity context) {
        context.openSectionSelector();
    }

    /**
     * Package-private and assigned in initViews, so it is null until then.
     */
    LinearLayout bottomBar;
}
