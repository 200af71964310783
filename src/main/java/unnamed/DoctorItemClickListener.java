package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.MoreRecomendDoctorActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorListActivity;
import com.cyvodex.ruyi.patient.ui.control.AddChatGroupHorizontalListView;

import java.util.List;

public class DoctorItemClickListener implements AddChatGroupHorizontalListView.ItemClickListener, AdapterView.OnItemClickListener {
    final MobileClinicsFragment owner;
    final DoctorListActivity listActivity;
    final MoreRecomendDoctorActivity recommendActivity;

    DoctorItemClickListener(MobileClinicsFragment owner) {
        this.owner = owner;
        this.listActivity = null;
        this.recommendActivity = null;
    }

    public DoctorItemClickListener(DoctorListActivity listActivity) {
        this.owner = null;
        this.listActivity = listActivity;
        this.recommendActivity = null;
    }

    public DoctorItemClickListener(MoreRecomendDoctorActivity recommendActivity) {
        this.owner = null;
        this.listActivity = null;
        this.recommendActivity = recommendActivity;
    }

    @Override
    public void onItemClick(View arg0, int arg1) {
        // The position indexes recommendDoctors directly, so that list must match the rows being
        // shown.
        DoctorClinicLoader.loadClinics(owner.activity, String.valueOf(owner.recommendDoctors.get(arg1).getId()));
    }

    /**
     * A row of the doctor list opens that doctor's clinic page. The id is read from the row's id
     * view, which is bound to "doctorId", so header rows (no such view) open nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (recommendActivity != null) {
            // Recommended doctors: the row is found by position, past the pull-to-refresh header;
            // the header and footer rows open nothing.
            int index = position - ((ListView) parent).getHeaderViewsCount();
            List<?> doctors = MoreRecomendDoctorActivity.getDoctorList(recommendActivity);
            if (index >= 0 && index < doctors.size()) {
                DoctorClinicLoader.loadClinics(recommendActivity, String.valueOf(((ContactEx) doctors.get(index)).getId()));
            }
            return;
        }
        View idView = view.findViewById(R.id.clnic_doctor_item_id_tv);
        if (idView != null) {
            DoctorClinicLoader.loadClinics(DoctorListActivity.getContext(listActivity), ((TextView) idView).getText().toString());
        }
    }
}
