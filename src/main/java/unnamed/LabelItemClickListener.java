/*
 * Toggles a tapped label in SelectLabelActivity's picked list, then redraws the picked tags, the
 * empty hint and the department list. Labels are matched by name, not by object, so a fresh copy
 * of an already picked label still removes it.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.MarkDataEx;
import com.cyvodex.ruyi.patient.ui.activitys.account.SelectLabelActivity;

import java.util.List;

/**
 * A tap on a label in the department list of SelectLabelActivity picks it, or drops it when a
 * picked label has the same name. The picked tags, the empty hint and the list's marks follow.
 */
public class LabelItemClickListener implements LabelListAdapter.OnLabelClickListener {

	final SelectLabelActivity activity;

	public LabelItemClickListener(SelectLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLabelClick(MarkDataEx label) {
		// Taps are ignored while the activity's refresh flag is set, so the picked list is not
		// changed during a reload.
		if (activity.refresh) {
			return;
		}
		List<MarkDataEx> selected = SelectLabelActivity.getSelectData(activity);
		MarkDataEx picked = null;
		for (MarkDataEx m : selected) {
			// A picked label with a null name never matches, so tapping a label cannot remove it.
			if (m.getName() != null && m.getName().equals(label.getName())) {
				picked = m;
				break;
			}
		}
		if (picked != null) {
			selected.remove(picked);
			// newOpetate records whether the last tap added (true) or removed (false) a label.
			activity.newOpetate = false;
		} else {
			// Marked checked before it is added, so the list redraw shows it highlighted.
			label.setChecked(true);
			selected.add(label);
			activity.newOpetate = true;
		}
		SelectLabelActivity.setModified(activity, true);
		SelectLabelActivity.renderSelectedTagsFor(activity);
		SelectLabelActivity.refreshEmptyWarningFor(activity);
		SelectLabelActivity.refreshListFor(activity, SelectLabelActivity.getClassUserTv(activity));
	}
}
