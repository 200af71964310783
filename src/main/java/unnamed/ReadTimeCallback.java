/*
 * Keeps the weekday JSON from the outpatient-time reply. On success, it copies each weekday's slot
 * string into the activity's map and shows the slots of the currently selected day.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.ApplyOutpatientServiceActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of "patient_readOutpatientTime.action": the doctor's outpatient slots per weekday, each a
 * string such as "上午,晚上". The slots of the day on screen are shown as soon as they arrive.
 */
public class ReadTimeCallback extends HttpHelper.DefaultCallback {

    /**
     * The weekday keys as applyDate sets them; the JSON keys are spelled the same way.
     */
    private static final String[] WEEKDAY_KEYS = { "sunday", "onMonday", "onTuesday", "onWednesday",
            "thursday", "friday", "onSaturday" };

    final ApplyOutpatientServiceActivity activity;

    /**
     * Set in parseResponse and read in onSuccess.
     */
    private JSONObject week;

    public ReadTimeCallback(ApplyOutpatientServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String rawResult) throws JSONException {
        JSONObject jsonObject = new JSONObject(rawResult);
        // The weekdays come inside "result", or at the top level as in the doctor's schedule reply.
        JSONObject result = jsonObject.optJSONObject("result");
        week = result != null ? result : jsonObject;
    }

    @Override
    public void onSuccess(String rawResult) {
        HashMap<String, String> timeSlots = ApplyOutpatientServiceActivity.timeSlotMapOf(activity);
        for (String key : WEEKDAY_KEYS) {
            // A missing or null day is stored as "", which shows the "doctor not working" text.
            timeSlots.put(key, week.isNull(key) ? "" : week.optString(key));
        }
        // Drawn right after the map is filled, so the day already on screen shows the new slots.
        ApplyOutpatientServiceActivity.showTimeSlotForDayOf(activity,
                ApplyOutpatientServiceActivity.weekdayKeyOf(activity));
    }
}
