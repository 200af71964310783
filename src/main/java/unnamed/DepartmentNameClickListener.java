/*
 * Compares the tapped TextView's text with each name in classUserGroups and hands the first match,
 * with its index, to DepartmentItemSelectedListener.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.ui.activitys.account.SelectLabelActivity;

/**
 * A tap on a department's name on SelectLabelActivity picks that department, as the drop-down
 * list does.
 */
public class DepartmentNameClickListener implements View.OnClickListener {

	final SelectLabelActivity activity;

	public DepartmentNameClickListener(SelectLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = ((TextView) v).getText().toString();
		// When no name matches, nothing changes. When names repeat, only the first index is used.
		for (int i = 0; i < activity.classUserGroups.size(); i++) {
			if (name.equals(activity.classUserGroups.get(i).getName())) {
				new DepartmentItemSelectedListener(activity).onDepartmentSelected(i,
						activity.classUserGroups.get(i));
				return;
			}
		}
	}
}
