/*
 * Shows one symptom's detail page. onCreate reads the id extra, using an empty string when it is
 * missing or empty, and loadSymptom posts it to symptom_readById.action with
 * SymptomPageDataCallback. renderSymptom, reached from outside through renderSymptomFor, parses
 * the JSON into SymptomWithBLOBs and fills the views. The page has a plain introduction followed
 * by seven collapsible sections, each made of a header row and an HTML detail text. A section
 * whose field is empty is hidden, and tapping a header toggles its detail and swaps the header
 * icon.
 */
package com.cyvodex.ruyi.patient.ui.activitys.self;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.SymptomWithBLOBs;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;

import unnamed.SymptomPageDataCallback;
import unnamed.HttpHelper;
import unnamed.StringUtils;
import unnamed.GsonUtil;

/**
 * 症状详情界面
 */
public class CommonSymptomPageActivity extends PublicActivity implements
        View.OnClickListener {
    private String symptomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_self_symptom_page);
        setTitleText(getResources().getString(
                R.string.CommonSymptomPageActivity001));

        // A missing extras bundle and an empty id both fall back to "", and that value is still
        // sent in the request.
        if (getIntent().getExtras() != null
                && !StringUtils.isEmpty(getIntent().getExtras().getString("id"))) {
            symptomId = getIntent().getExtras().getString("id");
        } else {
            symptomId = "";
        }
        loadSymptom();
    }

    private void loadSymptom() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", symptomId);
        HttpHelper.requestWithCallback(this, "symptom_readById.action", params, new SymptomPageDataCallback(CommonSymptomPageActivity.this));
    }

    private void renderSymptom(String json) throws JSONException {
        // Views are looked up again on each render rather than kept in fields.
        TextView symptomNameTv, tvIntro0, tvDetail1, tvDetail2, tvDetail3, tvDetail4, tvDetail5, tvDetail6, tvDetail7;
        RelativeLayout rl1, rl2, rl3, rl4, rl5, rl6, rl7;

        symptomNameTv = (TextView) findViewById(R.id.symptom_name_tv);
        tvIntro0 = (TextView) findViewById(R.id.tv_symptom_0);
        tvDetail1 = (TextView) findViewById(R.id.tv_symptom_1_detail);
        rl1 = (RelativeLayout) findViewById(R.id.rl_symptom_1);
        tvDetail2 = (TextView) findViewById(R.id.im_symptom_2_detail);
        rl2 = (RelativeLayout) findViewById(R.id.rl_symptom_2);
        tvDetail3 = (TextView) findViewById(R.id.tv_symptom_3_detail);
        rl3 = (RelativeLayout) findViewById(R.id.rl_symptom_3);
        tvDetail4 = (TextView) findViewById(R.id.tv_symptom_4_detail);
        rl4 = (RelativeLayout) findViewById(R.id.rl_symptom_4);
        tvDetail5 = (TextView) findViewById(R.id.tv_symptom_5_detail);
        rl5 = (RelativeLayout) findViewById(R.id.rl_symptom_5);
        tvDetail6 = (TextView) findViewById(R.id.tv_symptom_6_detail);
        rl6 = (RelativeLayout) findViewById(R.id.rl_symptom_6);
        tvDetail7 = (TextView) findViewById(R.id.tv_symptom_7_detail);
        rl7 = (RelativeLayout) findViewById(R.id.rl_symptom_7);

        // Header rows send their taps to onClick, which maps each row id to its detail view and
        // icon view.
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
        rl6.setOnClickListener(this);
        rl7.setOnClickListener(this);

        SymptomWithBLOBs symptom = GsonUtil.createDefaultGson().fromJson(json, SymptomWithBLOBs.class);
        symptomNameTv.setText(symptom.getName());

        // The introduction is plain text, and only its own view is hidden when it is empty. The
        // seven later fields go through Html.fromHtml, and an empty one hides its whole header
        // row, so that section cannot be opened.
        if (!StringUtils.isEmpty(symptom.getIntroduction())) {
            tvIntro0.setText(symptom.getIntroduction());
        } else {
            tvIntro0.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(symptom.getRelatedSymptom())) {
            // Section order: 1 related symptoms, 2 reason, 3 exam, 4 antidiastole, 5 mitigation, 6
            // appropriate to eat, 7 do not eat.
            tvDetail1.setText(Html.fromHtml(symptom.getRelatedSymptom()));
        } else {
            rl1.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(symptom.getReason())) {
            tvDetail2.setText(Html.fromHtml(symptom.getReason()));
        } else {
            rl2.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(symptom.getExam())) {
            tvDetail3.setText(Html.fromHtml(symptom.getExam()));
        } else {
            rl3.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(symptom.getAntidiastole())) {
            tvDetail4.setText(Html.fromHtml(symptom.getAntidiastole()));
        } else {
            rl4.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(symptom.getMitigation())) {
            tvDetail5.setText(Html.fromHtml(symptom.getMitigation()));
        } else {
            rl5.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(symptom.getAppropriateToEat())) {
            tvDetail6.setText(Html.fromHtml(symptom.getAppropriateToEat()));
        } else {
            rl6.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(symptom.getDoNotEat())) {
            tvDetail7.setText(Html.fromHtml(symptom.getDoNotEat()));
        } else {
            rl7.setVisibility(View.GONE);
        }
        // The content container is made visible only after every field above has been applied.
        findViewById(R.id.symptom_content_ll).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each case passes the same detail view id that renderSymptom filled for that row,
        // together with that row's icon view.
        switch (v.getId()) {
            case R.id.rl_symptom_1:
                toggleDetail(this.findViewById(R.id.tv_symptom_1_detail), this.findViewById(R.id.im_symptom_1));
                break;
            case R.id.rl_symptom_2:
                toggleDetail(this.findViewById(R.id.im_symptom_2_detail), this.findViewById(R.id.im_symptom_2));
                break;
            case R.id.rl_symptom_3:
                toggleDetail(this.findViewById(R.id.tv_symptom_3_detail), this.findViewById(R.id.im_symptom_3));
                break;
            case R.id.rl_symptom_4:
                toggleDetail(this.findViewById(R.id.tv_symptom_4_detail), this.findViewById(R.id.im_symptom_4));
                break;
            case R.id.rl_symptom_5:
                toggleDetail(this.findViewById(R.id.tv_symptom_5_detail), this.findViewById(R.id.im_symptom_5));
                break;
            case R.id.rl_symptom_6:
                toggleDetail(this.findViewById(R.id.tv_symptom_6_detail), this.findViewById(R.id.im_symptom_6));
                break;
            case R.id.rl_symptom_7:
                toggleDetail(this.findViewById(R.id.tv_symptom_7_detail), this.findViewById(R.id.im_symptom_7));
                break;

        }
    }

    /**
     * Only GONE counts as collapsed: a GONE detail becomes VISIBLE with the collapse icon, and
     * anything else (VISIBLE or INVISIBLE) becomes GONE with the expand icon. The starting state
     * comes from the layout, so the first tap opens a detail only if the layout starts it as GONE.
     */
    private void toggleDetail(View detailView, View iconView) {
        if (detailView.getVisibility() == View.GONE) {
            detailView.setVisibility(View.VISIBLE);
            iconView.setBackgroundResource(R.drawable.collapse);
        } else {
            detailView.setVisibility(View.GONE);
            iconView.setBackgroundResource(R.drawable.expand);
        }
    }

    /**
     * Hands a response body to the private renderer. It touches views, so it has to run on the UI
     * thread.
     */
    public static void renderSymptomFor(CommonSymptomPageActivity commonSymptomPageActivity, String json) throws JSONException {
        commonSymptomPageActivity.renderSymptom(json);
    }
}
