/*
 * Opens the right screen for a doctor tapped in the search results. The tapped position is stored
 * on the activity first and then read back to pick the ContactGroupEx. A doctor whose add status
 * is "1" goes to ChatActivity on its stored contact's last topic. Any other doctor goes to
 * DoctorClinicInformationActivity, with the doctor passed as a Serializable "doctor" extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.model.ex.ContactGroupEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.contract.SearchDoctorActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorClinicInformationActivity;

public class SearchDoctorItemClickListener implements AdapterView.OnItemClickListener {
    final SearchDoctorActivity activity;

    public SearchDoctorItemClickListener(SearchDoctorActivity searchDoctorActivity) {
        this.activity = searchDoctorActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        SearchDoctorActivity.setSelectedPosition(this.activity, i);
        ContactGroupEx contactGroupEx = (ContactGroupEx) SearchDoctorActivity.getDoctors(this.activity).get(SearchDoctorActivity.getSelectedPosition(this.activity));
        if ("1".equals(contactGroupEx.getAddStatus())) {
            // The contact is looked up locally by account type and by account id as a string, so
            // the topic comes from the database, not from the search result; BACK_TO_HOME is
            // passed as the string "true".
            TbContact contact = ChatDatabase.findContactByTypeAndId(contactGroupEx.getAccountType(), String.valueOf(contactGroupEx.getAccountId()));
            Intent intent = new Intent(SearchDoctorActivity.getContext(this.activity), ChatActivity.class);
            intent.putExtra("topicId", contact.getLastTopicId());
            intent.putExtra("BACK_TO_HOME", "true");
            this.activity.startActivity(intent);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("doctor", contactGroupEx);
        this.activity.startActivity(new Intent(this.activity, DoctorClinicInformationActivity.class).putExtras(bundle));
    }
}
