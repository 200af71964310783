/*
 * Called by a SimpleAdapter for each bound view. Claims the avatar and unread views and returns
 * false for every other id, so the adapter binds those in its default way.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorListActivity;

/**
 * Binds the two row views that are not plain text: the avatar is loaded from its URL, and the
 * unread badge is hidden while the count is empty or 0.
 */
public class DoctorViewBinder implements SimpleAdapter.ViewBinder {
	final DoctorListActivity activity;

	public DoctorViewBinder(DoctorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		switch (view.getId()) {
		case R.id.clnic_doctor_item_avatar_iv:
			// The value's string form is used as the image address and passed to
			// PhotoPicker.display.
			PhotoPicker.display((ImageView) view, textRepresentation);
			return true;
		case R.id.clnic_doctor_item_unread_tv:
			// Example: "" or "0" hides the badge, and "3" shows it with that text. Both branches
			// set visibility, so a recycled row that was hidden is shown again.
			if (TextUtils.isEmpty(textRepresentation) || "0".equals(textRepresentation)) {
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
				((TextView) view).setText(textRepresentation);
			}
			return true;
		default:
			return false;
		}
	}
}
