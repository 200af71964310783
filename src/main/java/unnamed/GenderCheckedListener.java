/*
 * Radio-group listener that copies the chosen gender into PersonMessageActivity as a display
 * string.
 */
package unnamed;

import android.widget.RadioGroup;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.PersonMessageActivity;

/**
 * Keeps the gender of PersonMessageActivity in step with its radio group: "女" or "男", which
 * saveUserInfo turns into "0" or "1".
 */
public class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final PersonMessageActivity activity;

	public GenderCheckedListener(PersonMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id other than the two known buttons, such as after a clear, leaves the stored gender
		// unchanged.
		if (checkedId == R.id.radio_female_default) {
			PersonMessageActivity.setGender(activity, "女");
		} else if (checkedId == R.id.radio_male) {
			PersonMessageActivity.setGender(activity, "男");
		}
	}
}
