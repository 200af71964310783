/*
 * Handles the server reply to a pennant request sent by AddPennantTask. parseResponse stores the
 * reply's "message" field, and onSuccess reads that stored value to pick a toast, so parsing has
 * to run before onSuccess. A failed request shows an error toast instead.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorPennantsListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.MyPennantsActivity;

import org.json.JSONException;
import org.json.JSONObject;

class AddPennantCallback extends HttpHelper.DefaultCallback {
    final AddPennantTask task;
    String message;

    AddPennantCallback(AddPennantTask task) {
        this.task = task;
    }

    @Override
    public boolean handleFailure(Throwable error, String content) {
        task.activity.showShortToast(R.string.DoctorPennantsListActivity004);
        return false;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        JSONObject rootJson = new JSONObject(response);
        // getString throws JSONException when "message" is absent, so the field is set only from a
        // reply that has it.
        message = rootJson.getString("message");
    }

    @Override
    public void onSuccess(String response) {
        // On "OK" in any case, the user is taken to their own pennants screen. "NoPennant" only
        // shows a toast, and any other message shows nothing.
        if ("OK".equalsIgnoreCase(message)) {
            task.activity.showShortToast(R.string.DoctorPennantsListActivity003);
            task.activity.startActivity(new Intent(task.activity.context,MyPennantsActivity.class));
        }else if("NoPennant".equalsIgnoreCase(message)){
            task.activity.showShortToast(R.string.DoctorPennantsListActivity005);
        }
    }
    
}
