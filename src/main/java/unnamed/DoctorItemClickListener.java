package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.ui.control.AddChatGroupHorizontalListView;

class DoctorItemClickListener implements AddChatGroupHorizontalListView.ItemClickListener {
    final MobileClinicsFragment owner;

    DoctorItemClickListener(MobileClinicsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View arg0, int arg1) {
        // The position indexes recommendDoctors directly, so that list must match the rows being
        // shown.
        DoctorClinicLoader.loadClinics(owner.context, String.valueOf(((Doctor) owner.recommendDoctors.get(arg1)).getId()));
    }
}
