/*
 * Handles the server reply to a phone-number rebinding request. The reply's "message" field picks
 * the path. On "OK" the user is logged out, the new phone is saved as the login name, the stored
 * telePhoneNumber is cleared, LoginActivity starts as a new task and the binding screen closes.
 * Any other value shows the server's messageContent as a short toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.account.BindingMobilephoneActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingResponseCallback extends HttpHelper.DefaultCallback {
    final BindingMobilephoneActivity activity;
    final String phone;

    public BindingResponseCallback(BindingMobilephoneActivity activity,
                                   String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void parseResponse(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        String message = json.optString("message");
        if ("OK".equals(message)) {
            BindingMobilephoneActivity.logout(activity);
            SharedPreferences sp = activity.getSharedPreferences("userInfo",
                    Context.MODE_PRIVATE);
            // commit() writes synchronously, so the new login name is on disk before LoginActivity
            // is started below.
            sp.edit().putString("loginName", phone).commit();

            activity.preferences.edit()
                    .putString("telePhoneNumber", "").commit();

            MyApplication.getInstance().startNewTask(
                    new Intent(activity, LoginActivity.class));
            activity.finish();
        } else if ("ERR".equals(message)) {
            activity.showShortToast(json.optString("messageContent"));
        } else {
            activity.showShortToast(json.optString("messageContent"));
        }
    }
}
