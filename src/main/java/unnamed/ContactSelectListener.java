/*
 * Confirming the card dialog returns the picked contact to whichever screen started this activity,
 * as a RESULT_OK intent with four extras, and then closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.cyvodex.ruyi.patient.domain.TbContact;

/**
 * Sending the picked doctor's card confirmed (from ChooseDoctorCardActivity or
 * ChatForwardChoiceActivity): the doctor goes back to the chat (id, name, icon, type), which sends
 * the card.
 */
public class ContactSelectListener extends ConfirmDialogs.ConfirmCallbackAdapter {
	final Activity activity;
	final TbContact contact;

	public ContactSelectListener(Activity activity, TbContact contact) {
		this.activity = activity;
		this.contact = contact;
	}

	@Override
	public void onConfirm() {
		// The id goes in as a string, so the receiver reads it as text, not as a number. setResult
		// has to come before finish, because a result set after finish is not delivered.
		activity.setResult(Activity.RESULT_OK, new Intent()
				.putExtra("id", String.valueOf(contact.getId()))
				.putExtra("name", contact.getName())
				.putExtra("iconUrl", contact.getIconUrl())
				.putExtra("type", contact.getType()));
		activity.finish();
	}
}
