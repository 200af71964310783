/*
 * Parses the sub-disease response with DiseaseSubListActivity's own parser and stores the groups
 * on the activity. onSuccess binds a new DiseaseSubAdapter over them to the expandable list view.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseSubListActivity;

import org.json.JSONException;

public class DiseaseSubCallback extends HttpHelper.DefaultCallback {
    final DiseaseSubListActivity activity;

    public DiseaseSubCallback(final DiseaseSubListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(final String response) throws JSONException {
        DiseaseSubListActivity.setSubDiseases(activity, DiseaseSubListActivity.parseResponse(activity, response));
    }

    @Override
    public void onSuccess(String response) {
        // The adapter is rebuilt from the stored groups, so parseResponse must have run first.
        DiseaseSubListActivity.setAdapter(activity, new DiseaseSubAdapter(activity, DiseaseSubListActivity.getSubDiseases(activity)));
        DiseaseSubListActivity.getExpandableListView(activity).setAdapter(DiseaseSubListActivity.getAdapter(activity));
        DiseaseSubListActivity.getAdapter(activity).notifyDataSetChanged();

    }

}
