/*
 * Handles the schedule reply for a phone appointment. If StringUtils.hasValue rejects the raw
 * reply (checked against "null"), it shows a message naming the doctor and closes the screen.
 * Otherwise it parses the weekly schedule into the activity's time map and scrolls to today.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyPhoneActivity;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyPhoneSubmitCallback extends HttpHelper.DefaultCallback {

    final BuyPhoneActivity activity;

    public BuyPhoneSubmitCallback(BuyPhoneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void parseResponse(String rawResult) throws JSONException {
        if (!StringUtils.hasValue(rawResult, "null")) {
            String msg = MessageFormat.format(activity.getResources().getText(R.string.MSGE1008).toString(), AppConstants.getDoctor().getName());
            activity.showShortToast(msg);
            activity.finish();
        } else {
            JSONObject jsonObject = new JSONObject(rawResult);
            // Parsing fills the shared map that the slot tasks read, so it has to happen before
            // scrolling to today.
            BuyPhoneActivity.parseWeekScheduleOf(activity, jsonObject, BuyPhoneActivity.getDiagnosisTimeListMap(activity));

            BuyPhoneActivity.scrollToPositionOf(activity, BuyPhoneActivity.getToday(activity));
        }

    }

}
