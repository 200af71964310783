/*
 * Callback that parses the whole body as a contact list and passes it to the add-doctor screen.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactGroupEx;
import com.cyvodex.ruyi.patient.ui.activitys.contract.AddPeerActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Reply to the people searches of the add-doctor screen (patientContact_getNearContacts.action and
 * contact_getContactsByCondition.action): the body is the JSON array of the page's contacts, as
 * for contact_searchContact. The screen puts the page in its list; an empty body is an empty page.
 */
public class NearContactsCallback extends HttpHelper.DefaultCallback {
	final AddPeerActivity activity;
	ArrayList<ContactGroupEx> contacts;

	public NearContactsCallback(AddPeerActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		// Gson returns null for an empty body, so contacts is null in that case.
		contacts = GsonUtil.createDefaultGson().fromJson(response, new TypeToken<ArrayList<ContactGroupEx>>() {
		}.getType());
	}

	@Override
	public void onSuccess(String response) {
		// Passes the list that parseResponse set on this instance.
		AddPeerActivity.updateContacts(activity, contacts);
	}
}
