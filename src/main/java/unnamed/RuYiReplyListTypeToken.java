/*
 * Captures ArrayList<RuYiReply> as a runtime Type, which a plain class literal cannot express, for
 * Gson deserialization; keeps a FreeClinicsSubmitActivity reference.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.RuYiReply;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.FreeClinicsSubmitActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class RuYiReplyListTypeToken extends TypeToken<ArrayList<RuYiReply>> {

	final FreeClinicsSubmitActivity activity;

	public RuYiReplyListTypeToken(FreeClinicsSubmitActivity activity) {
		this.activity = activity;
	}
}
