/*
 * Loads payment records for AccountBalanceActivity. parseResponse uses Gson to turn the reply's
 * "payrecord" field into a list. onSuccess installs a new BalanceAdapter over that list on the
 * balance ListView, and only when a list was parsed.
 */
package unnamed;

import com.cyvodex.ruyi.model.Payrecord;
import com.cyvodex.ruyi.patient.ui.activitys.account.AccountBalanceActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PayrecordCallback extends HttpHelper.DefaultCallback {
    final AccountBalanceActivity activity;

    public PayrecordCallback(AccountBalanceActivity activity) {
        this.activity = activity;
    }

    /**
     * Stays null until a parse yields a list, and while it is null onSuccess leaves the ListView
     * untouched.
     */
    ArrayList<Payrecord> payrecords;

    @Override
    public void parseResponse(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        Gson gson = GsonUtil.createDefaultGson();
        String json_array = json.optString("payrecord");
        // The TypeToken subclass carries the generic ArrayList<Payrecord> type, which a plain
        // class literal would lose to erasure.
        payrecords = gson.fromJson(json_array, new PayrecordTypeToken(this).getType());
    }

    @Override
    public void onSuccess(String arg1) {
        if (payrecords != null) {
            AccountBalanceActivity.setAdapter(activity, activity.new BalanceAdapter(payrecords, activity));
            AccountBalanceActivity.getBalanceList(activity).setAdapter(AccountBalanceActivity.getAdapter(activity));
        }
    }
}
