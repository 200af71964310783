/*
 * Moves a disease course to another case history picked from a dialog list. The tapped entry's
 * ItemId becomes the course's new case history id, and the course is sent as JSON to the update
 * action. UpdateDiseaseCourseResponse later removes the course's own row from the basic-info list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.model.DiseaseCourse;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选中列表中的资料后，更新病程所属的资料
 *
 */
public class UpdateDiseaseCourseClickListener implements AdapterView.OnItemClickListener {
	final CaseHistoryBasicInfoActivity activity;
	final Long courseId;
	/**
	 * items are the dialog's entries. Each is a HashMap whose "ItemId" value is a String.
	 */
	final ArrayList items;
	/**
	 * This is the course's row in the basic-info list, which the response removes. It is different
	 * from the onItemClick parameter of the same name.
	 */
	final int position;

	public UpdateDiseaseCourseClickListener(CaseHistoryBasicInfoActivity activity, Long courseId, ArrayList items, int position) {
		this.activity = activity;
		this.courseId = courseId;
		this.items = items;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		RequestParams params = new RequestParams();
		DiseaseCourse course = new DiseaseCourse();
		course.setId(courseId);
		// The ItemId string is parsed as a Long, for example "42" becomes 42L. Text that is not a
		// number throws NumberFormatException.
		course.setCaseHistoryId(Long.valueOf((String) ((HashMap) items.get(position)).get("ItemId")));
		params.addBodyParameter("diseaseCourseJson", GsonUtil.createDefaultGson().toJson(course));
		HttpHelper.requestWithCallback(activity,
			"diseaseCourse_updateDiseaseCourse.action",
            params, new UpdateDiseaseCourseResponse(this));

		// The dialog closes right after the request is sent, without waiting for the reply.
		CaseHistoryBasicInfoActivity.getDialog(activity).dismiss();
	}
}
