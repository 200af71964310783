/*
 * Handles both buttons of the custom-label input, and hides the keyboard on either one. A valid
 * name is added to the end of the activity's selected list. Then both change flags are set, and
 * the tags and the empty warning are drawn again.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.MarkDataEx;
import com.cyvodex.ruyi.patient.ui.activitys.account.SelectLabelActivity;

/**
 * The "自定义" input of SelectLabelActivity: the typed text becomes a new picked label, unless it
 * is empty or a picked label already has that name.
 */
public class CustomLabelDialogListener implements InputDialogs.InputCallback {

	final SelectLabelActivity activity;

	public CustomLabelDialogListener(SelectLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(String input) {
		activity.hideSoftInput();
		// A null input counts as empty, and surrounding spaces are removed. So " 头痛 " is stored as
		// "头痛", and "   " is refused as empty.
		String name = input == null ? "" : input.trim();
		if (name.length() == 0) {
			activity.showShortToast("标签不能为空");
		} else if (SelectLabelActivity.hasMarkNamedFor(activity, name)) {
			activity.showShortToast("已添加此标签");
		} else {
			MarkDataEx label = new MarkDataEx();
			label.setName(name);
			SelectLabelActivity.getSelectData(activity).add(label);
			activity.newOpetate = true;
			SelectLabelActivity.setModified(activity, true);
			// Redrawing after the add shows the new tag and refreshes the empty warning.
			SelectLabelActivity.renderSelectedTagsFor(activity);
			SelectLabelActivity.refreshEmptyWarningFor(activity);
		}
	}

	@Override
	public void onCancel() {
		activity.hideSoftInput();
	}
}
