/*
 * Loads one page of a doctor's pennants into the activity's paged grid. parseResponse parses the
 * message field into a list and, when the first page is empty, swaps the list view for the empty
 * view. onSuccess then enables or disables pull-to-load-more and updates the activity's shared
 * pennant list. On page 1 it clears that list and builds a new adapter; on later pages it appends
 * and refreshes the existing adapter.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.WallPennants;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorPennantsPageActivity;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorPennantsPageCallback extends HttpHelper.DefaultCallback {

    final DoctorPennantsPageActivity activity;
    /**
     * Set by parseResponse and read by onSuccess. It stays null if the message field cannot be
     * parsed into a list.
     */
    List<WallPennants> pennants;

    public DoctorPennantsPageCallback(DoctorPennantsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String content) throws JSONException {
        JSONObject resp = new JSONObject(content);
        Gson gson = GsonUtil.createDefaultGson();
        pennants = gson.fromJson(resp.optString("message"), new WallPennantsListType(this).getType());
        // Only page 1 shows the empty state. An empty later page leaves the items already loaded
        // in place.
        if ((pennants == null || pennants.size() == 0) && DoctorPennantsPageActivity.getPageNum(activity) == 1) {
            DoctorPennantsPageActivity.getListView(activity).setVisibility(View.GONE);
            DoctorPennantsPageActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            DoctorPennantsPageActivity.getEmptyView(activity).setText(R.string.DoctorPennantsPageActivity006);
        }
    }

    @Override
    public void onSuccess(String none) {
        // A full page means more may follow. With a page size of 20, 20 results enable load-more
        // and 13 disable it. A null list also disables it.
        if (pennants != null && pennants.size() >= DoctorPennantsPageActivity.getPageSize(activity)) {
            DoctorPennantsPageActivity.getListView(activity).setPullLoadEnable(true);
        } else {
            DoctorPennantsPageActivity.getListView(activity).setPullLoadEnable(false);
        }
        // Page 1 replaces the list's contents, so a refresh does not duplicate earlier items.
        if (DoctorPennantsPageActivity.getPageNum(activity) == 1) {
            DoctorPennantsPageActivity.getPennantsList(activity).clear();
        }
        if (pennants != null) {
            DoctorPennantsPageActivity.getPennantsList(activity).addAll(pennants);
        }
        // Only page 1 installs a fresh adapter. Later pages rely on the adapter already set by an
        // earlier page-1 load.
        if (DoctorPennantsPageActivity.getPageNum(activity) == 1) {
            DoctorPennantsPageActivity.setAdapter(activity, new PennantsGridAdapter(activity, DoctorPennantsPageActivity.getPennantsList(activity)));
            DoctorPennantsPageActivity.getListView(activity).setAdapter(DoctorPennantsPageActivity.getAdapter(activity));
        } else {
            DoctorPennantsPageActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }
}
