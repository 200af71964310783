/*
 * Loads doctor search results. parseResponse reads the whole body as a JSON array of
 * ContactGroupEx through ContactGroupListTypeToken. onSuccess then shows the not-found state, or
 * appends the results to the activity's doctor list and displays them with a new DoctorAdapter.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactGroupEx;
import com.cyvodex.ruyi.patient.ui.activitys.contract.SearchDoctorActivity;

import java.util.ArrayList;

import org.json.JSONException;

public class SearchDoctorResultCallback extends HttpHelper.DefaultCallback {
    ArrayList<ContactGroupEx> doctors;
    final SearchDoctorActivity activity;

    public SearchDoctorResultCallback(SearchDoctorActivity searchDoctorActivity) {
        this.activity = searchDoctorActivity;
    }

    @Override
    public void parseResponse(String str) throws JSONException {
        this.doctors = (ArrayList) GsonUtil.createDefaultGson().fromJson(str, new ContactGroupListTypeToken(this).getType());
        // A null parse becomes an empty list, which onSuccess treats as not found.
        if (this.doctors == null) {
            this.doctors = new ArrayList<>();
        }
    }

    @Override
    public void onSuccess(String str) {
        if (this.doctors == null || this.doctors.size() <= 0) {
            SearchDoctorActivity.callShowUserNotFound(this.activity);
            return;
        }
        // addAll appends to whatever list the activity already holds before a fresh adapter is set
        // and notified.
        SearchDoctorActivity.getDoctors(this.activity).addAll(this.doctors);
        SearchDoctorActivity.setAdapter(this.activity, this.activity.new DoctorAdapter());
        SearchDoctorActivity.getListView(this.activity).setAdapter(SearchDoctorActivity.getAdapter(this.activity));
        SearchDoctorActivity.getAdapter(this.activity).notifyDataSetChanged();
    }
}
