/*
 * Click listener that opens OutpatientServiceActivity for the appointment at the tapped row,
 * passed as a serializable extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvodex.ruyi.model.ex.OutpatientAppointmentEx;
import com.cyvodex.ruyi.patient.ui.activitys.account.OutpatientActivity;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.OutpatientServiceActivity;

/**
 * A tap on an appointment of OutpatientActivity opens its details. The list has a pull-to-refresh
 * header, so positions are shifted by the header count; a tap on the header does nothing.
 */
public class OutpatientItemClickListener implements AdapterView.OnItemClickListener {

	final OutpatientActivity activity;

	public OutpatientItemClickListener(OutpatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: with one header, position 0 gives index -1 and is ignored, and position 1 gives
		// appointment 0.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		// The upper bound also drops taps on rows past the list, such as a footer.
		if (index < 0 || index >= OutpatientActivity.getAppointments(activity).size()) {
			return;
		}
		OutpatientAppointmentEx appointment = (OutpatientAppointmentEx) OutpatientActivity
				.getAppointments(activity).get(index);
		Intent intent = new Intent(activity, OutpatientServiceActivity.class);
		// The extra key "OutpatientAppointmentEx" is what the details screen must read back.
		intent.putExtra("OutpatientAppointmentEx", appointment);
		activity.startActivity(intent);
	}
}
