/*
 * Loads the cancer category list from a JSON response and shows it in the chart list screen.
 * parseResponse turns the response into an ArrayList of CancerCategory and stores it on the
 * activity through a static setter. onSuccess then builds the activity's ChartAdapter from the
 * stored list and attaches it to the list view, so it relies on parseResponse having run first.
 */
package unnamed;

import com.cyvodex.ruyi.model.CancerCategory;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.NewChartListActivity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;

public class CancerCategoryCallback extends HttpHelper.DefaultCallback {
    final NewChartListActivity chartActivity;
    public CancerCategoryCallback(NewChartListActivity chartActivity0){
        super();
        chartActivity = chartActivity0;
    }

    @Override
    public void parseResponse(String responseString) throws JSONException {
        Gson gson = GsonUtil.createDefaultGson();
        // Gson needs the full generic type ArrayList<CancerCategory> to build a typed list, and
        // the TypeToken subclass supplies that type.
        Type listType = new CancerCategoryListToken(this).getType();
        NewChartListActivity.setCategories(chartActivity, (ArrayList<CancerCategory>) gson.fromJson(responseString, listType));
    }

    @Override
    public void onSuccess(String s) {
        // Reads the list that parseResponse stored on the activity, so the two callbacks share
        // that activity state.
        NewChartListActivity.setAdapter(chartActivity, chartActivity.new ChartAdapter(chartActivity, NewChartListActivity.getCategories(chartActivity)));
        NewChartListActivity.getListView(chartActivity).setAdapter(NewChartListActivity.getAdapter(chartActivity));
        NewChartListActivity.getAdapter(chartActivity).notifyDataSetChanged();
    }

}
