/*
 * Shows one medicine's details and lets the user collect it. onCreate takes the id from the intent
 * extras and posts it to the server. showMedicineDetail, reached from outside through
 * showMedicineDetailFor, parses the JSON into a MedicineWithBLOBs, fills each section as rendered
 * HTML and hides sections without text before revealing the content area. loadCollectState binds
 * the collect button and asks whether the medicine is already collected, while collectUrl and
 * collected are written through static setters. One onClick handles both the collect tap and the
 * expanding and collapsing of every section row.
 */
package com.cyvodex.ruyi.patient.ui.activitys.self;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.MedicineWithBLOBs;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;

import unnamed.MedicinePageCollectCallback;
import unnamed.MedicinePageDataCallback;
import unnamed.MedicinePageCollectClickCallback;
import unnamed.ConfirmDialogs;
import unnamed.HttpHelper;
import unnamed.StringUtils;
import unnamed.GsonUtil;

public class CommonMedicinesPageActivity extends PublicActivity implements
        View.OnClickListener {
    /**
     * Null until the intent supplies an id.
     */
    private String medicineId;
    private TextView collectView;
    private String title;
    /**
     * Request target for collect taps; null until setCollectUrl stores a value.
     */
    private String collectUrl;
    private boolean collected = false;
    private boolean inCollection = false;

    public static TextView getCollectView(CommonMedicinesPageActivity activity) {
        return activity.collectView;
    }

    /**
     * Stores the url and returns it unchanged.
     */
    public static String setCollectUrl(CommonMedicinesPageActivity activity, String collectUrl) {
        activity.collectUrl = collectUrl;
        return collectUrl;
    }

    public static boolean setCollected(CommonMedicinesPageActivity activity, boolean collected) {
        activity.collected = collected;
        return collected;
    }

    public static String getMedicineId(CommonMedicinesPageActivity activity) {
        return activity.medicineId;
    }

    public static void showMedicineDetailFor(CommonMedicinesPageActivity activity, String medicineJson)
            throws JSONException {
        activity.showMedicineDetail(medicineJson);
    }

    public static void loadCollectStateFor(CommonMedicinesPageActivity activity) {
        activity.loadCollectState();
    }

    public static boolean isCollected(CommonMedicinesPageActivity activity) {
        return activity.collected;
    }

    public static boolean isInCollection(CommonMedicinesPageActivity activity) {
        return activity.inCollection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_medicines_page);
        setTitleText(getResources().getString(R.string.CommonMedicinesPageActivity001));

        // Extras must exist, or getExtras() returns null and the call throws; with no id no
        // request is made.
        if (getIntent().getExtras().getString("id") != null) {
            medicineId = getIntent().getExtras().getString("id");
            // Only the exact text "yes" sets this flag; anything else, including a missing extra,
            // leaves it false.
            inCollection = "yes".equals(getIntent().getExtras().getString(
                    "inCollection"));
            requestMedicineDetail();
        }
    }

    /**
     * The collect button is bound only here, so it does not react to taps before this method runs.
     */
    private void loadCollectState() {
        collectView = (TextView) findViewById(R.id.drugs_collect_tv);
        collectView.setOnClickListener(this);
        // The id travels in the url query as drugId rather than in the request body.
        HttpHelper.requestWithCallback(this,
                "user_isDrugCollected.action?drugId=" + medicineId, null,
                new MedicinePageCollectCallback(this));
    }

    private void requestMedicineDetail() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", medicineId);
        HttpHelper.requestWithCallback(this, "medicine_readById.action",
                params, new MedicinePageDataCallback(this));
    }

    /**
     * Takes the raw JSON of one medicine; every view is looked up in the layout set in onCreate.
     */
    private void showMedicineDetail(String medicineJson) throws JSONException {
        TextView name = (TextView) findViewById(R.id.drugs_name_tv);
        TextView fun_detail = (TextView) findViewById(R.id.drugs_fun_detail_tv);
        RelativeLayout fun_rl = (RelativeLayout) findViewById(R.id.drugs_fun_rl);
        TextView content_detail = (TextView) findViewById(R.id.drugs_content_detail_tv);
        TextView pharmaco_detail = (TextView) findViewById(R.id.drugs_pharmaco_detail_tv);
        RelativeLayout pharmaco_rl = (RelativeLayout) findViewById(R.id.drugs_pharmaco_rl);
        TextView interaction_detail = (TextView) findViewById(R.id.drugs_interaction_detail_tv);
        RelativeLayout interaction_rl = (RelativeLayout) findViewById(R.id.drugs_interaction_rl);
        TextView harmful_detail = (TextView) findViewById(R.id.drugs_harmful_detail_tv);
        RelativeLayout harmful_rl = (RelativeLayout) findViewById(R.id.drugs_harmful_rl);
        TextView taboo_detail = (TextView) findViewById(R.id.drugs_taboo_detail_tv);
        RelativeLayout taboo_rl = (RelativeLayout) findViewById(R.id.drugs_taboo_rl);
        TextView reposit_detail = (TextView) findViewById(R.id.drugs_reposit_detail_tv);
        RelativeLayout reposit_rl = (RelativeLayout) findViewById(R.id.drugs_reposit_rl);
        TextView notes_detail = (TextView) findViewById(R.id.drugs_notes_detail_tv);
        RelativeLayout notes_rl = (RelativeLayout) findViewById(R.id.drugs_notes_rl);

        // Rows, not the detail texts, take the clicks; onClick maps each row id to its detail view
        // and icon.
        fun_rl.setOnClickListener(this);
        pharmaco_rl.setOnClickListener(this);
        interaction_rl.setOnClickListener(this);
        harmful_rl.setOnClickListener(this);
        taboo_rl.setOnClickListener(this);
        reposit_rl.setOnClickListener(this);
        notes_rl.setOnClickListener(this);

        Gson gson = GsonUtil.createDefaultGson();
        MedicineWithBLOBs medicine = gson.fromJson(medicineJson,
                MedicineWithBLOBs.class);
        name.setText(medicine.getShowName());

        // An empty component hides just its text view, whereas the other sections hide their whole
        // row when empty.
        if (!StringUtils.isEmpty(medicine.getComponent())) {
            content_detail.setText(Html.fromHtml(medicine.getComponent()));
        } else {
            content_detail.setVisibility(View.GONE);
        }
        // The pharmacology row is hidden for every medicine, whatever the data holds.
        pharmaco_rl.setVisibility(View.GONE);

        // Each section text is rendered through Html.fromHtml, so markup in the stored text shows
        // as formatting rather than as raw tags.
        if (!StringUtils.isEmpty(medicine.getDrugInteractions())) {
            interaction_detail.setText(Html.fromHtml(medicine
                    .getDrugInteractions()));
        } else {
            interaction_rl.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(medicine.getAdverseReactions())) {
            harmful_detail.setText(Html.fromHtml(medicine
                    .getAdverseReactions()));
        } else {
            harmful_rl.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(medicine.getContraindications())) {
            taboo_detail.setText(Html.fromHtml(medicine.getContraindications()));
        } else {
            taboo_rl.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(medicine.getDosage())) {
            reposit_detail.setText(Html.fromHtml(medicine.getDosage()));
        } else {
            reposit_rl.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(medicine.getPrecautions())) {
            notes_detail.setText(Html.fromHtml(medicine.getPrecautions()));
        } else {
            notes_rl.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(medicine.getIndication())) {
            fun_detail.setText(Html.fromHtml(medicine.getIndication()));
        } else {
            fun_rl.setVisibility(View.GONE);
        }

        // The content container is revealed only after every section has been filled or hidden.
        findViewById(R.id.drugs_content_ll).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.drugs_collect_tv:
            // The collect request is sent only when showTouristPromptIfNeeded returns false, and
            // goes to collectUrl as last stored by setCollectUrl.
            if (!ConfirmDialogs.showTouristPromptIfNeeded(this)) {
                HttpHelper.requestWithCallback(this, collectUrl, null,
                        new MedicinePageCollectClickCallback(this));
            }
            break;
        // Each row case looks up its detail text and icon by id on every tap rather than keeping
        // them in fields.
        case R.id.drugs_fun_rl:
            View funView = findViewById(R.id.drugs_fun_detail_tv);
            View funIcon = findViewById(R.id.drugs_fun_iv);
            toggleSection(funView, funIcon);
            break;
        case R.id.drugs_reposit_rl:
            View repositView = findViewById(R.id.drugs_reposit_detail_tv);
            View repositIcon = findViewById(R.id.drugs_reposit_iv);
            toggleSection(repositView, repositIcon);
            break;
        case R.id.drugs_harmful_rl:
            View harmfulView = findViewById(R.id.drugs_harmful_detail_tv);
            View harmfulIcon = findViewById(R.id.drugs_harmful_iv);
            toggleSection(harmfulView, harmfulIcon);
            break;
        case R.id.drugs_taboo_rl:
            View tabooView = findViewById(R.id.drugs_taboo_detail_tv);
            View tabooIcon = findViewById(R.id.drugs_taboo_iv);
            toggleSection(tabooView, tabooIcon);
            break;
        case R.id.drugs_notes_rl:
            View notesView = findViewById(R.id.drugs_notes_detail_tv);
            View notesIcon = findViewById(R.id.drugs_notes_iv);
            toggleSection(notesView, notesIcon);
            break;
        case R.id.drugs_interaction_rl:
            View interactionView = findViewById(R.id.drugs_interaction_detail_tv);
            View interactionIcon = findViewById(R.id.drugs_interaction_iv);
            toggleSection(interactionView, interactionIcon);
            break;
        case R.id.drugs_pharmaco_rl:
            View pharmacoView = findViewById(R.id.drugs_pharmaco_detail_tv);
            View pharmacoIcon = findViewById(R.id.drugs_pharmaco_iv);
            toggleSection(pharmacoView, pharmacoIcon);
            break;
        }
    }

    /**
     * GONE becomes VISIBLE with the collapse icon; VISIBLE or INVISIBLE becomes GONE with the
     * expand icon, so a detail text that starts visible is hidden by the first tap.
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
