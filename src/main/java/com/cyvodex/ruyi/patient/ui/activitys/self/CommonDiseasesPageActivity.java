/*
 * Shows one disease's details and lets the user collect it. onCreate reads the disease id from the
 * intent extras and posts it to the server. showDiseaseDetail, reachable from outside through
 * showDiseaseDetailFor, parses the JSON into a DiseaseWithBLOBs and fills the name, sections,
 * description and three collapsible parts. loadCollectState binds the collect button and asks the
 * server whether the disease is already collected. collectUrl and collected are written through
 * static setters, and a tap on the collect button requests whatever collectUrl holds.
 */
package com.cyvodex.ruyi.patient.ui.activitys.self;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.model.DiseaseWithBLOBs;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;

import unnamed.DiseaseCollectCallback;
import unnamed.DiseaseDataCallback;
import unnamed.DiseaseCollectClickCallback;
import unnamed.ConfirmDialogs;
import unnamed.HttpHelper;
import unnamed.GsonUtil;

public class CommonDiseasesPageActivity extends PublicActivity implements
        View.OnClickListener {
    /**
     * Starts empty and is replaced only when the intent supplies an id.
     */
    private String diseaseId = "";
    private TextView collectView;
    private String title;
    /**
     * Target of the collect tap; stays null until set through setCollectUrl.
     */
    private String collectUrl;
    private boolean collected = false;
    private boolean inCollection = false;

    public static TextView getCollectView(CommonDiseasesPageActivity activity) {
        return activity.collectView;
    }

    /**
     * Stores the url and returns the same value.
     */
    public static String setCollectUrl(CommonDiseasesPageActivity activity, String collectUrl) {
        activity.collectUrl = collectUrl;
        return collectUrl;
    }

    public static boolean setCollected(CommonDiseasesPageActivity activity, boolean collected) {
        activity.collected = collected;
        return collected;
    }

    public static String getDiseaseId(CommonDiseasesPageActivity activity) {
        return activity.diseaseId;
    }

    public static void showDiseaseDetailFor(CommonDiseasesPageActivity activity, String diseaseJson)
            throws JSONException {
        activity.showDiseaseDetail(diseaseJson);
    }

    public static void loadCollectStateFor(CommonDiseasesPageActivity activity) {
        activity.loadCollectState();
    }

    public static boolean isCollected(CommonDiseasesPageActivity activity) {
        return activity.collected;
    }

    public static boolean isInCollection(CommonDiseasesPageActivity activity) {
        return activity.inCollection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_common_disease_introduce);
        setTitleText(getResources().getString(R.string.CommonDiseasesPageActivity004));

        // getExtras() must be non-null here, otherwise the call throws a NullPointerException;
        // without an id nothing is requested and the page stays unfilled.
        if (getIntent().getExtras().getString("id") != null) {
            diseaseId = getIntent().getExtras().getString("id");
            // True only for the exact text "yes"; a missing extra or any other value gives false.
            inCollection = "yes".equals(getIntent().getExtras().getString(
                    "inCollection"));
            requestDiseaseDetail();
        }
    }

    /**
     * collectView is assigned only here, so the collect button has no click handling until this
     * runs.
     */
    private void loadCollectState() {
        collectView = (TextView) findViewById(R.id.disease_collect_tv);
        collectView.setOnClickListener(this);
        // The id is appended to the url as a query parameter rather than sent in the request body.
        HttpHelper.requestWithCallback(this,
                "user_isDiseaseCollected.action?diseaseId=" + diseaseId, null,
                new DiseaseCollectCallback(this));
    }

    private void requestDiseaseDetail() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", diseaseId);
        HttpHelper.requestWithCallback(this, "disease_readById.action", params,
                new DiseaseDataCallback(this));
    }

    private void showDiseaseDetail(String diseaseJson) throws JSONException {
        TextView name = (TextView) findViewById(R.id.disease_name_tv);
        TextView major = (TextView) findViewById(R.id.disease_department_major_section);
        TextView branch = (TextView) findViewById(R.id.disease_department_branch_section);
        TextView details = (TextView) findViewById(R.id.disease_details_tv);
        TextView symptomChild = (TextView) findViewById(R.id.disease_symptom_child_tv);
        TextView diagnosisChild = (TextView) findViewById(R.id.disease_diagnosis_child_tv);
        TextView cureChild = (TextView) findViewById(R.id.disease_cure_child_tv);

        TextView symptom = (TextView) findViewById(R.id.disease_symptom_tv);
        TextView diagnosis = (TextView) findViewById(R.id.disease_diagnosis_tv);
        TextView cure = (TextView) findViewById(R.id.disease_cure_tv);
        SectionToggleListener toggleListener = this.new SectionToggleListener();

        // The title bar is revealed only once there is data to show.
        findViewById(R.id.detail_title_bar).setVisibility(View.VISIBLE);
        symptom.setOnClickListener(toggleListener);
        diagnosis.setOnClickListener(toggleListener);
        cure.setOnClickListener(toggleListener);

        Gson gson = GsonUtil.createDefaultGson();
        DiseaseWithBLOBs disease = gson.fromJson(diseaseJson,
                DiseaseWithBLOBs.class);
        name.setText(disease.getName());
        major.setText(disease.getMajorSection());
        // A null or empty branch section hides its view with INVISIBLE, which keeps its space in
        // the layout, unlike GONE.
        String branchText = disease.getBranchSection();
        if (branchText != null && branchText.length() > 0) {
            branch.setText(branchText);
        } else {
            branch.setVisibility(View.INVISIBLE);
        }
        details.setText(disease.getDescription());
        symptomChild.setText(disease.getSymptom());
        diagnosisChild.setText(disease.getDiagnosis());
        cureChild.setText(disease.getCure());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.disease_collect_tv:
            // The request goes out only when showTouristPromptIfNeeded returns false.
            if (!ConfirmDialogs.showTouristPromptIfNeeded(this)) {
                HttpHelper.requestWithCallback(this, collectUrl, null,
                        new DiseaseCollectClickCallback(this));
            }
            break;
        }
    }

    /**
     * One instance serves the symptom, diagnosis and cure headers, telling them apart by view id
     * and looking up the matching body text and icon on each tap.
     */
    public class SectionToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.disease_symptom_tv:
                View symptomView = findViewById(R.id.disease_symptom_child_tv);
                View symptomIcon = findViewById(R.id.disease_symptom_iv);
                toggleSection(symptomView, symptomIcon);
                break;
            case R.id.disease_diagnosis_tv:
                View diagnosisView = findViewById(R.id.disease_diagnosis_child_tv);
                View diagnosisIcon = findViewById(R.id.disease_diagnosis_iv);
                toggleSection(diagnosisView, diagnosisIcon);
                break;
            case R.id.disease_cure_tv:
                View cureView = findViewById(R.id.disease_cure_child_tv);
                View cureIcon = findViewById(R.id.disease_cure_iv);
                toggleSection(cureView, cureIcon);
                break;
            }
        }

        /**
         * A GONE section becomes visible with the collapse icon; any other state, VISIBLE or
         * INVISIBLE, becomes GONE with the expand icon, so the first tap on a section that starts
         * visible hides it.
         */
        private void toggleSection(View sectionView, View sectionIcon) {
            if (sectionView.getVisibility() == View.GONE) {
                sectionView.setVisibility(View.VISIBLE);
                sectionIcon.setBackgroundResource(R.drawable.collapse);
            } else {
                sectionView.setVisibility(View.GONE);
                sectionIcon.setBackgroundResource(R.drawable.expand);
            }
        }
    }
}
