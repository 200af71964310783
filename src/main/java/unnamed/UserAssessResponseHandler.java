/*
 * Reads a position number from the response and stores it on the activity. It then builds a
 * SimpleAdapter over the activity's data list that maps the phone number, question, star and
 * praise keys to the row's four text views, and attaches it to the list view.
 */
package unnamed;

import android.widget.SimpleAdapter;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.UserAssessActivity;

import org.json.JSONException;

public class UserAssessResponseHandler extends HttpHelper.DefaultCallback {

	private final UserAssessActivity activity;

	public UserAssessResponseHandler(UserAssessActivity userAssessActivity) {
		this.activity = userAssessActivity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		// Drops everything before the first '{'. For {"a":[3,4]}, the text between the first '['
		// and the first ',' is "3", which becomes the position.
		response = response.substring(response.indexOf("{"), response.length());
		// 取第一个'['与第一个','之间的数字作为位置
		int postion = response.indexOf(",");
		String position = response.substring(response.indexOf("[") + 1, postion);

		UserAssessActivity.setPosition(activity, Integer.valueOf(position));

		UserAssessActivity.setAdapter(activity, new SimpleAdapter(activity.getApplicationContext(), UserAssessActivity.getDataList(activity), R.layout.question_doctor_oneinformation_view, new String[] { "phonenumber",
				"question", "star", "userPraise" }, new int[] { R.id.one_phone_num, R.id.one_question, R.id.one_star, R.id.one_praise }));
		UserAssessActivity.getListView(activity).setAdapter(UserAssessActivity.getAdapter(activity));

	}

}
