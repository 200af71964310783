/*
 * Shows the report-recognition results for the images of one disease course. onCreate builds a
 * title line from the "type" and "date" extras, reads the course id and image type, and sets the
 * screen title from the image type. It then posts both values to the OCR action.
 * CourseDetailsCallback reaches the grid, the data list and the adapter through the static
 * accessors.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.BlankClickableGridView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CourseDetailsCallback;
import unnamed.HttpHelper;
import unnamed.ExamGridAdapter;

public class CaseHistoryCourseDetailsActivity extends PublicActivity {
    /**
     * Stays "" when the extra is missing, and then the empty string is sent to the server.
     */
    private String diseaseCourseId = "";// 病程id
    private BlankClickableGridView imageGridView;
    private ExamGridAdapter imageAdapter;
    private ArrayList<HashMap<String, String>> imageData;
    /**
     * Changed only through setSelectedImage.
     */
    private String selectedImage;
    private String imgType = "";// 图片类型
    private String courseTitle;// 就诊日期标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casehistory_course_details);

        // The title line is set only when "type" is present; "1" means a first visit and any other
        // value a follow-up. A missing "date" is joined in as the text "null".
        if (getIntent().getStringExtra("type") != null) {
            if ("1".equals(getIntent().getStringExtra("type"))) {
                courseTitle = "首诊日期   " + getIntent().getStringExtra("date");
            } else {
                courseTitle = "复诊日期   " + getIntent().getStringExtra("date");
            }
            TextView titleTV = (TextView) findViewById(R.id.course_item_name_tv);
            titleTV.setText(courseTitle);
        }

        if (getIntent().getStringExtra("diseaseCourseId") != null) {
            diseaseCourseId = getIntent().getStringExtra("diseaseCourseId");
        }

        if (getIntent().getStringExtra("mImg_type") != null) {
            imgType = getIntent().getStringExtra("mImg_type");
        }

        // Any value other than "2", "3" or "4", including the default "", shows the CT report
        // title.
        if ("2".equals(imgType)) {
            this.setTitleText("资料");
        } else if ("3".equals(imgType)) {
            this.setTitleText("处方单");
        } else if ("4".equals(imgType)) {
            this.setTitleText("出院小结");
        } else {
            this.setTitleText("CT报告");
        }

        imageGridView = (BlankClickableGridView) findViewById(R.id.case_history_course_detail_gv);
        // The list exists empty before the request is sent, so getImageData never returns null
        // after onCreate.
        imageData = new ArrayList<HashMap<String, String>>();

        loadReportOcr();
    }

    private void loadReportOcr() {// 取得报告单识别结果
        RequestParams params = new RequestParams();
        params.addBodyParameter("diseaseCourseId", diseaseCourseId);
        params.addBodyParameter("img_type", imgType);

        HttpHelper.post(this, "diseaseCourseImageReport_getImageOCR.action", params, new CourseDetailsCallback(this));
    }

    /**
     * These static accessors let CourseDetailsCallback reach the private views and data.
     */
    public static Context getActivityContext(CaseHistoryCourseDetailsActivity activity) {
        return activity.context;
    }

    public static ExamGridAdapter getImageAdapter(CaseHistoryCourseDetailsActivity activity) {
        return activity.imageAdapter;
    }

    public static ExamGridAdapter setImageAdapter(CaseHistoryCourseDetailsActivity activity, ExamGridAdapter adapter) {
        activity.imageAdapter = adapter;
        return adapter;
    }

    public static ArrayList<HashMap<String, String>> getImageData(CaseHistoryCourseDetailsActivity activity) {
        return activity.imageData;
    }

    public static BlankClickableGridView getImageGridView(CaseHistoryCourseDetailsActivity activity) {
        return activity.imageGridView;
    }

    public static String getSelectedImage(CaseHistoryCourseDetailsActivity activity) {
        return activity.selectedImage;
    }

    public static String setSelectedImage(CaseHistoryCourseDetailsActivity activity, String selectedImage) {
        activity.selectedImage = selectedImage;
        return selectedImage;
    }
}
