/*
 * Reports the result of posting a pennant. parseResponse keeps the message field. onSuccess shows
 * a toast and reopens MyPennantsActivity on OK, shows a different toast on NoPennant, and ignores
 * any other message.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.MyPennantsActivity;

import org.json.JSONException;
import org.json.JSONObject;

class SendPennantResultCallback extends HttpHelper.DefaultCallback {
    final SendPennantConfirmCallback owner;
    /**
     * Stays null if parseResponse never completes, and then neither branch in onSuccess matches.
     */
    String message;

    SendPennantResultCallback(SendPennantConfirmCallback owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean handleFailure(Throwable error, String content) {
        owner.activity.showShortToast(R.string.DoctorPennantsListActivity004);
        return false;
    }

    @Override
    public void parseResponse(String content) throws JSONException {
        JSONObject resp = new JSONObject(content);
        message = resp.getString("message");
    }

    @Override
    public void onSuccess(String none) {
        if ("OK".equalsIgnoreCase(message)) {
            owner.activity.showShortToast(R.string.DoctorPennantsListActivity003);
            // Launches with the context kept by the base callback from the constructor argument.
            owner.activity.startActivity(new Intent(context, MyPennantsActivity.class));
        } else if ("NoPennant".equalsIgnoreCase(message)) {
            owner.activity.showShortToast(R.string.DoctorPennantsListActivity005);
        }
    }
}
