/*
 * Handles the reply to binding a phone number. On "OK" it clears the stored telePhoneNumber,
 * copies the trimmed number into the current user and closes the screen. Any other message shows
 * the server's messageContent as a toast.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.BindingMobilephoneActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MobilePhoneBindCallback extends HttpHelper.DefaultCallback {
    final BindingMobilephoneActivity activity;

    public MobilePhoneBindCallback(BindingMobilephoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        String message = json.optString("message");

        if ("OK".equals(message)) {
            activity.preferences.edit()
                    .putString("telePhoneNumber", "").commit();

            // The number is read from the phone field as it stands when the reply arrives, not
            // from the request.
            AppConstants.getUser().setPhoneNumber(
                    BindingMobilephoneActivity.getPhoneEdit(activity).getText().toString().trim());
            activity.finish();
        } else if ("ERR".equals(message)) {
            activity.showShortToast(json.optString("messageContent"));
        } else {
            activity.showShortToast(json.optString("messageContent"));
        }
    }
}
