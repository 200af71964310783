/*
 * Type token for Gson: getType() on an instance yields List<OutpatientAppointmentEx> for fromJson.
 * The owner is only stored.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.OutpatientAppointmentEx;
import com.cyvodex.ruyi.patient.ui.activitys.account.OutpatientActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A subclass keeps the generic type for Gson at runtime; owner is never read.
 */
public class OutpatientListType extends TypeToken<List<OutpatientAppointmentEx>> {
	final OutpatientActivity owner;

	public OutpatientListType(OutpatientActivity owner) {
		super();
		this.owner = owner;
	}
}
