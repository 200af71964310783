package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorListActivity;
import com.cyvodex.ruyi.patient.ui.control.AddChatGroupHorizontalListView;

public class DoctorItemClickListener implements AddChatGroupHorizontalListView.ItemClickListener, AdapterView.OnItemClickListener {
    final MobileClinicsFragment owner;
    final DoctorListActivity listActivity;

    DoctorItemClickListener(MobileClinicsFragment owner) {
        this.owner = owner;
        this.listActivity = null;
    }

    public DoctorItemClickListener(DoctorListActivity listActivity) {
        this.owner = null;
        this.listActivity = listActivity;
    }

    @Override
    public void onItemClick(View arg0, int arg1) {
        // The position indexes recommendDoctors directly, so that list must match the rows being
        // shown.
        DoctorClinicLoader.loadClinics(owner.activity, String.valueOf(((Doctor) owner.recommendDoctors.get(arg1)).getId()));
    }

    /**
     * A row of the doctor list opens that doctor's clinic page. The id is read from the row's id
     * view, which is bound to "doctorId", so header rows (no such view) open nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View idView = view.findViewById(R.id.clnic_doctor_item_id_tv);
        if (idView != null) {
            DoctorClinicLoader.loadClinics(DoctorListActivity.getContext(listActivity), ((TextView) idView).getText().toString());
        }
    }
}
