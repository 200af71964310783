/*
 * Shows the outcome of a submitted question. onCreate reads a JSON result, a search key and a
 * keyword list from the launching intent and hands them to populateResults. That method turns five
 * JSON arrays into lists with Gson. If any list has entries, it copies them into a
 * SearchResultDomain for SearchActivityView to render; otherwise it hides that view and the
 * divider. The submit row opens ChooseDoctorAskActivity and closes this screen.
 */
package com.cyvodex.ruyi.patient.ui.activitys.mobileclinics;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.SearchResultDomain;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorAskActivity;
import com.cyvodex.ruyi.patient.ui.control.SearchActivityView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DiseaseListTypeToken2;
import unnamed.DoctorListTypeToken3;
import unnamed.GsonUtil;
import unnamed.MedicineListTypeToken2;
import unnamed.RuYiReplyListTypeToken;
import unnamed.SymptomListTypeToken2;

public class FreeClinicsSubmitActivity extends PublicActivity implements View.OnClickListener {

    private LinearLayout submitLayout;
    /**
     * Built only when populateResults finds at least one entry; otherwise it stays null.
     */
    private SearchResultDomain searchResult;
    private SearchActivityView searchView;
    /**
     * Passed unchanged to showSearchResults, and null if the launching intent omitted the
     * splitList extra.
     */
    private ArrayList<String> splitKeywords;
    private ScrollView scrollView;
    private String searchKey;
    private View bottomDivider;
    private TextView titleText2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freeclinics_submit_success);
        searchView = (SearchActivityView) findViewById(R.id.freecilnics_SearchactivityView_view);
        submitLayout = (LinearLayout) findViewById(R.id.freeclinics_tv_submit);
        scrollView = (ScrollView) findViewById(R.id.content_scrollview);
        titleText2 = (TextView) findViewById(R.id.title_bar_name);
        bottomDivider=findViewById(R.id.mybottom_divider);

        this.titleText2.setText("提问成功");

        Intent intent = this.getIntent();
        String result = intent.getStringExtra("result");
        searchKey = intent.getStringExtra("mSearchKey");
        splitKeywords = intent.getStringArrayListExtra("splitList");
        try {
            // A missing or empty result becomes the empty string, which JSONObject rejects. The
            // exception is caught below, so neither branch of populateResults runs and the search
            // view keeps its layout state, while the click listener is still attached.
            populateResults(TextUtils.isEmpty(result) ? "" : result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        submitLayout.setOnClickListener(this);

        // Requesting focus on the title puts the initial focus there rather than on a view inside
        // the results.
        titleText2.setFocusable(true);
        titleText2.setFocusableInTouchMode(true);
        titleText2.requestFocus();
    }

    private void populateResults(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        Gson gson = GsonUtil.createDateGson();
        // getJSONArray throws JSONException when diseases, symptoms or medicines is absent, which
        // ends the whole method; replys and doctors use optJSONArray and may be missing.
        ArrayList diseases = gson.fromJson(
                String.valueOf(json.getJSONArray("diseases")),
                new DiseaseListTypeToken2(this).getType());
        ArrayList symptoms = gson.fromJson(
                String.valueOf(json.getJSONArray("symptoms")),
                new SymptomListTypeToken2(this).getType());
        ArrayList medicines = gson.fromJson(
                String.valueOf(json.getJSONArray("medicines")),
                new MedicineListTypeToken2(this).getType());
        // When optJSONArray returns null, String.valueOf yields the text null, which Gson parses
        // to a null list; the checks below turn such nulls into empty lists.
        ArrayList replys = gson
                .fromJson(
                        String.valueOf(json.optJSONArray("replys")),
                        new RuYiReplyListTypeToken(this).getType());
        ArrayList doctors = gson.fromJson(String.valueOf(json.optJSONArray("doctors")),
                new DoctorListTypeToken3(this).getType());
        if (doctors == null) {
            doctors = new ArrayList<>();
        }
        if (diseases == null) {
            diseases = new ArrayList<>();
        }
        if (symptoms == null) {
            symptoms = new ArrayList<>();
        }
        if (medicines == null) {
            medicines = new ArrayList<>();
        }
        if (replys == null) {
            replys = new ArrayList<>();
        }
        // One non-empty list is enough, e.g. zero diseases and two doctors still shows the
        // results.
        if (hasItems(doctors) || hasItems(diseases) || hasItems(symptoms) || hasItems(medicines) || hasItems(replys)) {
            // Fresh lists are filled with addAll, so the domain object holds its own lists, not
            // the parsed ones.
            searchResult = new SearchResultDomain();
            searchResult.diseases = new ArrayList<>();
            searchResult.symptoms = new ArrayList<>();
            searchResult.medicines = new ArrayList<>();
            searchResult.replys = new ArrayList<>();
            searchResult.doctors = new ArrayList<>();

            searchResult.diseases.addAll(diseases);
            searchResult.symptoms.addAll(symptoms);
            searchResult.medicines.addAll(medicines);
            searchResult.replys.addAll(replys);
            searchResult.doctors.addAll(doctors);
            bottomDivider.setVisibility(View.VISIBLE);
            searchView.showSearchResults(searchResult, splitKeywords, searchKey);
        } else {
            bottomDivider.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
        }
    }

    private boolean hasItems(ArrayList<?> objects) {
        return objects != null && objects.size() > 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.freeclinics_tv_submit:
                // OpenType is sent as the string 1, and finishing here means going back from the
                // next screen skips this one.
                startActivity(new Intent(context, ChooseDoctorAskActivity.class).putExtra("OpenType", "1"));
                FreeClinicsSubmitActivity.this.finish();
                break;

            default:
                break;
        }
    }
}
