/*
 * Keeps a search activity reference and overrides the confirm hook with an empty body, so
 * confirming triggers no action here.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.contract.SearchDoctorActivity;

public class SearchDoctorCallback extends ConfirmDialogs.ConfirmCallbackAdapter {
    final SearchDoctorActivity activity;

    public SearchDoctorCallback(SearchDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }
}
