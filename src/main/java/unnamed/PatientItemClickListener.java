/*
 * Item click listener for the recommended-patient list. It maps the tapped row to a ContactEx and
 * opens it through ContactHelper.openContact.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.MoreRecomendPatientActivity;

import java.util.List;

/**
 * A recommended patient's row opens that patient's contact page.
 */
public class PatientItemClickListener implements AdapterView.OnItemClickListener {

	final MoreRecomendPatientActivity activity;

	public PatientItemClickListener(MoreRecomendPatientActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's positions count the pull-to-refresh header; the header and footer rows open
		// nothing.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		List<ContactEx> patients = MoreRecomendPatientActivity.getPatientList(activity);
		// Example: with one header, position 0 gives index -1, and a position at or past header
		// plus size is a footer row. Both return.
		if (index < 0 || index >= patients.size()) {
			return;
		}
		ContactEx patient = patients.get(index);
		// The id is passed as a string together with the contact's type.
		ContactHelper.openContact(activity, String.valueOf(patient.getId()), patient.getType());
	}
}
