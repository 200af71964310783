/*
 * Click listener for one picked-label tag. It reads the tag's stored index, removes that entry
 * from the activity's picked list and marks the activity changed. It then renders the tags, the
 * empty warning and the label list again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.MarkDataEx;
import com.cyvodex.ruyi.patient.ui.activitys.account.SelectLabelActivity;

import java.util.List;

/**
 * A tap on one of the picked tags of SelectLabelActivity drops that label. The tag holds its
 * position in the picked list, which is valid until the tags are built again; taps while they are
 * being built are ignored.
 */
public class SelectedTagClickListener implements View.OnClickListener {

	final SelectLabelActivity activity;
	final TextView tagView;

	public SelectedTagClickListener(SelectLabelActivity activity, TextView tagView) {
		this.activity = activity;
		this.tagView = tagView;
	}

	@Override
	public void onClick(View v) {
		// The public refresh flag is read directly; while it is true, nothing changes.
		if (activity.refresh) {
			return;
		}
		List<MarkDataEx> selected = SelectLabelActivity.getSelectData(activity);
		// The view tag must hold an Integer; unboxing a missing tag throws.
		int index = (Integer) tagView.getTag();
		// An index past the end, such as 3 in a list of 3, is ignored.
		if (index < 0 || index >= selected.size()) {
			return;
		}
		selected.remove(index);
		activity.newOpetate = false;
		SelectLabelActivity.setModified(activity, true);
		// The tags are rendered again from the shortened list.
		SelectLabelActivity.renderSelectedTagsFor(activity);
		SelectLabelActivity.refreshEmptyWarningFor(activity);
		// The list refresh is given the activity's class-user view.
		SelectLabelActivity.refreshListFor(activity, SelectLabelActivity.getClassUserTv(activity));
	}
}
