/*
 * Radio-group listener that copies the chosen gender into PersonMessageCompleteActivity as a
 * display string, the same way as for PersonMessageActivity.
 */
package unnamed;

import android.widget.RadioGroup;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.PersonMessageCompleteActivity;

/**
 * Keeps the gender of PersonMessageCompleteActivity in step with its radio group: "女" or "男",
 * which saveUserInfo turns into "0" or "1".
 */
public class GenderCheckedListener2 implements RadioGroup.OnCheckedChangeListener {

	final PersonMessageCompleteActivity activity;

	public GenderCheckedListener2(PersonMessageCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Other checked ids are ignored, so the stored gender only changes when one of the two
		// buttons is picked.
		if (checkedId == R.id.radio_female_default) {
			PersonMessageCompleteActivity.setGender(activity, "女");
		} else if (checkedId == R.id.radio_male) {
			PersonMessageCompleteActivity.setGender(activity, "男");
		}
	}
}
