/*
 * A long press on a course row of the case history screen asks 确定要删除当前病程吗？ ("delete the current
 * course?") and gives the row position to DeleteDiseaseCourseCallback.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryActivity;

public class DiseaseCourseLongClickListener implements AdapterView.OnItemLongClickListener {
	final CaseHistoryActivity activity;

	public DiseaseCourseLongClickListener(CaseHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		String message = "确定要删除当前病程吗？";
		ConfirmDialogs.showConfirm(activity, message, "确定", "取消",
				new DeleteDiseaseCourseCallback(
				DiseaseCourseLongClickListener.this, position));
		// Returning true marks the long press as handled by this listener.
		return true;
	}

}
