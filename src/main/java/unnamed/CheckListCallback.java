/*
 * Reads the examNames array from a JSON response object into a string list stored on
 * CheckListActivity. It then builds a StringListAdapter over that list and attaches it to the
 * activity's list view.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CheckListActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckListCallback extends HttpHelper.DefaultCallback {
    final CheckListActivity activity;

    public CheckListCallback(final CheckListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(final String response) throws JSONException {
        final Gson gson = GsonUtil.createDefaultGson();
        final JSONObject json = new JSONObject(response);
        // optString returns an empty string rather than throwing when examNames is absent.
        CheckListActivity.setItems(activity, gson.fromJson(json.optString("examNames"),
                new ExamNamesTypeToken(this).getType()));
    }

    @Override
    public void onSuccess(String response) {
        // Each response replaces the adapter, so the list view is bound to the newly parsed items.
        CheckListActivity.setAdapter(activity, activity.new StringListAdapter(activity, CheckListActivity
                .getItems(activity)));
        CheckListActivity.getListView(activity).setAdapter(CheckListActivity.getAdapter(activity));

        CheckListActivity.getAdapter(activity).notifyDataSetChanged();

    }

}
